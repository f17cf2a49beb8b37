/*
 * Checks that the filter adapter, given thumbnails and a source photo, renders the source through
 * the filter at the tapped position and hands the result to its callback. OpenCV must be loaded
 * before the adapter is used.
 */
package com.telnovo.full.adapters.filters;

import static com.telnovo.full.utils.image.BitmapFiltersTest.assertRgb;
import static com.telnovo.full.utils.image.BitmapFiltersTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.telnovo.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    @Test
    public void tappingAFilterThumbnailHandsOnTheSourcePhotoInThatFilter() {
        assertTrue(OpenCVLoader.initDebug());
        Bitmap source = solid(Color.rgb(200, 100, 50));
        ArrayList<Bitmap> thumbnails = new ArrayList<>();
        // Eleven thumbnails cover positions 0 to 10, so binding position 8 has an entry to show.
        // Being 4 px wide, they cannot pass the 16 px width check, so that check shows the
        // callback got the filtered source and not a thumbnail.
        for (int i = 0; i <= 10; i++) thumbnails.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Bitmap[] selected = new Bitmap[1];
        FilterAdapter adapter = new FilterAdapter(thumbnails, source, result -> selected[0] = result);
        FilterAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 8);
        holder.itemView.findViewById(R.id.imgFilterView).performClick();

        // 0.299·200 + 0.587·100 + 0.114·50 = 59.8 + 58.7 + 5.7 = 124.2, so every channel of the
        // filtered pixel is expected to read 124.
        assertEquals(16, selected[0].getWidth());
        // grayscale: 0.299 R + 0.587 G + 0.114 B
        assertRgb(124, 124, 124, selected[0].getPixel(5, 5));
    }

}
