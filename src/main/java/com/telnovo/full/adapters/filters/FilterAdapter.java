/*
 * Shows a list of ready-made filter preview bitmaps in a RecyclerView and turns a tap on a preview
 * into a filtered copy of the source bitmap. onCreateViewHolder inflates each row, and
 * onBindViewHolder puts the preview at that position into the row's image. It then attaches a
 * FilterClickListener holding this adapter and the position. That listener reads the adapter's
 * sourceBitmap and listener fields directly, which is why they are package-visible.
 */
package com.telnovo.full.adapters.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * The full image that filters are applied to; the bitmaps in the list are only displayed.
     */
    Bitmap sourceBitmap;
    FilterListener listener;
    private Context context;
    private ArrayList<Bitmap> bitmaps;

    public FilterAdapter(ArrayList<Bitmap> bitmaps, Bitmap sourceBitmap, FilterListener listener) {
        this.bitmaps = bitmaps;
        this.sourceBitmap = sourceBitmap;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Bitmap currentPreview = bitmaps.get(position);
        holder.thumbnail.setImageBitmap(currentPreview);
        // The position is handed to applyFilter on a tap, so the order of the preview list decides
        // which filter each row triggers.
        holder.thumbnail.setOnClickListener(new FilterClickListener(this, position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewItem = layoutInflater.inflate(R.layout.row_filter_view, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgFilterView);
        }
    }
}
