/*
 * Marker interface that the presenter implements; it declares no methods.
 */
package com.telnovo.full.fragments.fragment_screen_score;

public interface ScreenScoreContract {
}
