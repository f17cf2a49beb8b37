/*
 * Describes the device for display. It reads model, manufacturer, serial and OS release from Build
 * when created, and it keeps a market name and code name that persist in Prefs. Callers set the
 * names and call saveNames so that later instances restore them in the constructor. getDisplayName
 * builds a label from the market name, localized strings and the Android version.
 */
package com.telnovo.full.models;

import android.os.Build;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.Prefs;

public class DeviceInfo {
    private String marketName;
    private String codeName;

    private String serial = Build.SERIAL;
    private String model = Build.MODEL;
    private String manufacturer = Build.MANUFACTURER;
    private String osVersion = Build.VERSION.RELEASE;

    public DeviceInfo() {
        // Both keys must exist; if only one does, neither name is loaded and both stay null.
        if (hasStoredNames()) {
            marketName = Prefs.getString("market_name_key");
            codeName = Prefs.getString("code_name_key");
        }
    }

    public String getCodeName() {
        return codeName;
    }

    public String getMarketName() {
        return marketName;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public boolean hasStoredNames() {
        return Prefs.contains("market_name_key") && Prefs.contains("code_name_key");
    }

    public void saveNames() {
        Prefs.put("market_name_key", marketName);
        Prefs.put("code_name_key", codeName);
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getDisplayName() {
        StringBuilder displayName = new StringBuilder();
        // With a market name the label is the name, a comma, a space, the Android string, a space
        // and the version; without one, the name and comma are left out.
        if (marketName != null) {
            displayName.append(marketName)
                    .append(",")
                    .append(App.getAppContext().getResources().getString(R.string.space_bar))
                    .append(App.getAppContext().getResources().getString(R.string.android_str))
                    .append(App.getAppContext().getResources().getString(R.string.space_bar))
                    .append(com.telnovo.full.utils.config.SystemInfo.getAndroidVersion());
        } else {
            displayName.append(App.getAppContext().getResources().getString(R.string.android_str))
                    .append(App.getAppContext().getResources().getString(R.string.space_bar))
                    .append(com.telnovo.full.utils.config.SystemInfo.getAndroidVersion());
        }
        return displayName.toString();
    }


}
