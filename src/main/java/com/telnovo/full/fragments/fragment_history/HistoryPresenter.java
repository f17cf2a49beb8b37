/*
 * Presenter for the history screen. It forwards load, insert and delete requests to a
 * HistoryRepository that it owns, and passes the repository's callbacks on to the screen without
 * changing them.
 */
package com.telnovo.full.fragments.fragment_history;

import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.database.ScoreData;

import java.util.List;

public class HistoryPresenter extends BasePresenter implements HistoryRepositoryCallback {

    private HistoryScreen view;
    private HistoryRepository repository;


    HistoryPresenter(HistoryScreen view){
        this.view = view;
        // The repository is given this presenter as its callback, so results come back through
        // onScoreInserted and showHistory.
        this.repository = new HistoryRepository(this);
    }

    void insertScore(ScoreData data, int position){
        repository.insertScore(data,position);
    }

    void loadHistory(){
        repository.loadHistory();
    }

    @Override
    public void onScoreInserted(boolean success,ScoreData data,int position) {
        // success, data and position are passed on as they are, so the screen decides what a
        // failed insert means.
        view.onScoreInserted(success,data,position);
    }

    @Override
    public void showHistory(List<ScoreData> records) {

        view.showHistory(records);
    }

    void deleteRecord(int id){
        repository.deleteRecord(id);
    }
}
