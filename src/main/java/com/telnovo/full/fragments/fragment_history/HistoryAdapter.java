/*
 * RecyclerView adapter for the score history list, with a placeholder header row at index 0
 * followed by the records. A swipe calls removeItem, which drops the row, offers an undo snackbar
 * and tells the listener to delete the record at once. Undo goes back through the listener, which
 * reinserts the record and later calls insertItem at the saved position. A delayed
 * EmptyCheckRunnable then switches the screen to its empty state if no records came back. Row
 * clicks and share taps are passed to the listener through ItemClickListener and
 * ShareClickListener.
 */
package com.telnovo.full.fragments.fragment_history;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telnovo.full.R;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Posts the delayed empty-list check. Its callbacks are cleared when the adapter detaches, so
     * the check cannot fire on a screen that has gone.
     */
    private Handler undoHandler;

    private Activity activity;
    /**
     * Index 0 is always the header placeholder, so record positions are shifted by one compared
     * with the caller's list.
     */
    List<ScoreData> records;
    /**
     * The last removed record and its position, kept for undo. Only one is held, so a second
     * removal replaces the first.
     */
    private ScoreData removedRecord;
    private int removedPosition;
    IOnItemInteraction listener;
    private LayoutInflater inflater;

    HistoryAdapter(Activity activity, List<ScoreData> items, IOnItemInteraction listener) {
        this.activity = activity;
        // Add a dummy item to the start of the list. This will become the 'header' item.
        records = new ArrayList<>();
        // The placeholder's fields are never shown, because position 0 binds to the header holder
        // and onBindViewHolder skips it.
        records.add(new ScoreData(0, 0, "", "", "", new Date()));
        records.addAll(items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The record is dropped from the list and the database delete is requested before the user can
     * undo. Undo therefore reinserts rather than cancels, and the record comes back through the
     * database.
     */
    void removeItem(int position) {
        removedRecord = records.get(position);
        removedPosition = position;
        records.remove(position);
        notifyItemRemoved(position);
        showUndoSnackbar();
        listener.onItemDeleted(removedRecord.getScoreId());

        // A new Handler is made on each removal. Only the newest one is kept for clearing on
        // detach, but every posted check still runs.
        undoHandler = new Handler();

        // The check runs after the delay, not at once. This leaves time for undo to put a record
        // back, in which case the size is above 1 and the empty state is skipped.
        undoHandler.postDelayed(new EmptyCheckRunnable(this), 3600L);
    }

    private void showUndoSnackbar() {
        // The snackbar attaches to the activity's container view, not to the list, so it shows
        // wherever that layout places it.
        View view = activity.findViewById(R.id.container);
        Snackbar snackbar = Snackbar.make(view, activity.getString(R.string.record_deleted),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(activity.getString(R.string.undo),
                view1 -> HistoryAdapter.this.restoreItem());
        snackbar.show();
    }

    private void restoreItem() {
        // The listener decides whether the record returns. The adapter itself does nothing until
        // insertItem is called.
        listener.onItemRestored(removedRecord, removedPosition);
    }



    public Activity getActivity(){
        return activity;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Clearing with null removes every pending empty check, so none runs after the list is
        // gone.
        if (undoHandler != null) {
            undoHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 is a record. onCreateViewHolder relies on these same two
        // values.
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 1 gets the header layout.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.history_adapter_item, parent, false);
            return new ViewHolderItem(v);
        } else {
            View v = inflater.inflate(R.layout.history_adapter_header, parent, false);
            return new ViewHolderHeader(v);
        }
    }

    /**
     * Puts the record back at its old index. It shows in place because the header keeps the same
     * offset as when it was removed.
     */
    public void insertItem(ScoreData data, int position){
        records.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderItem) {

            ViewHolderItem item = (ViewHolderItem) holder;

            // Indexes records directly. The header offset is already part of the list, so no
            // adjustment is needed here.
            ScoreData data = records.get(position);

            item.dateText.setText(data.getFormattedDate());
            item.scoreText.setText(String.valueOf(data.getScore()));
            item.typeText.setText(ScoreData.getDisplayName(data.getScoreTypeCode()));

            String filePath = data.getLocalPath();
            // Rows alternate by position parity. The first record, at position 1, is odd, so it
            // gets the light blue row, a white thumbnail and a white share icon. Position 2 gets
            // the reverse.
            if (position % 2 != 0) {
                item.itemContainer.setBackgroundColor(activity.getResources().getColor(R.color.history_light_blue));
                item.thumbnail.setBackgroundColor(activity.getResources().getColor(R.color.white));
                item.shareButton.setImageResource(R.drawable.ic_share_white);
            } else {
                item.itemContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
                item.thumbnail.setBackgroundColor(activity.getResources().getColor(R.color.history_light_blue));
                item.shareButton.setImageResource(R.drawable.ic_share_blue);
            }
            // SCREEN records have no file to view or share, so both the thumbnail and the share
            // button are hidden.
            if (data.getScoreTypeCode() == ScoreType.SCREEN.getValue()) {
                item.shareButton.setVisibility(View.GONE);
                item.thumbnail.setVisibility(View.GONE);
            } else {
                item.shareButton.setVisibility(View.VISIBLE);
                item.thumbnail.setVisibility(View.VISIBLE);
            }
            item.shareButton.setOnClickListener(new ShareClickListener(this,data));

            // Only a SELFIE with a non-empty path loads its image from the stored path. A STORY
            // shows a fixed video icon.
            if (data.getScoreTypeCode() == ScoreType.SELFIE.getValue() && filePath != null && !filePath.equals("")) {
                Uri uri = Uri.parse(filePath);
                item.thumbnail.setImageURI(uri);
            } else if (data.getScoreTypeCode() == ScoreType.STORY.getValue()){
                item.thumbnail.setImageResource(R.drawable.video_icon);
            }
            item.thumbnail.setOnClickListener(new ItemClickListener(this,data));
        }
    }

    /**
     * Holder for the header row. It has no child views to bind.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        public ViewHolderHeader(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only has to set
     * values.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView typeText;
        TextView scoreText;
        ImageView thumbnail;
        ImageView shareButton;
        LinearLayout itemContainer;

        ViewHolderItem(View v) {
            super(v);

            dateText = v.findViewById(R.id.tvDate);
            typeText = v.findViewById(R.id.tvType);
            scoreText = v.findViewById(R.id.tvScoreValue);
            thumbnail = v.findViewById(R.id.ivHistoryScore);
            shareButton = v.findViewById(R.id.ivShare);
            itemContainer = v.findViewById(R.id.historyItemContainer);
        }
    }

    public interface IOnItemInteraction {

        void onItemRestored(ScoreData item, int position);

        void onItemClicked(ScoreData item);

        void onShareRequested(ScoreData item);

        void onItemDeleted(int id);

        void onListEmptied();

    }
}
