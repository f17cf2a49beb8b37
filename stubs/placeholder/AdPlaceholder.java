// The placeholder the ad stand-ins in stubs/ share, as no ad network can be reached here. A banner
// is the word "Ad" in black on yellow (rgb 255, 224, 130). An interstitial is a full-screen dialog:
// a big black "Ad" on yellow under a "Close" button at the top end; only that button ends it. Each
// stand-in keeps its own SDK callbacks and passes them in: onClick for a tap on "Ad", onShown right
// after the dialog is shown, onClosed when it is dismissed.
package placeholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private static final int YELLOW = Color.rgb(255, 224, 130);

    private AdPlaceholder() {
    }

    // The banner's view; without onClick it gets no click listener.
    public static TextView banner(Context context, Runnable onClick) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(YELLOW);
        if (onClick != null) {
            placeholder.setOnClickListener(v -> onClick.run());
        }
        return placeholder;
    }

    // Puts the banner in parent in place of what it held: as wide as parent, heightDp high (in
    // parent's own LayoutParams).
    public static void showBanner(ViewGroup parent, int heightDp, Runnable onClick) {
        parent.removeAllViews();
        TextView placeholder = banner(parent.getContext(), onClick);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                parent.getResources().getDisplayMetrics());
        parent.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    // Shows the interstitial over context; without onClick the "Ad" gets no click listener.
    public static void showInterstitial(Context context, Runnable onClick, Runnable onShown, Runnable onClosed) {
        show(interstitial(context, onClick), onShown, onClosed);
    }

    // The interstitial's dialog, not shown yet (as it is, the back key would close it too).
    public static Dialog interstitial(Context context, Runnable onClick) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(YELLOW);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        if (onClick != null) {
            label.setOnClickListener(v -> onClick.run());
        }
        fill(dialog, root, label);
        return dialog;
    }

    // Shows content (Smaato's interstitial banner view) full screen in place of the "Ad", under the
    // same close button; on dismissal content is taken out again, then onClosed runs.
    public static void showFullScreen(Context context, View content, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        fill(dialog, root, content);
        show(dialog, onShown, () -> {
            root.removeView(content);
            onClosed.run();
        });
    }

    private static void fill(Dialog dialog, FrameLayout root, View content) {
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(root.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
    }

    private static void show(Dialog dialog, Runnable onShown, Runnable onClosed) {
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        onShown.run();
    }
}
