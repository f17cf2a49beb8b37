package com.telnovo.full.simple_stack.base;

import android.os.Parcelable;

/**
 * A screen's navigation key: a value (keys of one screen are equal) that the back stack keeps in
 * its history and saves as a Parcelable. FragmentStateChanger finds the key's fragment by its tag
 * and asks the key for the fragment when there is none yet.
 */
public abstract class BaseKey implements Parcelable {

    /** Unique per key value: the key's text form, e.g. "HomeKey{}". */
    public String getTag() {
        return toString();
    }

    /** The screen's fragment; most keys make it once and hand back the same one after that. */
    public abstract BaseFragment createFragment();
}
