package com.telnovo.full.utils.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;

/**
 * Room DAO: insert and query wrap callables, while delete runs inline.
 */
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
    public Single<List<ScoreData>> getAllScores() {
        final String _sql = "SELECT * FROM ScoreData";
        // No bound arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.a(new QueryScoresCallable(this, _statement));
    }

    // Insert
    @Override
    public Single<Long> insertScore(ScoreData score) {
        return Single.a(new InsertScoreCallable(this, score));
    }

    // Delete
    @Override
    public void deleteScore(final int scoreId) {
        this.database.b();
        final SupportSQLiteStatement _stmt = this.deletionAdapter.a();
        int _argIndex = 1;
        // The only placeholder is the scoreId in the DELETE statement.
        _stmt.b(_argIndex, scoreId);
        this.database.c();
        try {
            _stmt.v();
            this.database.k();
        } finally {
            this.database.e();
            this.deletionAdapter.release(_stmt);
        }
    }
}
