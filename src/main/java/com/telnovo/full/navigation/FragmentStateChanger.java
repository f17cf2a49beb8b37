package com.telnovo.full.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.LocaleUtils;
import com.zhuinden.simplestack.StateChange;

import java.util.List;

/**
 * Applies a simple-stack StateChange to one FragmentManager in a single transaction. Fragments for
 * dropped keys are removed, others are detached, and only the key equal to
 * stateChange.topNewState() is attached or created.
 */
public class FragmentStateChanger {

    // The current fragment manager
    private FragmentManager fragmentManager;
    // The default fragment container
    private int containerId;

    public FragmentStateChanger(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void changeState(StateChange stateChange) {
        // The previous change's transaction runs first, so that the fragments looked up below are
        // added or detached as that change left them (two changes in a row, e.g. replaceHistory
        // then goToKey, would otherwise leave two screens attached).
        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This makes any later addToBackStack on this transaction throw. History is kept only in
        // the key lists.
        fragmentTransaction.disallowAddToBackStack();
        // In right-to-left layouts the slide directions are mirrored.
        if (LocaleUtils.isRightToLeft()) {
            applyTransitionAnimations(
                    stateChange, fragmentTransaction, R.anim.slide_in_from_left, R.anim.slide_out_to_right,
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            applyTransitionAnimations(
                    stateChange, fragmentTransaction, R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }

        // previous and new keys of the history
        List<BaseKey> previousKeys = stateChange.getPreviousState();
        List<BaseKey> newKeys = stateChange.getNewState();

        // An element that is not a BaseKey throws ClassCastException here.
        for (BaseKey previousKey : previousKeys) {
            Fragment fragment = fragmentManager.findFragmentByTag(previousKey.getTag());
            if (fragment != null) {
                // the key is no longer in the history
                if (!newKeys.contains(previousKey)) {
                    // remove destroys the fragment and its state. detach keeps the fragment in the
                    // manager so its state comes back when it is attached again.
                    fragmentTransaction.remove(fragment);
                } else {
                    if (!fragment.isDetached()) {
                        fragmentTransaction.detach(fragment);
                    }
                }
            }
        }

        for (BaseKey newKey : newKeys) {
            Fragment fragment = fragmentManager.findFragmentByTag(newKey.getTag());
            // Every key except this one is left detached.
            if (newKey.equals(stateChange.topNewState())) {
                if (fragment != null) {
                    if (fragment.isDetached()) {
                        fragmentTransaction.attach(fragment);
                    }
                } else {
                    BaseFragment newFragment = newKey.createFragment();

                    // Tagging with the key's tag lets later state changes find this fragment with
                    // findFragmentByTag.
                    fragmentTransaction.add(containerId, newFragment, newKey.getTag());
                }
            } else {
                if (fragment != null && !fragment.isDetached()) {
                    fragmentTransaction.detach(fragment);
                }
            }
        }

        // commit after the host state is saved throws IllegalStateException. That is reported and
        // caught, and the state change is then not applied.
        try {
            fragmentTransaction
                    .commit();
        }catch (Exception e){
            ErrorReporter.report(e);
            DebugLog.error("jdoe", e.getMessage());
        }
    }

    /**
     * Applies the custom transitions to the FragmentTransaction
     * @param stateChange The state change.
     * @param fragmentTransaction The fragment transaction.
     * @param forwardIn Fragment in animation.
     * @param forwardOut Fragment out animation
     * @param backwardIn Fragment in animation.
     * @param backwardOut Fragment out animation
     */
    private void applyTransitionAnimations(StateChange stateChange, FragmentTransaction fragmentTransaction,
                                           int forwardIn, int forwardOut, int backwardIn, int backwardOut) {
        // Only FORWARD and BACKWARD get custom animations. Any other value, such as REPLACE,
        // leaves the default transitions.
        if (stateChange.getDirection() == StateChange.FORWARD) {
            // The same pair is used for pop animations, since nothing goes on the back stack.
            fragmentTransaction.setCustomAnimations(forwardIn, forwardOut, forwardIn, forwardOut);
        } else if (stateChange.getDirection() == StateChange.BACKWARD) {
            fragmentTransaction.setCustomAnimations(backwardIn, backwardOut, backwardIn, backwardOut);
        }
    }
}
