/*
 * Runs score database work off the main thread for the history screen. Load and insert run on the
 * IO scheduler and report to the callback on the main thread, while delete runs the same way but
 * reports nothing.
 */
package com.telnovo.full.fragments.fragment_history;

import com.telnovo.full.App;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HistoryRepository {

    HistoryRepositoryCallback presenter;
    private Disposable disposable;

    public HistoryRepository(HistoryRepositoryCallback presenter){
        this.presenter = presenter;
    }

    public void insertScore(ScoreData data,int position){
        // Only the most recent subscription is kept in disposable, because each load or insert
        // overwrites it.
        disposable = App.getAppContext().getScoreDatabase().scoreDao().insert(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> {
                            // The original data and position are passed back so the screen can put
                            // the record back where it was removed from.
                            presenter.onScoreInserted(true,data,position);
                            DebugLog.debug("HistoryViewAdapter", "onInsertScoreToDBCompleted success");
                        },
                        (error) -> {
                            presenter.onScoreInserted(false,data,position);
                            DebugLog.debug("HistoryViewAdapter", "onInsertScoreToDBCompleted fail");
                        }
                );
    }

    public void loadHistory(){

        disposable = App.getAppContext().getScoreDatabase().scoreDao().getAll().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe((list)-> {presenter.showHistory(list);},
                        (e)-> {presenter.showHistory(null);});


    }



    /**
     * The result is not reported back, and a failed delete is dropped. The row has already left
     * the adapter before this runs.
     */
    public void deleteRecord(int id) {

        Single.create((SingleOnSubscribe<Object>) e -> {
            App.getAppContext()
                    .getScoreDatabase()
                    .scoreDao()
                    .deleteById(id);
            // The delete completes only if deleteById returns. An exception from it goes to the
            // empty error handler.
            e.onSuccess(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (result) -> { },
                (error) -> { });
    }
}
