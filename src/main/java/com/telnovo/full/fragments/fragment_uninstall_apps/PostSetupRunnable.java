package com.telnovo.full.fragments.fragment_uninstall_apps;

import androidx.recyclerview.widget.RecyclerView;

class PostSetupRunnable implements Runnable {

    final UninstallAppsFragment fragment;

    PostSetupRunnable(UninstallAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.allAppsAdapter.trimToFiveApps();
        RecyclerView.ItemAnimator animator = new h.a.a.a.h_2();
        animator.a(90);
        animator.b(325);

        fragment.appIconsRecyclerView.setItemAnimator(animator);
        fragment.topFiveAppIconsRecyclerView.setAdapter(fragment.topFiveAdapter);
        fragment.presenter.playEntrance(fragment.topFiveContainer);
    }
}
