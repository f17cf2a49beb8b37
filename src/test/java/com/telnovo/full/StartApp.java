package com.telnovo.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.telnovo.full.activities.AppStarter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as the launcher starts it and records what the screen shows:
 * not a test (surefire's patterns don't take it), run on its own:
 * <pre>
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="drawer,menu:History,back" -Dout=target/start
 * </pre>
 * After the splash hands over, and after each step, it writes NN-step.png (the window drawn, with
 * the dialogs showing over it) and NN-step.txt (the texts shown) into the output folder. Steps,
 * comma-separated: drawer (the hamburger), menu:TITLE (a drawer menu item), tap:ID_NAME (the view
 * with this id, in the dialog on top or the screen), back, wait (3 s), allow / deny (a permission
 * request).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** An activity of the app's task, and how it was started. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> task = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private File out;
    private int shot;

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("out", "target/start"));
        out.mkdirs();
        File[] old = out.listFiles((dir, name) -> name.matches("\\d\\d-.*\\.(png|txt)"));
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        String steps = System.getProperty("steps", "").trim();

        BackendServer backend = BackendServer.start();
        try {
            ActivityController<? extends Activity> main = AppStarter.start(AppStarter.launcherIntent(), splash -> {
                AppStarter.frames(splash);
                snap("splash", splash);
            });
            task.add(new Entry(main, main.getIntent(), -1));
            while (shadowOf(main.get()).getNextStartedActivityForResult() != null
                    | shadowOf(App.getInstance()).getNextStartedActivity() != null) {
                // what the splash started is open
            }
            snap("start", top());

            String failure = null;
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                step = step.trim();
                try {
                    run(step);
                } catch (Throwable e) {
                    failure = step + ": " + e;
                    notes.add("step failed: " + failure);
                }
                snap(step, task.isEmpty() ? null : top());
                if (failure != null || task.isEmpty()) {
                    break;
                }
            }
            if (failure != null) {
                throw new AssertionError("step " + failure);
            }
        } finally {
            backend.stop();
        }
    }

    private Activity top() {
        return task.get(task.size() - 1).controller.get();
    }

    private void run(String step) {
        Activity activity = top();
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1).trim();
        switch (verb) {
            case "drawer":
                click(find(activity, "hamburgerIcon"));
                break;
            case "menu":
                menu(activity, arg);
                break;
            case "tap":
                click(find(activity, arg));
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                for (int i = 0; i < 15; i++) {
                    AppStarter.frames(activity);
                    sleep(200);
                }
                break;
            case "allow":
            case "deny":
                answer(activity, verb.equals("allow"));
                break;
            default:
                throw new IllegalArgumentException("unknown step (drawer, menu:TITLE, tap:ID_NAME, back, wait, allow, deny)");
        }
        settle();
    }

    /** Lets the step's work run, starts the activities it started and closes those that finished. */
    private void settle() {
        for (int round = 0; round < 3; round++) {
            AppStarter.frames(top());
            AppStarter.idle();
            sleep(100);
        }
        ShadowActivity.IntentForResult started;
        while (!task.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            open(started.intent, started.requestCode);
        }
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // the same starts, already taken
        }
        while (!task.isEmpty() && top().isFinishing()) {
            Entry done = task.remove(task.size() - 1);
            done.controller.pause().stop().destroy();
            if (task.isEmpty()) {
                notes.add("the app closed");
            } else if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(done.controller.get());
                shadowOf(top()).receiveResult(done.intent, finished.getResultCode(), finished.getResultIntent());
            }
            AppStarter.idle();
        }
        if (!task.isEmpty()) {
            AppStarter.frames(top());
        }
    }

    /** An activity of the app (or of a library in it) opens over the top one; others are noted. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(intent, 0);
            name = info == null || !App.getInstance().getPackageName().equals(info.activityInfo.packageName) ? null : info.activityInfo.name;
        }
        Class<? extends Activity> type = null;
        try {
            type = name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // not in the app
        }
        if (type == null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                notes.add("started outside the app: " + intent.toUri(0));
            }
            return;
        }
        notes.add("started: " + type.getSimpleName());
        task.add(new Entry(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        AppStarter.frames(top());
        AppStarter.idle();
    }

    /** The user answers the permission request of the top activity. */
    private void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException("no permission is asked");
        }
        if (grant) {
            shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private void menu(Activity activity, String title) {
        DrawerLayout drawer = (DrawerLayout) find(activity, "drawerLayout");
        if (!drawer.isDrawerOpen(Gravity.END)) {
            click(find(activity, "hamburgerIcon"));
            AppStarter.frames(activity);
        }
        RecyclerView items = (RecyclerView) find(activity, "rvMenuItems");
        for (int i = 0; i < items.getChildCount(); i++) {
            for (TextView text : texts(items.getChildAt(i))) {
                if (text.getText().toString().trim().equalsIgnoreCase(title)) {
                    click(items.getChildAt(i));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    /** The shown view with this id name, in the dialog on top, else in the screen. */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        Dialog dialog = topDialog();
        View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), id);
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " shows");
        }
        return found;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap lands on the view, or on the nearest one around it that takes taps. */
    private static void click(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() || target.isClickable() ? target : view).performClick();
    }

    private static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private static Dialog topDialog() {
        List<Dialog> showing = dialogs();
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    private static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void lines(View root, List<String> into) {
        for (TextView text : texts(root)) {
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.trim().isEmpty()) {
                into.add(shown.replace('\n', ' '));
            }
        }
    }

    /** Writes NN-name.png (the task's windows, then the dialogs over them) and NN-name.txt. */
    private void snap(String name, Activity activity) {
        String base = String.format("%02d-%s", shot++, name.replaceAll("[^A-Za-z0-9_]+", "-"));
        List<String> lines = new ArrayList<>();
        lines.add("step: " + name);
        if (activity != null) {
            StringBuilder stack = new StringBuilder();
            for (Entry entry : task) {
                stack.append(stack.length() == 0 ? "" : " > ").append(entry.controller.get().getClass().getSimpleName());
            }
            lines.add("activity: " + activity.getClass().getSimpleName() + (task.size() > 1 ? " (task: " + stack + ")" : ""));
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        lines.add("screen: " + fragment.getClass().getSimpleName());
                    }
                }
            }
            View decor = activity.getWindow().getDecorView();
            // (a see-through activity on top, such as a permission request's, may have no size)
            View bottom = task.isEmpty() ? decor : task.get(0).controller.get().getWindow().getDecorView();
            int width = Math.max(1, Math.max(decor.getWidth(), bottom.getWidth()));
            int height = Math.max(1, Math.max(decor.getHeight(), bottom.getHeight()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            boolean inTask = false;
            for (Entry entry : task) {
                entry.controller.get().getWindow().getDecorView().draw(canvas);
                inTask |= entry.controller.get() == activity;
            }
            if (!inTask) {
                decor.draw(canvas);
            }
            lines(decor, lines);
            for (Dialog dialog : dialogs()) {
                View view = dialog.getWindow().getDecorView();
                if (view.getWidth() == 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
                int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((width - view.getWidth()) / 2f,
                        gravity == Gravity.BOTTOM ? height - view.getHeight() : gravity == Gravity.TOP ? 0 : (height - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
                lines.add("dialog: " + dialog.getClass().getSimpleName());
                lines(view, lines);
            }
            if (ShadowToast.getLatestToast() != null) {
                lines.add("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            if (activity.getClass().getName().startsWith("com.karumi.dexter") && shadowOf(activity).getLastRequestedPermission() != null) {
                lines.add("permission asked (allow / deny): " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            }
            try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        lines.addAll(notes);
        notes.clear();
        try {
            Files.write(new File(out, base + ".txt").toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("StartApp: " + new File(out, base).getPath() + ".png/.txt");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
