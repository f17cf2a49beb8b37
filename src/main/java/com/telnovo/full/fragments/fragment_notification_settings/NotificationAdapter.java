/*
 * RecyclerView adapter that shows one row per NotificationType, each with a label and two
 * checkboxes: one for whether the type is on and one for its sound. Binding reads the current
 * values from NotificationPrefs. The per-row listeners write changes back and report them to the
 * IOnStatusChanged passed in. The sound box depends on the on box and is disabled while the type
 * is off.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolderItem> {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Package-visible so the row listeners can report each change through it after writing the
     * preference.
     */
    IOnStatusChanged statusListener;

    /**
     * Row order follows this list, and its size is the item count.
     */
    private List<NotificationType> types;

    public NotificationAdapter(Context ctx, List<NotificationType> types, IOnStatusChanged statusListener) {

        this.context = ctx;

        this.inflater = LayoutInflater.from(context);

        this.types = types;

        this.statusListener = statusListener;

    }

    @Override
    public void onBindViewHolder(final ViewHolderItem myViewHolder, int position)
    {
        final NotificationType type = types.get(position);

        myViewHolder.text.setText(type.getDisplayName());
        // A recycled holder still has the listeners of the type it showed before; they are cleared
        // first so the setChecked calls below write nothing into that type's preferences.
        myViewHolder.activeCheck.setOnCheckedChangeListener(null);
        myViewHolder.soundCheck.setOnCheckedChangeListener(null);
        myViewHolder.activeCheck.setChecked(NotificationPrefs.isActive(type));
        // Attached only after setChecked, so loading the stored value does not fire a write back
        // to preferences.
        myViewHolder.activeCheck.setOnCheckedChangeListener(new NotificationActiveListener(this, type, myViewHolder));
        // Rows whose type is off start with the sound box disabled; the others enabled, whatever
        // the holder showed before.
        myViewHolder.soundCheck.setEnabled(true);
        if(!myViewHolder.activeCheck.isChecked()) {
                myViewHolder.soundCheck.setEnabled(false);
                myViewHolder.soundCheck.setChecked(false);
        }
        // The stored sound value is applied last, so it decides the box's final checked state.
        myViewHolder.soundCheck.setChecked(NotificationPrefs.isSoundActive(type));
        // Attached after the checked state is set, for the same reason as the on-box listener.
        myViewHolder.soundCheck.setOnCheckedChangeListener(new NotificationSoundListener(this, type));
        
        
    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = inflater.inflate(R.layout.notification_adapter_item, parent, false);

        return new ViewHolderItem(view);

    }


    @Override
    public int getItemCount()
    {
        return types.size();
    }

    /**
     * Callbacks the row listeners invoke after each preference write, one for the on flag and one
     * for the sound flag.
     */
    interface IOnStatusChanged {
        void onActiveChanged(NotificationType type, boolean isActive);
        void onSoundChanged(NotificationType type, boolean isActive);
    }

    /**
     * Holds the row's label and its two checkboxes, looked up once when the holder is created and
     * reused on every bind.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView text;

        CheckBox activeCheck;

        CheckBox soundCheck;

        public ViewHolderItem(View itemView) {
            super(itemView);

            this.text = itemView.findViewById(R.id.tvType);

            this.activeCheck = itemView.findViewById(R.id.cbNotificationActive);

            this.soundCheck = itemView.findViewById(R.id.cbSoundActive);
        }
    }

}
