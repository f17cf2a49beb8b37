/*
 * Empty marker type, implemented by HomePresenter and held by HomeHolder.
 */
package com.telnovo.full.fragments.fragment_home;

public interface HomeCallbacks {
}
