/*
 * Shared delete statement that removes the ScoreData row whose scoreId equals the one bound
 * parameter. SharedSQLiteStatement reuses the compiled statement across calls.
 */
package com.telnovo.full.utils.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ScoreDeletionAdapter extends SharedSQLiteStatement {
    final ScoreDao_Impl dao;

    ScoreDeletionAdapter(final ScoreDao_Impl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    // SQL template
    public String createQuery() {
        return "DELETE FROM ScoreData WHERE scoreId IS ?";
    }
}
