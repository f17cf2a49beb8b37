/*
 * Lays out a real five-column grid of ten 20×20 cells in a 500×500 RecyclerView, so each cell has
 * an adapter position the decoration can read. It then asks GridSpacingDecoration(5, 30, false)
 * for every cell's offsets and checks them. With 30 px spacing over five columns, each cell gives
 * up 24 px horizontally, and its left offset grows by 6 px per column.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cooler grid's spacing: five columns, 30 px between them and between rows, none at the outer
 * edges (includeEdge false, as CoolerFragment sets it up).
 */
@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    @Test
    public void gapsBetweenColumnsAndRowsAreTheSpacingAndTheEdgesStayBare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // The measure and layout pass attaches the cells; findViewByPosition returns null without
        // it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 500, 500);

        // The decoration is not added to the grid; getItemOffsets is called directly, so the
        // layout above is unaffected.
        GridSpacingDecoration decoration = new GridSpacingDecoration(5, 30, false);
        Rect[] offsets = new Rect[10];
        for (int i = 0; i < 10; i++) {
            offsets[i] = new Rect();
            View cell = grid.getLayoutManager().findViewByPosition(i);
            decoration.getItemOffsets(offsets[i], cell, grid, new RecyclerView.State());
        }

        // columns 0..4: left 0, 6, 12, 18, 24 and right 24, 18, 12, 6, 0
        for (int column = 0; column < 5; column++) {
            // Left is 6 × column (30 / 5 per step) and right is 24 − 6 × column; for column 2 that
            // gives 12 and 12.
            assertEquals(column * 6, offsets[column].left);
            assertEquals(24 - column * 6, offsets[column].right);
        }
        for (int column = 0; column < 4; column++) {
            // Adjacent cells together make the full gap: column 1's right of 18 plus column 2's
            // left of 12 is 30.
            assertEquals(30, offsets[column].right + offsets[column + 1].left);
        }
        // the first row has no top gap, the second is 30 below it
        assertEquals(0, offsets[2].top);
        assertEquals(30, offsets[7].top);
        // Cells in the same column share the same left offset, whatever their row.
        assertEquals(offsets[2].left, offsets[7].left);
    }
}
