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
        this.dao.database.c();
        // k() is reached only when the insert returns normally; the finally block runs e() on
        // every path.
        try {
            final long _result = this.dao.insertionAdapter.a(score);
            this.dao.database.k();
            return _result;
        } finally {
            this.dao.database.e();
        }
    }
}
