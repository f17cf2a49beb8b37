/*
 * Lazily created singleton holding the banner checks: validate starts a BannerCheckTask, which
 * calls the package-private predicates at once and again in delayed rechecks. recordClick and
 * checkAutoClick share a static last-click time.
 */
package com.smaato.soma.bannervalidation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.smaato.soma.BaseView;

public class BannerValidator {
    private static long lastClickTime = 0L;
    private static BannerValidator instance;

    private BannerValidator() {
    }

    final boolean isNotOverlapping(final BaseView view) {
        final ViewGroup viewgroup = (ViewGroup) view.getParent();
        // A view with no parent counts as overlapping, so a detached banner gets an overlap
        // report.
        if (viewgroup == null) {
            return false;
        }
        for (int i = 0; i < viewgroup.getChildCount(); ++i) {
            if ((viewgroup.getChildAt(i) != view) && intersects(view, viewgroup.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static final BannerValidator getInstance() {
        if (instance == null) {
            instance = new BannerValidator();
        }
        return instance;
    }

    public final void checkAutoClick() {
        // Reports if checked within 3000 ms of the last click: a click at 10000 and a check at
        // 12500 reports. Before any click, the gap from 0 is never that small.
        if (System.currentTimeMillis() - lastClickTime <= 3000L) {
            Reporter.getInstance().report(ReportEvent.AUTO_CLICK);
        }
    }

    public final void recordClick() {
        lastClickTime = System.currentTimeMillis();
    }

    final boolean hasMinimumSize(final BaseView view) {
        // Either dimension suffices: 300x50 passes, while something like 300x40 fails.
        return view.getWidth() >= 320 || view.getHeight() >= 50;
    }

    public final void validate(final BaseView view) {
        new BannerCheckTask(this, view).execute();
    }

    final boolean isGloballyVisible(final BaseView view) {
        return view.getGlobalVisibleRect(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    private boolean intersects(final BaseView v1, final View v2) {
        return Rect.intersects(new Rect(v1.getLeft(), v1.getTop(), v1.getRight(), v1.getBottom()), new Rect(v2.getLeft(), v2.getTop(), v2.getRight(), v2.getBottom()));
    }
}
