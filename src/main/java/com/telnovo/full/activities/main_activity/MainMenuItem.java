/*
 * Lists the main menu entries, each holding an id, a title and an icon resource. Titles are read
 * with App.getStringRes when the enum is first initialised. They stay fixed after that unless
 * setTitle replaces them.
 */
package com.telnovo.full.activities.main_activity;

import com.telnovo.full.App;
import com.telnovo.full.R;

public enum MainMenuItem {

    REMOVE_ADS(0, App.getStringRes(R.string.menu_remove_ads), R.drawable.remove_ads_icon),
    TESTM_HARDWARE(1, App.getStringRes(R.string.menu_testm_old), R.drawable.test_m_hardware_icon),
    HARDWARE_INFO(2, App.getStringRes(R.string.menu_device_hardware), R.drawable.hardware_info_icon),
    OFFER_WALL(3, App.getStringRes(R.string.menu_offer_wall), R.drawable.offer_wall_icon),
    HISTORY(4, App.getStringRes(R.string.menu_history), R.drawable.ic_history),
    SETTINGS(5, App.getStringRes(R.string.menu_settings), R.drawable.ic_settings),
    LOGIN(6, App.getStringRes(R.string.menu_login), R.drawable.login_icon);

    private int iconRes;
    private String title;
    private int id;

    MainMenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Changes the title on the shared constant, so every later reader sees the new text. A row
     * already on screen shows it only after it is rebound.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
