package com.telnovo.full.events;

/**
 * Event pairing an item with a selected flag. Both are fixed at construction.
 */
public class PurchaseItem {

    private github.nisrulz.easydeviceinfo.base.EasyBatteryMod item;
    private boolean selected;

    public PurchaseItem(github.nisrulz.easydeviceinfo.base.EasyBatteryMod item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public github.nisrulz.easydeviceinfo.base.EasyBatteryMod getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }
}
