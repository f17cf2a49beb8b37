package com.telnovo.full.utils.config;

/**
 * The device's system figures (Android version, storage) under the name some callers use: the
 * same class as {@link DeviceInfo}.
 */
public class SystemInfo extends DeviceInfo {
}
