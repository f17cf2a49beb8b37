package com.telnovo.full.utils.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class ScoreDatabase_Impl extends ScoreDatabase {
    /**
     * volatile lets the unlocked read in getScoreDao see a fully built DAO.
     */
    private volatile ScoreDao _scoreDao;

    @Override
    protected SupportSQLiteOpenHelper a(DatabaseConfiguration config) {
        // Schema version is 2. The first hash must equal the one ScoreDatabaseCallback writes into
        // room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ScoreDatabaseCallback(this, 2), "9e6e2727bd1f54c4f95f45e0176ef51d", "74f256e252bf8cd839e670f0d8166046");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.b)
                .a(config.c)
                .a(_openCallback)
                .a();
        final SupportSQLiteOpenHelper _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only ScoreData is tracked; there are no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScoreData");
    }

    @Override
    public ScoreDao getScoreDao() {
        if (_scoreDao != null) {
            return _scoreDao;
        } else {
            // The second check under the lock ensures only one ScoreDao_Impl is ever created.
            synchronized(this) {
                if(_scoreDao == null) {
                    _scoreDao = new ScoreDao_Impl(this);
                }
                return _scoreDao;
            }
        }
    }
}
