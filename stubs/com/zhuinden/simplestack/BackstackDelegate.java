package com.zhuinden.simplestack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for simple-stack's BackstackDelegate (the library is not served): ties a Backstack to
 * an activity. It restores the history from the saved state (or starts from the initial keys),
 * saves it (keys are Parcelable), lets state changes wait while the activity is paused and runs
 * them when it resumes.
 */
public class BackstackDelegate {

    private static final String HISTORY_KEY = "com.zhuinden.simplestack.HISTORY";

    private Backstack backstack;
    private StateChanger stateChanger;

    public BackstackDelegate() {
    }

    /**
     * Creates the back stack: the history saved in savedInstanceState if there is one, otherwise
     * initialKeys. No non-configuration instance is retained by this stand-in, so that argument
     * is not used.
     */
    public void onCreate(Bundle savedInstanceState, Object nonConfigurationInstance, List<?> initialKeys) {
        List<?> keys = initialKeys;
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            ArrayList<Parcelable> saved = savedInstanceState.getParcelableArrayList(HISTORY_KEY);
            if (saved != null && !saved.isEmpty()) {
                keys = saved;
            }
        }
        backstack = new Backstack(keys);
    }

    public Backstack getBackstack() {
        return backstack;
    }

    /** Sets the StateChanger; the first one set gets the whole history at once. */
    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        backstack.setStateChanger(stateChanger);
    }

    /** Goes back one key; false when there is nowhere to go back to in the history. */
    public boolean onBackPressed() {
        return backstack.goBack();
    }

    /**
     * Follows the activity's lifecycle: the StateChanger is taken off on pause and set again on
     * resume (running the changes made meanwhile), the history is saved with the instance state,
     * and all is let go when the activity is destroyed.
     */
    public void registerForLifecycleCallbacks(final Activity activity) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && stateChanger != null) {
                    backstack.setStateChanger(stateChanger);
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    backstack.removeStateChanger();
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                if (a == activity) {
                    ArrayList<Parcelable> keys = new ArrayList<>();
                    for (Object key : backstack.targetHistory()) {
                        keys.add((Parcelable) key);
                    }
                    outState.putParcelableArrayList(HISTORY_KEY, keys);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    backstack.removeStateChanger();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
}
