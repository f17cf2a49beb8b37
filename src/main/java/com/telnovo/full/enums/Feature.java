/*
 * Features identified by an integer code, with fromCode mapping a code back to its constant. Each
 * code equals the constant's position, from FALL_DETECTION at 0 to LOGIN_PROMT_USER_TO_LOGIN at
 * 16.
 */
package com.telnovo.full.enums;

import java.io.Serializable;

public enum Feature implements Serializable {
    FALL_DETECTION(0),
    APPS(1),
    STORAGE(2),
    RAM(3),
    CPU(4),
    HARDWARE(5),
    OFFERWALL(6),
    SCREEN_TEST(7),
    SELFIE_TEST(8),
    STORY_TEST(9),
    BATTERY_TEST(10),
    FULL_TEST(11),
    TUNE_EVENT(12),
    LOGIN(13),
    SIGN_UP(14),
    SUBSCRIBE(15),
    LOGIN_PROMT_USER_TO_LOGIN(16);

    /**
     * The value that fromCode reads back; when a constant is added, the switch must be updated to
     * match.
     */
    private int code;

    Feature(int code) {
        this.code = code;
    }

    /**
     * Maps a stored code back to its feature, so 10 gives BATTERY_TEST. Any code outside 0 to 16,
     * such as 17 or -1, returns null, so callers must check the result.
     */
    public static Feature fromCode(int code) {
        switch (code) {
            case 0:
                return FALL_DETECTION;
            case 1:
                return APPS;
            case 2:
                return STORAGE;
            case 3:
                return RAM;
            case 4:
                return CPU;
            case 5:
                return HARDWARE;
            case 6:
                return OFFERWALL;
            case 7:
                return SCREEN_TEST;
            case 8:
                return SELFIE_TEST;
            case 9:
                return STORY_TEST;
            case 10:
                return BATTERY_TEST;
            case 11:
                return FULL_TEST;
            case 12:
                return TUNE_EVENT;
            case 13:
                return LOGIN;
            case 14:
                return SIGN_UP;
            case 15:
                return SUBSCRIBE;
            case 16:
                return LOGIN_PROMT_USER_TO_LOGIN;
            default:
                return null;
        }
    }

    public int getCode() {
        return code;
    }

}
