/*
 * Score kinds with integer codes; the same values 1 to 3 choose the display names in
 * ScoreData.getDisplayName.
 */
package com.telnovo.full.utils.database;

public enum ScoreType {
    SELFIE(1), STORY(2), SCREEN(3);

    private int value;

    ScoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
