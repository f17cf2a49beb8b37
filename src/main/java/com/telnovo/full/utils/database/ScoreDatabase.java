/*
 * Room database base type exposing the score DAO; the concrete subclass supplies it.
 */
package com.telnovo.full.utils.database;

import androidx.room.RoomDatabase;

public abstract class ScoreDatabase extends RoomDatabase {
    public abstract ScoreDao scoreDao();
}
