package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for simple-stack's History (the library is not served): an unmodifiable list of
 * navigation keys, root first and top last.
 */
public final class History<T> extends AbstractList<T> {

    private final List<T> keys;

    History(List<?> keys) {
        List<T> copy = new ArrayList<>();
        for (Object key : keys) {
            if (key == null) {
                throw new IllegalArgumentException("A history cannot hold a null key");
            }
            @SuppressWarnings("unchecked") T typed = (T) key;
            copy.add(typed);
        }
        this.keys = Collections.unmodifiableList(copy);
    }

    /** A history that holds the one key. */
    public static <T> History<T> single(Object key) {
        return new History<>(Collections.singletonList(key));
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
