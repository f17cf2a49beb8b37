/*
 * Implements the score DAO on a Room database. Reads and inserts are wrapped as deferred Singles
 * whose callables do the work on subscription. Deletion runs at once on the caller's thread inside
 * a transaction. The insertion and deletion adapters are built once per DAO and reuse their
 * compiled statements.
 */
package com.telnovo.full.utils.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;

public final class ScoreDao_Impl implements ScoreDao {
    final RoomDatabase database;
    final EntityInsertionAdapter<ScoreData> insertionAdapter;
    private final SharedSQLiteStatement deletionAdapter;

    public ScoreDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ScoreInsertionAdapter(this, database);
        this.deletionAdapter = new ScoreDeletionAdapter(this, database);
    }

    // Query
    @Override
    public Single<List<ScoreData>> getAll() {
        final String _sql = "SELECT * FROM ScoreData";
        // Zero bind arguments; the pooled query is handed to the callable, which releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new QueryScoresCallable(this, _statement));
    }

    // Insert
    @Override
    public Single<Long> insert(ScoreData score) {
        return Single.fromCallable(new InsertScoreCallable(this, score));
    }

    // Delete
    @Override
    public void deleteById(final int scoreId) {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
        int _argIndex = 1;
        // Index 1 binds the single placeholder in the delete template.
        _stmt.bindLong(_argIndex, scoreId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement for the next delete, even if the
            // update threw.
            this.deletionAdapter.release(_stmt);
        }
    }
}
