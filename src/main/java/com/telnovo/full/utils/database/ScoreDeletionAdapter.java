package com.telnovo.full.utils.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ScoreDeletionAdapter extends SharedSQLiteStatement {
    final ScoreDao_Impl dao;

    ScoreDeletionAdapter(final ScoreDao_Impl dao, final RoomDatabase database) {
        this.dao = dao;
        super(database);
    }

    // SQL template
    public String c() {
        // IS matches like = for a bound integer; deleting a missing id changes nothing.
        return "DELETE FROM ScoreData WHERE scoreId IS ?";
    }
}
