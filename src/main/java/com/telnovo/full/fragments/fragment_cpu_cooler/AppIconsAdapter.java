/*
 * RecyclerView adapter that shows one app icon per InstalledApp and trims its list from the front
 * in batches of five. It keeps the list it is given by reference, so the caller's list and this
 * adapter share the same items until a trim with fewer than five left swaps in a new empty one.
 * Icons load through GlideHelper from App.getAppIcon by package name, with a default drawable on
 * failure. The context for loading is captured in onCreateViewHolder, so binding relies on a
 * holder having been created first.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.GlideRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class AppIconsAdapter extends RecyclerView.Adapter<AppIconsAdapter.MyViewHolder> {
    private App app = App.getInstance();
    private List<InstalledApp> items;
    private Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.appImage);
        }
    }

    public AppIconsAdapter(List<InstalledApp> items) {
        this.items = items;
    }

    /**
     * Any failure from remove, such as an index past the end, is printed and ignored, so a trim
     * never throws from here.
     */
    private void removeItem(int index) {
        try {
            items.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final InstalledApp model = items.get(position);
        bindAppIcon(holder, model);
    }

    /**
     * Removes the first five items and returns true; with fewer than five, it reports removal of
     * all of them, replaces the list with an empty one and returns false. Example: with 7 items,
     * indexes 4 down to 0 go and 2 remain; the next call clears those 2.
     */
    public boolean removeExtraItems() {
        if (items.size() >= 5) {
            // Removing from the highest index down keeps the lower indexes pointing at the
            // original first five entries.
            removeItem(4);
            removeItem(3);
            removeItem(2);
            removeItem(1);
            removeItem(0);
            try {
                notifyItemRangeRemoved(0, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            // The removal range uses the old size, read before items is replaced; the previous
            // list object itself is not emptied.
            notifyItemRangeRemoved(0, items.size());
            items = new ArrayList<>();
            return false;
        }

    }

    private void bindAppIcon(final MyViewHolder holder, InstalledApp model) {
        // Uses the context stored in onCreateViewHolder, since this method has no parent view of
        // its own.
        GlideRequestBuilder<Drawable> request = GlideHelper.with(context).load(app.getAppIcon(model.getPackageName()));
        request.errorRes(R.drawable.defualt_launch_icon);
        request.into(holder.icon);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for bindAppIcon, which needs a context for Glide.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apps_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
