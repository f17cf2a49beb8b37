/*
 * Screen that lists saved score history. It loads records through its presenter, builds the
 * adapter and the swipe-to-delete handling once records arrive, and switches between the list and
 * an empty message. It also receives the presenter's result when a deleted record is restored, and
 * puts that record back into the list.
 */
package com.telnovo.full.fragments.fragment_history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.bitmap.SocialMediaFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.disposables.Disposable;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import java.util.List;

public class HistoryFragment extends SocialMediaFragment implements HistoryScreen{

    private HistoryAdapter adapter;
    private Disposable disposable;

    /**
     * The view fields are filled by HistoryFragment_ViewBinding when bindViews runs, so they are
     * only usable after that.
     */
    RecyclerView rvHistoryList;

    View goBackBtn;

    TextView tvNoHistory;

    ConstraintLayout historyContainer;


    /**
     * Null until createPresenter runs; getPresenter returns it as it stands.
     */
    HistoryPresenter presenter;

    @Override
    protected String getScreenName() {
        return HistoryFragment.class.getSimpleName();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public String getAnalyticsCategory() {
        return getResources().getString(R.string.ga_action_history);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable!=null){
            disposable.dispose();
        }
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    public void createPresenter() {
        // Must run before initContent, because initContent calls loadHistory on this field right
        // away.
        presenter = new HistoryPresenter(this);

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        // The load finishes asynchronously, and the list is set up later in showHistory.
        presenter.loadHistory();
        goBackBtn.setOnClickListener((view) ->{
            // Only navigates back while the fragment is still attached to its activity.
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).onBackPressed();
            }
        });
    }


    /**
     * Failed inserts are ignored, so a restored record that could not be saved does not reappear
     * in the list. A restored record shows the list again if the screen had switched to its empty
     * state.
     */
    @Override
    public void onScoreInserted(boolean success,ScoreData scoreData,int position) {
        if(success) {
            // The list view and the empty message are both reset, because the delayed empty check
            // may already have hidden the list when the last record was removed.
            adapter.insertItem(scoreData,position);
            rvHistoryList.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHistory(List<ScoreData> records) {
        // A null list comes from a failed database read, and an empty list means there are no
        // records. Both show the empty message.
        if (records != null) {
            if (records.size() > 0) {
                // The adapter and swipe handling are only set up when there is at least one
                // record.
                adapter = new HistoryAdapter(MainActivity.getInstance(rootView.getContext()), records, new HistoryInteractionListener(this));
                LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
                rvHistoryList.setLayoutManager(layoutManager);

                RecyclerView.ItemAnimator animator = new SlideInLeftAnimator();
                // Inserts animate in 90 ms and removals in 325 ms.
                animator.setAddDuration(90L);
                animator.setRemoveDuration(325L);
                rvHistoryList.setItemAnimator(animator);
                rvHistoryList.setAdapter(adapter);
                // Swipe handling is attached to the same adapter, so a swipe ends in
                // HistoryAdapter.removeItem.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(adapter));
                itemTouchHelper.attachToRecyclerView(rvHistoryList);
            }else{

                showEmptyState();
            }

        } else {

            showEmptyState();
        }
    }


    /**
     * Hides the list and shows the no-history message. It is called both on load and by the
     * adapter's listener after the last record is removed.
     */
    final void showEmptyState()  {
        rvHistoryList.setVisibility(View.GONE);
        tvNoHistory.setVisibility(View.VISIBLE);
    }


}
