package com.telnovo.full.events;

/**
 * Event pairing an item with a selected flag. Both are fixed at construction.
 */
public class PurchaseItem {

    private f.a.a.a.a_2 item;
    private boolean selected;

    public PurchaseItem(f.a.a.a.a_2 item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public f.a.a.a.a_2 getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }
}
