package com.telnovo.full.utils;

/**
 * The fields are public and static but not final, so any code can reassign them at run time. The
 * interval is a String and the low-battery level is an int.
 */
public class AppConstants {


    public static String defaultInterval = "30";
    public static int lowBatteryPercent = 20;
    public static String screenTestFirstTimeKey = "screenTestFirstTime";
    public static String selfieTestFirstTimeKey = "selfieTestFirstTime";
    public static String videoTestFirstTimeKey = "videoTestFirstTime";
    public static String fallDetectAdvertiseKey = "fallDetectAdvertise";
    public static String cancelBackKey = "cancelBack";
    public static String promptUserToLoginArg = "promt_user_to_login_arg";

    public static String errorUserNotFound = "ERROR_USER_NOT_FOUND";
    public static String errorEmailAlreadyInUse = "ERROR_EMAIL_ALREADY_IN_USE";
    public static String errorWrongPassword = "ERROR_WRONG_PASSWORD";
}
