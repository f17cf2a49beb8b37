/*
 * Insert adapter for ScoreData: supplies the insert template and binds an entity's fields to it.
 * The DAO's insert callable uses it through EntityInsertionAdapter to get the new row id.
 */
package com.telnovo.full.utils.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ScoreInsertionAdapter extends EntityInsertionAdapter<ScoreData> {
    final ScoreDao_Impl dao;

    ScoreInsertionAdapter(final ScoreDao_Impl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    // SQL template
    public String createQuery() {
        // nullif(?, 0) turns a scoreId of 0 into NULL, so AUTOINCREMENT assigns one more than the
        // largest id used before. A non-zero id is inserted as given, and if that id already
        // exists, OR ABORT fails the insert with a constraint error.
        return "INSERT OR ABORT INTO `ScoreData`(`scoreId`,`scoreTypeCode`,`score`,`scoreFeedback`,`localPath`,`url`,`creationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    /**
     * Indices are 1-based and follow the column list in createQuery(). A null date is stored as NULL.
     */
    public void bind(final SupportSQLiteStatement statement, final ScoreData value) {
        // A freshly constructed ScoreData binds 0 here.
        statement.bindLong(1, value.getScoreId());
        statement.bindLong(2, value.getScoreTypeCode());
        statement.bindLong(3, value.getScore());
        if (value.getScoreFeedback() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getScoreFeedback());
        }
        if (value.getLocalPath() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getLocalPath());
        }
        if (value.getUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getUrl());
        }
        final Long _tmp = DateConverters.toTimestamp(value.getCreationDate());
        if (_tmp == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, _tmp);
        }
    }
}
