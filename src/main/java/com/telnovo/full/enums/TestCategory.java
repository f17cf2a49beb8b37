/*
 * The four kinds of device test: screen, selfie, video and battery.
 */
package com.telnovo.full.enums;

public enum TestCategory {
    SCREEN,
    SELFIE,
    VIDEO,
    BATTERY
}
