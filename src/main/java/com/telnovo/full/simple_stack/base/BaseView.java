package com.telnovo.full.simple_stack.base;

/**
 * What every screen (activity or fragment) is to its presenter: a view that makes its presenter
 * itself. BaseActivity and BaseFragment call createPresenter() once the views are bound and
 * before the content is loaded.
 */
public interface BaseView {

    void createPresenter();
}
