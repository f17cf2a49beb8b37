package com.telnovo.full.fragments.fragment_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.fragments.ScreenHostActivity;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The score history: scores saved through the repository come back in its order, and swiping a
 * record row deletes the row and its record (the header row takes no swipe).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private List<ScoreData> shown;
    private HistoryPresenter presenter;

    @Before
    public void setUp() {
        // Room refuses the main thread: the io work runs on one worker, results are taken there
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        presenter = new HistoryPresenter(new HistoryScreen() {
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
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        App.getInstance().getScoreDatabase().close();
        io.shutdown();
    }

    /** Waits for the io work queued so far. */
    private void settle() throws Exception {
        io.submit(() -> { }).get();
    }

    private void save(ScoreType type, int score) throws Exception {
        presenter.insertScore(new ScoreData(type.getValue(), score, "", "", "", new Date()), 1);
        settle();
    }

    private List<Integer> shownScores() throws Exception {
        presenter.loadHistory();
        settle();
        List<Integer> scores = new ArrayList<>();
        for (ScoreData record : shown) {
            scores.add(record.getScore());
        }
        return scores;
    }

    @Test
    public void savedScoresAreListedInTheOrderTheRepositoryKeeps() throws Exception {
        save(ScoreType.SCREEN, 70);
        save(ScoreType.SELFIE, 80);
        save(ScoreType.STORY, 65);

        List<Integer> expected = new ArrayList<>();
        expected.add(70);
        expected.add(80);
        expected.add(65);
        assertEquals(expected, shownScores());
    }

    @Test
    public void swipingARecordRowDeletesTheRowAndTheRecord() throws Exception {
        save(ScoreType.SCREEN, 70);
        save(ScoreType.SELFIE, 80);
        shownScores();

        ScreenHostActivity host = Robolectric.buildActivity(ScreenHostActivity.class).setup().get();
        HistoryAdapter adapter = new HistoryAdapter(host, shown, new HistoryAdapter.IOnItemInteraction() {
            @Override
            public void onItemRestored(ScoreData item, int position) {
            }

            @Override
            public void onItemClicked(ScoreData item) {
            }

            @Override
            public void onShareRequested(ScoreData item) {
            }

            @Override
            public void onItemDeleted(int id) {
                presenter.deleteRecord(id);
            }

            @Override
            public void onListEmptied() {
            }
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        SwipeToDeleteCallback swipe = new SwipeToDeleteCallback(adapter);

        assertEquals(0, swipe.getSwipeDirs(list, list.findViewHolderForAdapterPosition(0)));
        RecyclerView.ViewHolder firstRecord = list.findViewHolderForAdapterPosition(1);
        assertNotEquals(0, swipe.getSwipeDirs(list, firstRecord));

        swipe.onSwiped(firstRecord, ItemTouchHelper.LEFT);
        settle();

        // the header and the selfie row are left, and only the selfie's record
        assertEquals(2, adapter.getItemCount());
        List<Integer> expected = new ArrayList<>();
        expected.add(80);
        assertEquals(expected, shownScores());
    }
}
