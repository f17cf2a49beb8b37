/*
 * Tests the score history at two levels: the presenter and repository against the Room score
 * database, and the full screen reached from MainActivity. Database work must stay off the main
 * thread. So the tests either route RxJava's io scheduler onto the single-thread executor io, or
 * poll the database through stored(), which reads on that same executor. Because io runs tasks one
 * at a time in order, submitting an empty task and waiting on it waits for everything queued
 * before it. tearDown undoes the scheduler overrides, closes the database and stops the executor,
 * so nothing carries into the next test.
 */
package com.telnovo.full.fragments.fragment_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_history.history_key.HistoryKey;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The score history: saved scores listed in the repository's order from the drawer's History
 * item, the thumbnail opening the saved file, share, and swipe-delete of rows and records.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * One thread only: tasks run in submission order, which the empty-task waits rely on, and the
     * database is always touched from this thread rather than the main one.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Filled by the stub screen's showHistory. With the trampoline main scheduler it is written on
     * the io thread, and the Future.get that follows makes the write visible to the test thread.
     */
    private List<ScoreData> shown;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        App.getInstance().getScoreDatabase().close();
        io.shutdown();
    }

    private List<ScoreData> stored() throws Exception {
        return io.submit(() -> App.getInstance().getScoreDatabase().scoreDao().getAll().blockingGet()).get();
    }

    @Test
    public void savedScoresAreListedInTheOrderTheRepositoryKeeps() throws Exception {
        // Room refuses the main thread: the io work runs on one worker, results are taken there
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        HistoryPresenter presenter = new HistoryPresenter(new HistoryScreen() {
            @Override
            public void showHistory(List<ScoreData> records) {
                shown = records;
            }

            @Override
            public void onScoreInserted(boolean success, ScoreData data, int position) {
            }

            @Override
            public void createPresenter() {
            }
        });
        // The three scores are inserted as 70, 80, 65, and the expected list keeps that order, so
        // the history is not sorted by score.
        presenter.insertScore(new ScoreData(ScoreType.SCREEN.getValue(), 70, "", "", "", new Date()), 1);
        presenter.insertScore(new ScoreData(ScoreType.SELFIE.getValue(), 80, "", "", "", new Date()), 1);
        presenter.insertScore(new ScoreData(ScoreType.STORY.getValue(), 65, "", "", "", new Date()), 1);
        presenter.loadHistory();
        // Waits for the work queued on io ahead of it; without this, shown could still be null
        // when read.
        io.submit(() -> { }).get();

        List<Integer> scores = new ArrayList<>();
        for (ScoreData record : shown) {
            scores.add(record.getScore());
        }
        List<Integer> expected = new ArrayList<>();
        expected.add(70);
        expected.add(80);
        expected.add(65);
        assertEquals(expected, scores);
    }

    @Test
    public void fromTheDrawerTheScoresOpenShareAndSwipeAway() throws Exception {
        // A real 4x4 PNG, so the thumbnail and the viewer have a file with content to open.
        File selfie = new File(Environment.getExternalStorageDirectory(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(selfie)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selfie is inserted first, so it takes row 1 and the screen score row 2, below the
        // header at position 0.
        io.submit(() -> {
            App.getInstance().getScoreDatabase().scoreDao().insert(
                    new ScoreData(ScoreType.SELFIE.getValue(), 80, "", selfie.getPath(), "", new Date())).blockingGet();
            return App.getInstance().getScoreDatabase().scoreDao().insert(
                    new ScoreData(ScoreType.SCREEN.getValue(), 70, "", "", "", new Date())).blockingGet();
        }).get();

        MainActivity main = AppStarter.start().get();
        MainActivity.getInstance(main).goToKey(HistoryKey.create());
        AppStarter.idle();
        HistoryFragment screen = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.root);
        // No scheduler is overridden in this test, so the list may arrive later; this polls up to
        // 100 times 20 ms, about 2 s, for the adapter to be set.
        for (int i = 0; i < 100 && screen.rvHistoryList.getAdapter() == null; i++) {
            AppStarter.idle();
            Thread.sleep(20);
        }
        AppStarter.idle();
        RecyclerView list = screen.rvHistoryList;
        HistoryAdapter.ViewHolderItem selfieRow = (HistoryAdapter.ViewHolderItem) list.findViewHolderForAdapterPosition(1);
        HistoryAdapter.ViewHolderItem screenRow = (HistoryAdapter.ViewHolderItem) list.findViewHolderForAdapterPosition(2);
        assertEquals(main.getString(R.string.selfie_display_name), selfieRow.typeText.getText().toString());
        assertEquals("80", selfieRow.scoreText.getText().toString());
        assertEquals(main.getString(R.string.screen_display_name), screenRow.typeText.getText().toString());
        assertEquals(View.GONE, screenRow.thumbnail.getVisibility());
        // A screen row's holder bound again to the selfie shows its thumbnail and share button
        list.getAdapter().onBindViewHolder(screenRow, 1);
        assertEquals(View.VISIBLE, screenRow.thumbnail.getVisibility());
        assertEquals(View.VISIBLE, screenRow.shareButton.getVisibility());
        list.getAdapter().onBindViewHolder(screenRow, 2);

        // The thumbnail opens the saved file in a viewer, through a Uri that opens
        shadowOf(App.getInstance()).clearNextStartedActivities();
        selfieRow.thumbnail.performClick();
        Intent view = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        try (InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            // available() equal to the file length shows that the Uri resolves to the saved file's
            // bytes.
            assertEquals(selfie.length(), in.available());
        }

        // The share icon hands the same file to the share chooser
        selfieRow.shareButton.performClick();
        Intent chooser = shadowOf(App.getInstance()).getNextStartedActivity();
        // The chooser wraps the send intent, whose stream must be the same Uri the viewer got.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The header takes no swipe; swiping both rows deletes their records, then "no history"
        SwipeToDeleteCallback swipe = new SwipeToDeleteCallback((HistoryAdapter) list.getAdapter());
        assertEquals(0, swipe.getSwipeDirs(list, list.findViewHolderForAdapterPosition(0)));
        assertNotEquals(0, swipe.getSwipeDirs(list, screenRow));
        swipe.onSwiped(screenRow, ItemTouchHelper.LEFT);
        // Deletion runs off the test thread, so the stored records are polled for about 2 s until
        // only one is left.
        for (int i = 0; i < 100 && stored().size() > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(80, stored().get(0).getScore());
        // Two items: the header and the remaining selfie row.
        assertEquals(2, list.getAdapter().getItemCount());
        // Runs 3 s of the main looper's queued work before the next swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The selfie has moved up to position 1 after the first removal.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        for (int i = 0; i < 100 && !stored().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(stored().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.tvNoHistory.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Undo on the last swipe's bar saves the record again and shows the list again
        main.findViewById(R.id.snackbar_action).performClick();
        for (int i = 0; i < 100 && stored().isEmpty(); i++) {
            Thread.sleep(20);
        }
        AppStarter.idle();
        assertEquals(80, stored().get(0).getScore());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.tvNoHistory.getVisibility());
    }

    @Test
    public void aDeleteTheDatabaseFailsDoesNotReachRxJavasErrorHandler() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Dropping the table makes every later query on it fail.
        io.submit(() -> App.getInstance().getScoreDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DROP TABLE ScoreData")).get();

        // The repository is built with null, and its delete hits the dropped table. The failure
        // must be handled inside the chain, with nothing passed to the error handler installed
        // above.
        new HistoryRepository(null).deleteRecord(1);
        // Waits for the delete queued on io to finish before errors is read.
        io.submit(() -> { }).get();
        assertTrue(errors.isEmpty());
    }
}
