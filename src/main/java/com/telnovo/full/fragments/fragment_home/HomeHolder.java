/*
 * Holds a HomeCallbacks reference; HomePresenter builds one passing itself.
 */
package com.telnovo.full.fragments.fragment_home;

public class HomeHolder {

    private HomeCallbacks home;

    public HomeHolder(HomeCallbacks home) {
        this.home = home;
    }
}
