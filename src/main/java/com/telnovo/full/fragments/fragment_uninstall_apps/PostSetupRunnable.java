/*
 * Step run one second after the fragment builds its grids. It calls removeFirstFiveApps on the
 * main adapter and gives the main grid a slide-in-left animator. It then attaches the top-five
 * adapter and has the presenter play the top-five container's entrance.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

class PostSetupRunnable implements Runnable {

    final UninstallAppsFragment fragment;

    PostSetupRunnable(UninstallAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.allAppsAdapter.removeFirstFiveApps();
        RecyclerView.ItemAnimator animator = new SlideInLeftAnimator();
        animator.setAddDuration(90);
        animator.setRemoveDuration(325);

        fragment.appIconsRecyclerView.setItemAnimator(animator);
        fragment.topFiveAppIconsRecyclerView.setAdapter(fragment.topFiveAdapter);
        fragment.presenter.playEntrance(fragment.topFiveContainer);
    }
}
