package com.telnovo.full.simple_stack.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnovo.full.App;
import com.telnovo.full.bitmap.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * Base for the screens, the counterpart of BaseActivity. It builds the view in a fixed order:
 * inflate getLayoutId(), bindViews(), createPresenter(), initContent(), loadData(). The view is
 * built again each time FragmentStateChanger attaches the fragment after a detach, and torn down
 * with releaseViews() and unregisterListeners().
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * The inflated layout. The screens and their listeners (in other packages) read it under these
     * two names.
     */
    public View view;
    public View rootView;

    /** The host activity (MainActivity), set on attach; read under these three names. */
    public BaseActivity context;
    public BaseActivity baseActivity;
    protected BaseActivity activity;

    protected abstract int getLayoutId();

    protected abstract BasePresenter getPresenter();

    /** The analytics name of the screen, logged each time the screen shows. */
    protected abstract String getScreenName();

    /** Binds the views of the inflated layout (ButterKnife). */
    protected abstract void bindViews();

    /** Loads the screen's content; the views are bound and the presenter exists. */
    protected void initContent(Bundle savedInstanceState) {
    }

    /** Fills the views from the presenter once the content is loaded. */
    protected void loadData() {
    }

    /** Called when the view is destroyed: drops what still works on the views. */
    protected abstract void releaseViews();

    /** Called when the view is destroyed, after releaseViews(). */
    protected abstract void unregisterListeners();

    @Override
    public void onAttach(Context host) {
        super.onAttach(host);
        context = baseActivity = activity = (BaseActivity) host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(inflater.inflate(getLayoutId(), container, false));
        bindViews();
        createPresenter();
        initContent(savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void onViewCreated(View created, Bundle savedInstanceState) {
        super.onViewCreated(created, savedInstanceState);
        // A screen that builds its view in its own onCreateView sets only one of the names.
        setRootView(created);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.logViewItem(getScreenName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
        unregisterListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            dispose(presenter.disposable);
            dispose(presenter.progressDisposable);
        }
    }

    private void setRootView(View root) {
        view = rootView = root;
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
