/*
 * Exercises the score table through the DAO that the app singleton's database hands out. Two rows
 * are inserted and read back, and the test expects them in insert order with their fields intact.
 * One row is then deleted by id, and each type code must map to its display name. All DAO calls
 * run inside one task on a single worker thread while the test thread blocks on that task's
 * future.
 */
package com.telnovo.full.utils.database;

import static org.junit.Assert.assertEquals;

import com.telnovo.full.App;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreDatabaseTest {

    /**
     * A single thread, so the inserts, reads and delete inside the one submitted task run strictly
     * in order; tearDown shuts it down.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // The database belongs to the app singleton rather than to this test, so it is closed here
        // after each test.
        App.getInstance().getScoreDatabase().close();
        io.shutdown();
    }

    @Test
    public void scoresAreInsertedReadBackAndDeletedById() throws Exception {
        // Room refuses the main thread, so the DAO runs on a worker as the presenters do.
        List<ScoreData> remaining = io.submit(() -> {
            ScoreDao dao = App.getInstance().getScoreDatabase().scoreDao();
            // Type code 1 is expected to display as "Selfie" and 2 as "Video story"; the second
            // row has a null creation date, which must come back as null.
            long selfieId = dao.insert(new ScoreData(1, 80, "good", "/sdcard/selfie.png", null, new Date(1000L))).blockingGet();
            long storyId = dao.insert(new ScoreData(2, 65, null, "/sdcard/story.mp4", "http://x", null)).blockingGet();

            List<ScoreData> all = dao.getAll().blockingGet();
            assertEquals(2, all.size());
            ScoreData selfie = all.get(0);
            // insert yields the new row id as a long while ScoreData holds it as an int, hence the
            // casts.
            assertEquals((int) selfieId, selfie.getScoreId());
            assertEquals(80, selfie.getScore());
            // The date round-trips by its millisecond value: 1000 in, 1000 out.
            assertEquals(1000L, selfie.getCreationDate().getTime());
            assertEquals("Selfie", ScoreData.getDisplayName(selfie.getScoreTypeCode()));

            dao.deleteById((int) selfieId);
            List<ScoreData> left = dao.getAll().blockingGet();
            assertEquals((int) storyId, left.get(0).getScoreId());
            return left;
        }).get();

        // get() rethrows any assertion that failed inside the worker task, wrapped in an
        // ExecutionException, so such a failure still fails this test.
        assertEquals(1, remaining.size());
        assertEquals(null, remaining.get(0).getCreationDate());
        assertEquals("Video story", ScoreData.getDisplayName(remaining.get(0).getScoreTypeCode()));
    }
}
