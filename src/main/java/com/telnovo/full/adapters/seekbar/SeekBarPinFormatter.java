/*
 * Formats the range bar's pin labels by turning a millisecond value into whole seconds.
 */
package com.telnovo.full.adapters.seekbar;

import com.appyvet.materialrangebar.RangeBar;

class SeekBarPinFormatter implements RangeBar.PinTextFormatter {
    final SeekBarAdapter adapter;

    SeekBarPinFormatter(SeekBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getText(String value) {
        String returnVal;
        try {
            int oldVal = Integer.valueOf(value);
            // Integer division truncates, so "5999" shows as "5".
            returnVal = String.valueOf(oldVal / 1000);
        } catch (Exception e) {
            returnVal = value;
        }
        return returnVal;
    }
}
