package com.telnovo.full.simple_stack.base;

import android.content.Context;

import com.telnovo.full.App;

import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters. It hands them the application (as App and as a Context) and holds the
 * subscriptions they start; BaseFragment disposes of these when its fragment is destroyed.
 */
public class BasePresenter {

    protected App app = App.getInstance();

    protected Context context = App.getAppContext();

    /** The running work of the presenter; its observers (in other packages) set it too. */
    public Disposable disposable;

    /** A second running subscription, for a progress animation beside the work. */
    public Disposable progressDisposable;

    public BasePresenter() {
    }
}
