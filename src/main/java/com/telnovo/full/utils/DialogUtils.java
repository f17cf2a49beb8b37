/*
 * Shows and dismisses dialogs only while the owning activity is alive, and reports exceptions to
 * ErrorReporter instead of letting them reach the caller. The callback-taking overloads go through
 * the UI thread by default, using ShowDialogRunnable or DismissDialogRunnable. One non-cancelable
 * logo dialog with a Lottie animation is kept in the static logoDialog field. showLogoDialog
 * builds it and can post a LogoTimeoutRunnable after 12 seconds. dismissLogoDialogAfterDelay posts
 * a LogoDialogDismisser, which dismisses the dialog and passes ClearLogoDialogCallback to reset
 * the field.
 */
package com.telnovo.full.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.App;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class DialogUtils {
    /**
     * Shared static state: showLogoDialog reads it to avoid stacking a second logo dialog,
     * LogoDialogDismisser reads it when it runs, and ClearLogoDialogCallback sets it back to null.
     */
    public static Dialog logoDialog;

    /**
     * Alive means non-null, not finishing and not yet destroyed; each showDialog and dismissDialog
     * overload returns silently otherwise.
     */
    public static boolean isActivityAlive(androidx.appcompat.app.AppCompatActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Runs show() on the calling thread; a null dialog or one already showing is skipped.
     */
    public static void showDialog(androidx.appcompat.app.AppCompatActivity activity, Dialog dialog) {
        if(!isActivityAlive(activity))
            return;
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Defaults runOnUiThread to true.
     */
    public static void showDialog(androidx.appcompat.app.AppCompatActivity activity, Dialog dialog, final String dialogName, final ShowDialogCallback callback) {
        showDialog(activity, dialog, dialogName, true, callback);
    }

    /**
     * The isShowing check happens here, on the calling thread. Activity.runOnUiThread runs the
     * runnable at once when already on the UI thread; otherwise it queues it, and the check may be
     * stale by the time the runnable runs.
     */
    public static void showDialog(androidx.appcompat.app.AppCompatActivity activity, final Dialog dialog, final String dialogName,
                                  final boolean runOnUiThread, final ShowDialogCallback callback) {
        if(!isActivityAlive(activity))
            return;
        if (dialog != null && !dialog.isShowing()) {
            try {
                if (runOnUiThread) {
                    activity.runOnUiThread(new ShowDialogRunnable(activity,dialog,callback,dialogName));
                } else {
                    dialog.show();
                }
            } catch (Exception e) {
                ErrorReporter.report(e, "showDialog: " + dialogName);
                DebugLog.debug("DEV_LOG","showDialog: " + (e.getMessage() != null ? e.getMessage() : "") + " , " + dialogName);
            }
        }
    }

    /**
     * Passes a null progress text, so the layout's own text is kept.
     */
    public static void showLogoDialog(androidx.appcompat.app.AppCompatActivity activity, boolean dismissOnTimeout) {
        showLogoDialog(activity, null, dismissOnTimeout);
    }

    public static void showLogoDialog(androidx.appcompat.app.AppCompatActivity activity, String progressBarText, boolean dismissOnTimeout) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        // All building happens on the UI thread, so the check-and-create below never runs for two
        // calls at the same time.
        activity.runOnUiThread(
                () -> {
                    // A visible logo dialog wins: a second call neither replaces it nor schedules
                    // another timeout.
                    if (logoDialog != null && logoDialog.isShowing()) return;

                    View view = LayoutInflater.from(activity).inflate(R.layout.app_logo_custom_dialog, null);

                    if (progressBarText != null) {
                        AutofitTextView autofitTextView = view.findViewById(R.id.progressBarTv);
                        autofitTextView.setText(progressBarText);
                    }

                    // Overwrites any earlier logo dialog that is held in the field but not
                    // showing.
                    logoDialog = new Dialog(activity, R.style.AlertDialogCustom);
                    logoDialog.setContentView(view);
                    logoDialog.setCancelable(false);
                    logoDialog.setCanceledOnTouchOutside(false);

                    LottieAnimationView animationView = view.findViewById(R.id.lotti_animation);
                    // Plays the Logo asset folder in a loop at 1.4 times normal speed.
                    LottieUtils.setupAnimationWithSpeed(animationView, "Logo", true, 1.4f);

                    Window window = logoDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Width is half the screen: on a display 1080 pixels wide, (int) (1080 *
                        // 0.5) = 540 pixels; the height wraps the content.
                        window.setLayout((int) (App.getInstance().getResources().getDisplayMetrics().widthPixels * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // Already on the UI thread here, so the default runOnUiThread=true path runs
                    // ShowDialogRunnable immediately; the null callback means no onShow is
                    // delivered.
                    showDialog(activity, logoDialog, "appLogoDialog", null);

                    // post the logo dialog timeout after 12 seconds
                    if (dismissOnTimeout) {
                        // Back press is already blocked by setCancelable(false).
                        try {
                            // The handler is not kept anywhere, so the timeout cannot be removed
                            // and runs after 12000 ms even if the dialog was dismissed sooner.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(
                                    new LogoTimeoutRunnable(activity),
                                    12000);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                });
    }


    /**
     * Defaults runOnUiThread to true.
     */
    public static void dismissDialog(androidx.appcompat.app.AppCompatActivity activity, Dialog dialog, final String dialogName, final DismissDialogCallback callback) {
        dismissDialog(activity, dialog, dialogName, true, callback);
    }

    /**
     * Only a showing dialog is dismissed. The callback reaches DismissDialogRunnable only on the
     * runOnUiThread path, so a null or hidden dialog, or the direct path, never triggers it.
     */
    public static void dismissDialog(androidx.appcompat.app.AppCompatActivity activity, final Dialog dialog, final String dialogName,
                                     final boolean runOnUiThread, final DismissDialogCallback callback) {
        if(!isActivityAlive(activity))
            return;
        if (dialog != null && dialog.isShowing()) {
            try {
                if (runOnUiThread) {
                    activity.runOnUiThread(new DismissDialogRunnable(dialog,callback,dialogName));
                } else {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                ErrorReporter.report(e, "dismissDialog: " + dialogName);
                DebugLog.debug("DEV_LOG","dismissDialog: " + (e.getMessage() != null ? e.getMessage() : "") + " , " + dialogName);
            }
        }
    }

    /**
     * Unlike the overload above, this skips the isShowing check and any callback, and calls
     * dismiss() on the calling thread.
     */
    public static void dismissDialog(androidx.appcompat.app.AppCompatActivity activity, Dialog dialog) {
        if(!isActivityAlive(activity) || dialog == null )
            return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The delay is in milliseconds from now. For example, 2000 dismisses the logo dialog after two
     * seconds.
     */
    public static void dismissLogoDialogAfterDelay(androidx.appcompat.app.AppCompatActivity activity, long delayMillis) {
        // Both the activity check and the read of logoDialog happen when the dismisser runs, not
        // now, because LogoDialogDismisser goes through dismissDialog.
        new Handler(Looper.getMainLooper()).postDelayed(
                new LogoDialogDismisser(activity),
                delayMillis);
    }

    public interface ShowDialogCallback {
        void onShow();
    }

    /**
     * ClearLogoDialogCallback implements this to clear logoDialog.
     */
    public interface DismissDialogCallback {
        void onDismiss();
    }


}
