/*
 * DAO contract: deferred reads of all scores and inserts that yield the new row id, plus a direct
 * delete by id.
 */
package com.telnovo.full.utils.database;

import io.reactivex.Single;

import java.util.List;

public interface ScoreDao {

    Single<List<ScoreData>> getAll();

    Single<Long> insert(ScoreData score);

    void deleteById(int scoreId);
}
