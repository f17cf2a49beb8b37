/*
 * Contract the presenter uses to report back to the history screen: the loaded records (null on
 * failure) and the result of reinserting a restored record at its former position.
 */
package com.telnovo.full.fragments.fragment_history;

import com.telnovo.full.simple_stack.base.BaseView;
import com.telnovo.full.utils.database.ScoreData;

import java.util.List;

public interface HistoryScreen extends BaseView {

    public void showHistory(List<ScoreData> records);

    void onScoreInserted(boolean success,ScoreData data,int position);
}
