/*
 * Two callbacks: one hands over the score records to list, the other reports whether an insert
 * worked, with its record and position.
 */
package com.telnovo.full.fragments.fragment_history;

import com.telnovo.full.utils.database.ScoreData;

import java.util.List;

/**
 * Results from the repository to the presenter, delivered on the main thread.
 */
public interface HistoryRepositoryCallback {

    public void showHistory(List<ScoreData> records);

    public void onScoreInserted(boolean success,ScoreData data,int position);
}
