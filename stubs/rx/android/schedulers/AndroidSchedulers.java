/*
 * Stand-in for RxAndroid 1's AndroidSchedulers (io.reactivex:rxandroid 1.x, which reactive-billing
 * brings and BillingManager observes on). That artifact is served (1.2.1); until the build lists
 * it, this hands RxJava 1 work to the main thread's Looper, as mainThread() does there. Remove
 * this file once io.reactivex:rxandroid:1.2.1 is a dependency.
 */
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
