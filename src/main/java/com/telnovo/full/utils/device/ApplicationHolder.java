/*
 * Keeps one process-wide Application reference for the utilities in this package. init stores the
 * first non-null application it is given. When passed null, it asks the framework's ActivityThread
 * for the current application by reflection. Once a value is stored, every later init call is
 * ignored.
 */
package com.telnovo.full.utils.device;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class ApplicationHolder {
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    static final AdaptScreenArgs adaptArgs = new AdaptScreenArgs();

    public static void init(final Application app) {
        if (application == null) {
            if (app == null) {
                // Reflection runs only when nothing is stored yet and no application was passed.
                // If it fails, the NullPointerException propagates out of init and the field stays
                // null.
                application = findApplication();
            } else {
                application = app;
            }
        }
    }

    /**
     * Reflect to find the application
     *
     * @return application
     */
    private static Application findApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) throw new NullPointerException("u should init first");
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    static class AdaptScreenArgs {

    }
}
