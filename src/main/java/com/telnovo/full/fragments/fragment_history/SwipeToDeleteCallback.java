/*
 * Swipe-to-delete for the history list. Rows can be swiped left or right, while the header row at
 * position 0 takes no swipe and gets no drawing. A completed swipe calls
 * HistoryAdapter.removeItem. During the swipe a dark gray strip and a delete icon are drawn behind
 * the row on the side it is moving away from.
 */
package com.telnovo.full.fragments.fragment_history;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private HistoryAdapter adapter;
    private Drawable deleteIcon;
    private ColorDrawable background;

    public SwipeToDeleteCallback(HistoryAdapter adapter) {
        // No drag directions are allowed, only left and right swipes.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        // The icon comes from the platform's own drawables and uses the adapter's activity as its
        // context.
        deleteIcon = ContextCompat.getDrawable(this.adapter.getActivity(), android.R.drawable.ic_menu_delete);
        background = new ColorDrawable(Color.DKGRAY);
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target
    ) {
        // Returning false rejects any move, so rows cannot be reordered.
        return false;
    }

    /**
     * The header row (position 0) takes no swipe; every record row can be swiped either way.
     */
    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() == 0 ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position already includes the header offset, so it matches the adapter's
        // records index.
        int position = viewHolder.getAdapterPosition();
        adapter.removeItem(position);
    }

    @Override
    public void onChildDraw(
            Canvas c,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive
    ) {
        // The header row cannot be swiped away
        if (viewHolder.getAdapterPosition() == 0) {
            return;
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;

        // The strip reaches 20 px past the row's moving edge. For example, a right swipe of dX =
        // 100 on a row with left = 0 sets the bounds from 0 to 120. A left swipe of -100 with
        // right = 1080 sets them from 960 to 1080.
        if (dX > 0) {
            background.setBounds(itemView.getLeft(), itemView.getTop(),
                    itemView.getLeft() + (((int) dX) + 20), itemView.getBottom());

        } else if (dX < 0) {
            background.setBounds(itemView.getRight() + ((int) dX) - 20,
                    itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            background.setBounds(0, 0, 0, 0);
        }
        background.draw(c);

        // The horizontal margin equals the vertical gap, so the icon sits an equal distance from
        // the top and from the side. For a 120 px row and a 48 px icon, the margin is 36 and
        // iconTop is top + 36.
        int iconMargin = (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();

        // On a right swipe the icon is placed at the row's left edge, and on a left swipe at its
        // right edge. At dX = 0 the strip collapses to empty bounds.
        if (dX > 0) {
            int iconLeft = itemView.getLeft() + iconMargin;
            int iconRight = itemView.getLeft() + iconMargin + deleteIcon.getIntrinsicWidth();
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (((int) dX) + 20), itemView.getBottom());
        } else if (dX < 0) {
            // For right = 1080, margin 36 and a 48 px icon, the icon spans 996 to 1044.
            int iconLeft = itemView.getRight() - iconMargin - deleteIcon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMargin;
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            background.setBounds(itemView.getRight() + ((int) dX) - 20, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(c);
        // The icon is drawn after the background so it shows on top of the strip.
        deleteIcon.draw(c);
    }
}
