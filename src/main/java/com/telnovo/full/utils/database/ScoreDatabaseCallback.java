/*
 * Gives Room's open helper the schema steps for the score database. It creates the ScoreData table
 * and Room's master table, drops ScoreData, and runs registered callbacks on create and open.
 * After a migration it checks that the table on disk matches the expected columns. It reaches the
 * database's protected callback list and open hook through package methods on ScoreDatabase_Impl.
 */
package com.telnovo.full.utils.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class ScoreDatabaseCallback extends RoomOpenHelper.Delegate {
    final ScoreDatabase_Impl database;

     ScoreDatabaseCallback(final ScoreDatabase_Impl database, final int version) {
        // The open helper compares this schema version with the file's stored version to decide
        // whether to create or migrate.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // Columns here must match the TableInfo built in validateMigration(), or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScoreData` (`scoreId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scoreTypeCode` INTEGER NOT NULL, `score` INTEGER NOT NULL, `scoreFeedback` TEXT, `localPath` TEXT, `url` TEXT, `creationDate` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that the open helper checks on each open. It must equal the
        // hash passed to RoomOpenHelper in ScoreDatabase_Impl, or opening throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9e6e2727bd1f54c4f95f45e0176ef51d\")");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only ScoreData is dropped. room_master_table stays, and a following createAllTables
        // replaces its row.
        _db.execSQL("DROP TABLE IF EXISTS `ScoreData`");
    }

    @Override
    protected void onCreate(final SupportSQLiteDatabase _db) {
        // When mCallbacks is null nothing is looped over; its size is read once before the loop.
        if (this.database.callbacks() != null) {
            final int _size = this.database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                // Callbacks run in registration order, each receiving the freshly created
                // database.
                this.database.callbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised.
        this.database.onDatabaseOpened(_db);
        if (this.database.callbacks() != null) {
            final int _size = this.database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops any Room-created FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    protected void validateMigration(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsScoreData = new HashMap<String, TableInfo.Column>(7);
        // The boolean marks NOT NULL, and the last argument is the primary-key position: 1 for
        // scoreId, 0 for columns outside the key.
        _columnsScoreData.put("scoreId", new TableInfo.Column("scoreId", "INTEGER", true, 1));
        _columnsScoreData.put("scoreTypeCode", new TableInfo.Column("scoreTypeCode", "INTEGER", true, 0));
        _columnsScoreData.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsScoreData.put("scoreFeedback", new TableInfo.Column("scoreFeedback", "TEXT", false, 0));
        _columnsScoreData.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsScoreData.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsScoreData.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0));
        // No foreign keys or indices are expected, so any found on disk make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScoreData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScoreData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScoreData = new TableInfo("ScoreData", _columnsScoreData, _foreignKeysScoreData, _indicesScoreData);
        // Reads the live schema. Any difference in a column's name, type, nullability or key
        // position throws, and the message prints both sides.
        final TableInfo _existingScoreData = TableInfo.read(_db, "ScoreData");
        if (! _infoScoreData.equals(_existingScoreData)) {
            throw new IllegalStateException("Migration didn't properly handle ScoreData(com.telnovo.full.utils.database.ScoreData).\n"
                    + " Expected:\n" + _infoScoreData + "\n"
                    + " Found:\n" + _existingScoreData);
        }
    }
}
