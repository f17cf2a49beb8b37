/*
 * Drives a real simple-stack BackstackDelegate inside a Robolectric activity. HostActivity creates
 * the delegate, lets it follow the activity lifecycle, and passes each state change to a
 * FragmentStateChanger that shows fragments in android.R.id.content. ScreenKey caches the fragment
 * it creates, so a test can hold the exact instance the changer adds, and ScreenFragment records
 * its base hooks in call order. Fragment transactions land on the main looper, so every lookup
 * first idles it and then finds the fragment by its key's tag: the top key's fragment shown, other
 * history keys detached, and keys that left the history removed.
 */
package com.telnovo.full.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.telnovo.full.bitmap.BaseActivity;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.zhuinden.simplestack.BackstackDelegate;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The back stack as MainActivity drives it: a BackstackDelegate whose state changes go to a
 * FragmentStateChanger, in a BaseActivity host that does what MainActivity does with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentStateChangerTest {

    @Test
    public void eachNavigationCallShowsTheTopKeysFragmentAndKeepsOrDropsTheOthers() {
        // setup() takes the activity through create, start and resume, so the initial single-key
        // history of home has already been applied.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertShown(host, "home");

        // Pushing a new key keeps the old top in the fragment manager, detached rather than
        // removed, because it is still in the history.
        host.navigator.getBackstack().goTo(new ScreenKey("ram"));
        assertShown(host, "ram");
        assertDetached(host, "home");

        host.navigator.getBackstack().goTo(new ScreenKey("cooler"));
        // Back pops cooler; a key that leaves the history loses its fragment entirely.
        host.onBackPressed();
        assertShown(host, "ram");
        assertRemoved(host, "cooler");

        // replaceTopKey: the top key is replaced
        host.navigator.getBackstack().replaceTop(new ScreenKey("login"), StateChange.REPLACE);
        // The history is now home, login, so ram's fragment goes because its key is gone.
        assertShown(host, "login");
        assertRemoved(host, "ram");

        // a key already in the history is gone back to
        host.navigator.getBackstack().goTo(new ScreenKey("home"));
        assertShown(host, "home");
        assertRemoved(host, "login");
        // goTo on a key already in the history cuts the history back to that key instead of
        // pushing a duplicate; this relies on ScreenKey equality by name.
        assertEquals(History.single(new ScreenKey("home")), host.navigator.getBackstack().getHistory());

        // replaceHistory, then goToKey at once (the game's way to its score screen)
        host.navigator.getBackstack().goTo(new ScreenKey("game"));
        // setHistory and goTo are issued back to back with no idle between, so the second change
        // queues behind the first; game is in neither resulting history and is removed.
        host.navigator.getBackstack().setHistory(History.single(new ScreenKey("home")), StateChange.REPLACE);
        host.navigator.getBackstack().goTo(new ScreenKey("score"));
        assertShown(host, "score");
        assertDetached(host, "home");
        assertRemoved(host, "game");

        // popToRoot
        host.navigator.getBackstack().jumpToRoot(StateChange.REPLACE);
        // jumpToRoot keeps only the first key, so the history is home alone again.
        assertShown(host, "home");
        assertRemoved(host, "score");

        // at the root the activity handles back itself
        host.onBackPressed();
        // With one key left the delegate's onBackPressed returns false, so HostActivity falls
        // through to the activity's own back handling, which finishes it.
        assertTrue(host.isFinishing());
    }

    @Test
    public void aFragmentIsBuiltInOrderOnEachAttachAndTornDownOnDetach() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ScreenKey key = new ScreenKey("selfie");
        // Because ScreenKey caches its fragment, this is the very instance the changer will add
        // for the key.
        ScreenFragment fragment = (ScreenFragment) key.createFragment();
        // Arguments are set on the cached instance before navigating, the way the app's screens
        // hand data to a screen.
        fragment.setArguments(new Bundle());

        host.navigator.getBackstack().goTo(key);
        idle();
        assertSame(fragment, host.getSupportFragmentManager().findFragmentByTag(key.getTag()));
        // The base fragment is expected to keep the host activity as its context and to expose one
        // inflated root as both rootView and view.
        assertSame(host, fragment.context);
        assertSame(fragment.rootView, fragment.view);
        // On attach the hooks run in this fixed order: views are bound before the presenter
        // exists, and data loads last.
        assertEquals(Arrays.asList("bindViews", "createPresenter", "initContent", "loadData"), fragment.calls);

        fragment.calls.clear();
        ScreenKey scoreKey = new ScreenKey("score");
        host.navigator.getBackstack().goTo(scoreKey);
        idle();
        // Detaching only releases views and listeners; the presenter is not recreated or stopped
        // here.
        assertEquals(Arrays.asList("releaseViews", "unregisterListeners"), fragment.calls);
        // The cached score fragment is the one the changer attached, so this is the presenter
        // created during that attach, holding a disposable that starts out undisposed.
        Disposable scoreWork = ((ScreenFragment) scoreKey.createFragment()).getPresenter().disposable;

        fragment.calls.clear();
        host.onBackPressed();
        idle();
        // Reattaching after back runs the whole attach sequence again, and score, now out of the
        // history, is removed.
        assertEquals(Arrays.asList("bindViews", "createPresenter", "initContent", "loadData"), fragment.calls);
        // the dropped screen's presenter stops its work
        assertTrue(scoreWork.isDisposed());
    }

    @Test
    public void changesMadeWhilePausedRunOnResume() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();

        controller.pause();
        // The delegate is registered for lifecycle callbacks, so while the activity is paused it
        // has no state changer attached and this change waits in the queue.
        host.navigator.getBackstack().goTo(new ScreenKey("ram"));
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(new ScreenKey("ram").getTag()));
        // back waits for the pending change instead of leaving the activity
        assertTrue(host.navigator.onBackPressed());

        // Resuming reattaches the state changer and the queued change runs, with no extra
        // navigation call.
        controller.resume();
        assertShown(host, "ram");
    }

    @Test
    public void theHistoryComesBackAfterTheActivityIsRecreated() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        controller.get().navigator.getBackstack().goTo(new ScreenKey("ram"));
        controller.get().navigator.getBackstack().goTo(new ScreenKey("cooler"));
        idle();

        // Recreating the activity runs initContent again; the delegate receives the saved bundle
        // and the last non-configuration instance, so the three keys survive and the single-home
        // default is not used.
        controller.recreate();
        HostActivity host = controller.get();
        assertEquals(Arrays.asList(new ScreenKey("home"), new ScreenKey("ram"), new ScreenKey("cooler")),
                host.navigator.getBackstack().getHistory());
        assertShown(host, "cooler");
        // The restored fragment manager brings back cooler as the shown fragment and ram still
        // detached.
        assertDetached(host, "ram");

        host.onBackPressed();
        assertShown(host, "ram");
        assertRemoved(host, "cooler");
    }

    /**
     * Runs everything queued on the main looper so posted fragment work has finished before a
     * check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the fragment up by the tag of a freshly built key; lookups depend on getTag giving the
     * same tag for keys that are equal by name.
     */
    private static Fragment fragment(HostActivity host, String name) {
        idle();
        return host.getSupportFragmentManager().findFragmentByTag(new ScreenKey(name).getTag());
    }

    private static void assertShown(HostActivity host, String name) {
        Fragment fragment = fragment(host, name);
        // Shown means added, not detached and with a created view, which rules out a fragment that
        // is only attached on paper.
        assertTrue(name + " is shown", fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getView() != null);
    }

    private static void assertDetached(HostActivity host, String name) {
        Fragment fragment = fragment(host, name);
        // A detached fragment stays in the manager, so the lookup must still find it.
        assertTrue(name + " is detached", fragment != null && fragment.isDetached());
    }

    private static void assertRemoved(HostActivity host, String name) {
        assertNull(name + " is removed", fragment(host, name));
    }

    /** Does with the back stack what MainActivity does (navigateTo, initNavigation, state changes). */
    public static class HostActivity extends BaseActivity implements StateChanger {

        /**
         * Package-private so the tests can reach the delegate and its backstack directly.
         */
        BackstackDelegate navigator;
        private FragmentStateChanger fragmentStackChanger;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the AppCompat host has an AppCompat theme before its
            // content is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void createPresenter() {
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initContent(Bundle savedInstanceState) {
            // Restore comes first, then lifecycle registration, then the state changer;
            // setStateChanger can deliver the initial state change immediately, so
            // fragmentStackChanger has to exist before it is called.
            navigator = new BackstackDelegate();
            navigator.onCreate(savedInstanceState, getLastCustomNonConfigurationInstance(),
                    History.single(new ScreenKey("home")));
            navigator.registerForLifecycleCallbacks(this);
            fragmentStackChanger = new FragmentStateChanger(getSupportFragmentManager(), android.R.id.content);
            navigator.setStateChanger(this);
        }

        @Override
        public void handleStateChange(StateChange stateChange, StateChanger.Callback completionCallback) {
            // When the top key is unchanged no fragment work is needed, but the callback is still
            // completed; without it the backstack would treat the change as unfinished and hold
            // every later change in its queue.
            if (stateChange.topNewState().equals(stateChange.topPreviousState())) {
                completionCallback.stateChangeComplete();
                return;
            }
            fragmentStackChanger.changeState(stateChange);
            completionCallback.stateChangeComplete();
        }

        @Override
        public void onBackPressed() {
            // The delegate returns true when it popped a key or has a change pending, and false
            // only when there is nothing left to go back to.
            if (!navigator.onBackPressed()) {
                super.onBackPressed();
            }
        }

        @Override
        protected void releaseViews() {
        }

        @Override
        protected void unregisterListeners() {
        }

        @Override
        protected void releaseResources() {
        }
    }

    /** A key with a name, made like the app's keys: it keeps the fragment it made. */
    static final class ScreenKey extends BaseKey {

        /**
         * Rebuilds a key from its name alone; the cached fragment is never parcelled, so a
         * restored key starts with no fragment.
         */
        public static final Parcelable.Creator<ScreenKey> CREATOR = new Parcelable.Creator<ScreenKey>() {
            @Override
            public ScreenKey createFromParcel(Parcel in) {
                return new ScreenKey(in.readString());
            }

            @Override
            public ScreenKey[] newArray(int size) {
                return new ScreenKey[size];
            }
        };

        final String name;
        /**
         * Cached per key instance: two equal keys built separately each create their own fragment,
         * while repeated calls on one instance return the same fragment.
         */
        private ScreenFragment fragment;

        ScreenKey(String name) {
            this.name = name;
        }

        @Override
        public BaseFragment createFragment() {
            if (fragment == null) {
                fragment = new ScreenFragment();
            }
            return fragment;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode depend only on the name, so a key rebuilt from a parcel or by
            // name matches the one already in the history.
            return o instanceof ScreenKey && ((ScreenKey) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return "ScreenKey{name=" + name + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the name, which is exactly what CREATOR reads back.
            dest.writeString(name);
        }
    }

    /** Notes the base hooks in the order they run. */
    public static class ScreenFragment extends BaseFragment {

        /**
         * Records each hook in the order it runs so the tests can compare whole sequences.
         */
        final List<String> calls = new ArrayList<>();
        private BasePresenter presenter;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected BasePresenter getPresenter() {
            return presenter;
        }

        @Override
        protected String getScreenName() {
            return "screen";
        }

        @Override
        protected void bindViews() {
            calls.add("bindViews");
        }

        @Override
        public void createPresenter() {
            calls.add("createPresenter");
            presenter = new BasePresenter();
            // Gives the presenter a live disposable so the test can later see whether removing the
            // screen disposed it.
            presenter.disposable = Disposables.empty();
        }

        @Override
        protected void initContent(Bundle savedInstanceState) {
            calls.add("initContent");
        }

        @Override
        protected void loadData() {
            calls.add("loadData");
        }

        @Override
        protected void releaseViews() {
            calls.add("releaseViews");
        }

        @Override
        protected void unregisterListeners() {
            calls.add("unregisterListeners");
        }
    }
}
