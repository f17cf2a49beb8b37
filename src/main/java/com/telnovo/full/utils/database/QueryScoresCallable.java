/*
 * Runs the pooled select statement and maps each cursor row to a ScoreData. It is the deferred
 * work behind the Single that ScoreDao_Impl.getAll returns, so the query runs on subscription and
 * not when getAll is called. The cursor belongs to a single call() and is closed there. The
 * statement outlives the calls and is released only in finalize.
 */
package com.telnovo.full.utils.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

class QueryScoresCallable implements Callable<List<ScoreData>> {
    final ScoreDao_Impl dao;
    final RoomSQLiteQuery statement;

    QueryScoresCallable(final ScoreDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Query
    @Override
    public List<ScoreData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Column indices are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException, so these names must match the ScoreData table.
            final int _cursorIndexOfScoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreId");
            final int _cursorIndexOfScoreTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreTypeCode");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfScoreFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreFeedback");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            // The list is presized to the row count, so an empty result gives an empty list, never
            // null.
            final List<ScoreData> _result = new ArrayList<ScoreData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScoreData _item;
                final int _tmpScoreTypeCode;
                _tmpScoreTypeCode = _cursor.getInt(_cursorIndexOfScoreTypeCode);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final String _tmpScoreFeedback;
                _tmpScoreFeedback = _cursor.getString(_cursorIndexOfScoreFeedback);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final Date _tmpCreationDate;
                final Long _tmp;
                // SQLite NULL is tested first because getLong would return 0 for it, which would
                // turn a missing date into the epoch instead of null.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = DateConverters.fromTimestamp(_tmp);
                // The constructor takes no id, so scoreId is read separately and set afterwards. A
                // row with id 7 yields a ScoreData whose getScoreId() returns 7.
                _item = new ScoreData(_tmpScoreTypeCode,_tmpScore,_tmpScoreFeedback,_tmpLocalPath,_tmpUrl,_tmpCreationDate);
                final int _tmpScoreId;
                _tmpScoreId = _cursor.getInt(_cursorIndexOfScoreId);
                _item.setScoreId(_tmpScoreId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or row read throws.
            _cursor.close();
        }
    }

    /**
     * The statement is kept across call() invocations, and release() on it waits until this
     * callable is collected.
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }
}
