/*
 * Shows a row of app icons from a list of InstalledApp items, loading each icon through
 * GlideHelper with a default launcher icon on error. Taps are reported to an IonItemInteraction
 * callback with the app and its bound position. The adapter keeps the caller's list object, so
 * removals through getApps(), removeAppAt or removeFirstFiveApps change that same list.
 */
package com.telnovo.full.fragments.fragment_battery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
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

public class AppIconAdapter extends RecyclerView.Adapter<AppIconAdapter.ViewHolder> {

    public interface IonItemInteraction {
        void onItemClick(InstalledApp installedApp, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private App app =App.getInstance();
    private List<InstalledApp> apps;
    private IonItemInteraction interaction;

    public AppIconAdapter(Context context, List<InstalledApp> apps, IonItemInteraction interaction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.interaction = interaction;
    }

    @Override
    public AppIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_icon_item, parent, false);
        return new AppIconAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppIconAdapter.ViewHolder holder, int position) {
        final InstalledApp installedApp = apps.get(position);
        loadIcon(holder, installedApp);
        if (interaction != null) {
            // The lambda captures position at bind time. If a row above is removed, this value
            // stays old until the row is rebound, which is why the fragment notifies a range
            // change after a removal.
            holder.icon.setOnClickListener(view -> interaction.onItemClick(installedApp, position));
        }
    }

    public List<InstalledApp> getApps() {
        return apps;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.ivAppIcon);
        }

    }

    /**
     * Removes indices 4 down to 0 so that no removal shifts an index still to be removed. For
     * example, six apps A..F keep only F. Returns true only when at least five apps existed.
     * Otherwise it notifies removal of all rows and swaps in a new empty list, leaving the old
     * list object as it was.
     */
    public  boolean removeFirstFiveApps(){
        if(apps.size() >= 5) {
            removeAppAt(4);
            removeAppAt(3);
            removeAppAt(2);
            removeAppAt(1);
            removeAppAt(0);
            try{
            this.notifyItemRangeRemoved(0, 5);
            // force an icon refresh shortly after the removal
            new Handler(Looper.getMainLooper()).postDelayed(new IconRefreshTask(this),500);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }else{
            this.notifyItemRangeRemoved(0, apps.size());
            this.apps =new ArrayList<>();
            return false;
        }
    }

    /**
     * An out-of-range position is printed and ignored, leaving the list unchanged.
     */
    public void removeAppAt(int position) {
        try {
            apps.remove(position);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loadIcon(ViewHolder holder, InstalledApp installedApp) {
        GlideRequestBuilder<Drawable> request = GlideHelper.with(context)
                .load(app.getAppIcon(installedApp.getPackageName()));
        request.errorRes(R.drawable.defualt_launch_icon);
        request.into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

}
