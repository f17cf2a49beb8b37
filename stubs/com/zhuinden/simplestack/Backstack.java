package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for simple-stack's Backstack (the library is not served): keeps the history of
 * navigation keys and hands each change to the StateChanger as a StateChange. Changes are queued
 * and run one at a time: the next starts when the StateChanger has completed the previous one, and
 * while no StateChanger is set (the activity is paused) they wait. Each operation works on the
 * history the queued changes lead to.
 */
public final class Backstack {

    private static final class PendingChange {
        final History<Object> newHistory;
        final int direction;
        final boolean initialization;

        PendingChange(History<Object> newHistory, int direction, boolean initialization) {
            this.newHistory = newHistory;
            this.direction = direction;
            this.initialization = initialization;
        }
    }

    private History<Object> history;
    private final Deque<PendingChange> queue = new ArrayDeque<>();
    private StateChanger stateChanger;
    private boolean initialized;
    private boolean changeInProgress;

    Backstack(List<?> initialKeys) {
        // An empty initial key list is taken as is here, while simple-stack's Backstack rejects it
        // with IllegalArgumentException.
        this.history = new History<>(initialKeys);
    }

    /** The history as of the last completed state change. */
    public History<Object> getHistory() {
        return history;
    }

    /**
     * Goes back to the key if the history holds an equal key (dropping what is above it),
     * otherwise adds it on top.
     */
    public void goTo(Object newKey) {
        List<Object> base = targetHistory();
        List<Object> newHistory = new ArrayList<>();
        for (Object key : base) {
            newHistory.add(key);
            if (key.equals(newKey)) {
                enqueue(newHistory, StateChange.BACKWARD);
                return;
            }
        }
        newHistory.add(newKey);
        enqueue(newHistory, StateChange.FORWARD);
    }

    /** Puts the key in the place of the top key. */
    public void replaceTop(Object newKey, int direction) {
        List<Object> newHistory = new ArrayList<>(targetHistory());
        newHistory.remove(newHistory.size() - 1);
        newHistory.add(newKey);
        enqueue(newHistory, direction);
    }

    public void setHistory(List<?> newHistory, int direction) {
        // The list is queued without a check for emptiness, unlike simple-stack, which throws
        // IllegalArgumentException for an empty new history.
        enqueue(newHistory, direction);
    }

    /** Keeps only the root key. */
    public void jumpToRoot(int direction) {
        enqueue(Collections.singletonList(targetHistory().get(0)), direction);
    }

    /**
     * Removes the top key. True when it did or a change is still running; false when only the
     * root is left, so the caller handles back itself.
     */
    boolean goBack() {
        if (changeInProgress || !queue.isEmpty()) {
            return true;
        }
        if (history.size() <= 1) {
            return false;
        }
        enqueue(history.subList(0, history.size() - 1), StateChange.BACKWARD);
        return true;
    }

    /**
     * Sets the StateChanger and runs the waiting changes. The first StateChanger a back stack gets
     * is first handed the whole history, from an empty previous state.
     */
    void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        if (!initialized) {
            initialized = true;
            queue.addFirst(new PendingChange(history, StateChange.REPLACE, true));
        }
        runNext();
    }

    /** Changes made from now on wait for the next StateChanger. */
    void removeStateChanger() {
        this.stateChanger = null;
    }

    /** The history that the applied and the waiting changes lead to. */
    History<Object> targetHistory() {
        return queue.isEmpty() ? history : queue.peekLast().newHistory;
    }

    private void enqueue(List<?> newHistory, int direction) {
        queue.addLast(new PendingChange(new History<>(newHistory), direction, false));
        runNext();
    }

    private void runNext() {
        if (stateChanger == null || changeInProgress || queue.isEmpty()) {
            return;
        }
        final PendingChange change = queue.peekFirst();
        History<Object> previous = change.initialization
                ? new History<>(Collections.emptyList())
                : history;
        changeInProgress = true;
        stateChanger.handleStateChange(new StateChange(previous, change.newHistory, change.direction),
                new StateChanger.Callback() {
                    private boolean completed;

                    @Override
                    public void stateChangeComplete() {
                        if (completed) {
                            throw new IllegalStateException("The state change was already completed");
                        }
                        completed = true;
                        history = change.newHistory;
                        queue.removeFirst();
                        changeInProgress = false;
                        runNext();
                    }
                });
    }
}
