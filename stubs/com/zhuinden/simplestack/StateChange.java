package com.zhuinden.simplestack;

/**
 * Stand-in for simple-stack's StateChange (the library is not served): one move of the back
 * stack from the previous history to the new one, with its direction.
 */
public final class StateChange {

    public static final int REPLACE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = -1;

    private final History<Object> previousState;
    private final History<Object> newState;
    private final int direction;

    StateChange(History<Object> previousState, History<Object> newState, int direction) {
        this.previousState = previousState;
        this.newState = newState;
        this.direction = direction;
    }

    /** The keys before the change; empty for the first change of a back stack. */
    @SuppressWarnings("unchecked")
    public <T> History<T> getPreviousState() {
        return (History<T>) previousState;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getNewState() {
        return (History<T>) newState;
    }

    /** The top key before the change, or null for the first change. */
    @SuppressWarnings("unchecked")
    public <T> T topPreviousState() {
        return previousState.isEmpty() ? null : (T) previousState.get(previousState.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T topNewState() {
        return (T) newState.get(newState.size() - 1);
    }

    /** FORWARD, BACKWARD or REPLACE (or the direction the caller passed). */
    public int getDirection() {
        return direction;
    }
}
