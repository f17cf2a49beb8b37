package com.zhuinden.simplestack;

/**
 * Stand-in for simple-stack's StateChanger (the library is not served): applies a StateChange
 * (for instance by swapping fragments) and reports through the callback when it is done; the
 * back stack holds the next change until then.
 */
public interface StateChanger {

    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
