/*
 * Lists items, each made of a thumbnail and a range bar spanning the video's duration, and reports
 * each item's selected time range in milliseconds. onBindViewHolder sets up the bar from the video
 * view's current duration and converts pin indices to start and end times. It sends those times
 * through IOnSeekBarInteraction with the item's index and seeks the video to the pin that moved.
 * previousStart and previousEnd are shared by all rows, so moved-pin detection compares against
 * whichever bar changed last. addItem and removeById edit the same list the adapter shows and
 * refresh every row.
 */
package com.telnovo.full.adapters.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.telnovo.full.R;
import com.telnovo.full.models.IndexedBitmap;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;

public class SeekBarAdapter extends RecyclerView.Adapter<SeekBarAdapter.ViewHolder> {
    private IOnSeekBarInteraction interaction;
    UniversalVideoView videoView;
    private Context context;
    /**
     * The list passed in is used directly, so addItem and removeById change the caller's list too.
     */
    private ArrayList<IndexedBitmap> models;
    /**
     * Last pin indices seen by any row's listener; both start at 0.
     */
    private int previousStart, previousEnd;

    public SeekBarAdapter(ArrayList<IndexedBitmap> models, UniversalVideoView videoView, IOnSeekBarInteraction interaction) {
        this.models = models;
        this.interaction = interaction;
        this.videoView = videoView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IndexedBitmap model = models.get(position);
        Bitmap currentBitmap = model.getBitmap();
        int modelId = model.getIndex();

        // Ticks run from 0 to the video duration in steps of 1000 ms, so each pin index counts
        // whole seconds.
        holder.rangeBar.setTickStart(0);
        holder.rangeBar.setTickEnd(videoView.getDuration());
        holder.rangeBar.setTickInterval(1000);
        holder.rangeBar.setPinTextFormatter(new SeekBarPinFormatter(this));
        holder.rangeBar.setOnRangeBarChangeListener((rangeBar, leftPinIndex,
                                                     rightPinIndex, leftPinValue,
                                                     rightPinValue) -> {
            int startMs, endMs;
            // Pins can cross, so the smaller index becomes the start; equal indices take the else
            // branch and give the same value for both.
            if (rightPinIndex > leftPinIndex) {
                startMs = leftPinIndex;
                endMs = rightPinIndex;
            } else {
                startMs = rightPinIndex;
                endMs = leftPinIndex;
            }

            // Snaps the end to the exact duration when the end pin is within a second of it.
            // Example: a duration of 12500 ms and end index 12 give 12 - 12 = 0, so endMs = 12500;
            // end index 10 gives 2, so endMs = 10000.
            if ((videoView.getDuration() / 1000) - endMs < 1) {
                endMs = videoView.getDuration();
            } else {
                endMs = endMs * 1000;
            }

            // Start index 3 becomes 3000 ms; the start is never snapped.
            startMs = startMs * 1000;

            // The listener hears about the change before the video seeks.
            interaction.onRangeChanged(startMs, endMs, modelId);

            // The pair is compared and then overwritten after every change, so the order of these
            // steps matters. The video seeks to the pin that moved, at its new position.
            if (previousStart != leftPinIndex) {
                videoView.seekTo(leftPinIndex * 1000);
            } else if (previousEnd != rightPinIndex) {
                videoView.seekTo(rightPinIndex * 1000);
            }

            previousEnd = rightPinIndex;
            previousStart = leftPinIndex;
        });

        holder.thumbnail.setImageBitmap(currentBitmap);
    }

    /**
     * Removes every item whose index equals modelId; with no match the list is unchanged and no
     * refresh is sent.
     */
    public void removeById(int modelId) {
        for (int indexOfModelToRemove = 0; indexOfModelToRemove < models.size(); indexOfModelToRemove++) {
            if (models.get(indexOfModelToRemove).getIndex() == modelId) {
                // The post-decrement keeps the loop on the same slot, so the item that shifted
                // into it is also checked.
                models.remove(indexOfModelToRemove--);
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewItem = layoutInflater.inflate(R.layout.view_sticker_seek_bar, parent, false);
        return new ViewHolder(viewItem);
    }

    /**
     * Appends at the end and refreshes all rows, which rebinds every range bar.
     */
    public void addItem(IndexedBitmap model) {
        models.add(model);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Receives the chosen range in milliseconds together with the item's index from IndexedBitmap.
     */
    public interface IOnSeekBarInteraction {
        void onRangeChanged(int startMs, int endMs, int modelId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RangeBar rangeBar;
        ImageView thumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rangeBar = itemView.findViewById(R.id.videoStickerRangeBar);
            thumbnail = itemView.findViewById(R.id.ivVideoSticker);
        }
    }
}
