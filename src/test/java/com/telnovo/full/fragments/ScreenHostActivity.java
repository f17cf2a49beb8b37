package com.telnovo.full.fragments;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.telnovo.full.R;
import com.telnovo.full.bitmap.BaseActivity;

/**
 * A plain host for one screen: the drawer, hamburger button and fragment container that the main
 * activity's layout gives the screens, without the main activity's navigation.
 */
public class ScreenHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    /** Adds the screen's fragment and runs it up to resumed. */
    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
    }

    @Override
    protected int getLayoutResId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void initViews() {
        DrawerLayout drawer = new DrawerLayout(this);
        drawer.setId(R.id.drawerLayout);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        drawer.addView(container);
        ImageView hamburger = new ImageView(this);
        hamburger.setId(R.id.hamburgerIcon);
        container.addView(hamburger);
        setContentView(drawer);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void unregisterListeners() {
    }

    @Override
    protected void releaseResources() {
    }
}
