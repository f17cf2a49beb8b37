/*
 * Fills a RecyclerView with MainMenuItem rows, each showing a title and an icon. Rows are inflated
 * from one layout and cached in ViewHolder. Each bind attaches a MenuItemClickListener that holds
 * this adapter and the bound item, so a click reaches the IOnItemInteraction listener with that
 * item. Titles can be changed on the enum constants, then redrawn with refreshItem.
 */
package com.telnovo.full.activities.main_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.LocaleUtils;

import java.util.List;

public class MainMenuAdapter extends
        RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {

    private List<MainMenuItem> items;

    // Listener notified when a menu item is clicked
    IOnItemInteraction listener;

    // Context this adapter was created with
    private Context context;

    private LayoutInflater inflater;

    /*
        Constructor
     */
    public MainMenuAdapter(Context context, List<MainMenuItem> items, IOnItemInteraction listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainMenuItem menuItem = items.get(position);
        // In a right-to-left locale the title is wrapped on both sides with the rtl_symbol string.
        if (LocaleUtils.isRightToLeft()) {
            holder.menuItemTxt.setText(App.getStringRes(R.string.rtl_symbol) + menuItem.getTitle() + App.getStringRes(R.string.rtl_symbol));
        } else
            holder.menuItemTxt.setText(menuItem.getTitle());

        holder.menuItemIcon.setImageResource(menuItem.getIconRes());


        // A fresh listener is set on every bind, so a recycled row reports the item it currently
        // shows and not the one it showed before.
        holder.menuItemWrapper.setOnClickListener(new MenuItemClickListener(this, menuItem));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View rowView = inflater.inflate(R.layout.main_menu_item, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the item at this position again, after its title was changed in place. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View menuItemWrapper;
        ImageView menuItemIcon;
        TextView menuItemTxt;

        public ViewHolder(View v) {
            super(v);

            menuItemWrapper = v.findViewById(R.id.menuItemWrapper);
            menuItemIcon = v.findViewById(R.id.menuItemIcon);
            menuItemTxt = v.findViewById(R.id.menuItemTxt);
        }
    }


    /**
     * Receives the MainMenuItem whose row was tapped.
     */
    public interface IOnItemInteraction {
        void onMenuItemClick(MainMenuItem menuItem);
    }
}
