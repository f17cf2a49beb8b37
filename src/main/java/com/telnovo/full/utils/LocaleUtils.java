/*
 * Reads the is_right_to_left boolean resource, so the answer follows the application context's
 * resource configuration.
 */
package com.telnovo.full.utils;

import com.telnovo.full.App;
import com.telnovo.full.R;

public class LocaleUtils {
    public static boolean isRightToLeft() {
        return App.getAppContext().getResources().getBoolean(R.bool.is_right_to_left);
    }
}
