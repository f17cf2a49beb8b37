/*
 * Concrete Room database for scores. It builds the SQLite open helper around ScoreDatabaseCallback
 * and sets up invalidation tracking for ScoreData. It also empties that table on request and
 * lazily creates one shared DAO. ScoreDatabaseCallback calls back into callbacks() and
 * onDatabaseOpened() while the file is being opened.
 */
package com.telnovo.full.utils.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ScoreDatabase_Impl extends ScoreDatabase {
    /**
     * volatile lets the unlocked read in scoreDao see a fully built DAO.
     */
    private volatile ScoreDao _scoreDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2 and the first hash must agree with what createAllTables writes. The
        // second argument is the legacy hash form that Room also accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ScoreDatabaseCallback(this, 2), "9e6e2727bd1f54c4f95f45e0176ef51d", "74f256e252bf8cd839e670f0d8166046");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the concrete SQLite helper; a null config.name
        // gives an in-memory database.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only ScoreData is watched, with no shadow or view tables, so observers are notified when
        // that table changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScoreData");
    }

    /** The callbacks registered on the builder; RoomDatabase keeps them protected. */
    List<RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** Keeps the opened database and starts invalidation tracking on it. */
    void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ScoreData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint writes pending pages into the
            // main database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ScoreDao scoreDao() {
        // Unlocked fast path. The lock is taken only while the DAO is null, and the second check
        // inside it stops two threads from each building one.
        if (_scoreDao != null) {
            return _scoreDao;
        } else {
            synchronized(this) {
                if(_scoreDao == null) {
                    _scoreDao = new ScoreDao_Impl(this);
                }
                return _scoreDao;
            }
        }
    }
}
