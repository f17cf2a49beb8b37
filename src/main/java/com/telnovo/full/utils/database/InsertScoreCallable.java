package com.telnovo.full.utils.database;

import java.util.concurrent.Callable;

// Insert Callable
class InsertScoreCallable implements Callable<Long> {
    final ScoreDao_Impl dao;
    final ScoreData score;

    InsertScoreCallable(final ScoreDao_Impl dao, final ScoreData score) {
        this.dao = dao;
        this.score = score;
    }
    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        // setTransactionSuccessful() is reached only when the insert returns normally; the finally
        // block ends the transaction on every path.
        try {
            final long _result = this.dao.insertionAdapter.insertAndReturnId(score);
            this.dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
