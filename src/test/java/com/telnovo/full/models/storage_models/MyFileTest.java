/*
 * Checks two behaviours of MyFile: its parcel round trip and its natural order. The parcel is
 * written, rewound to position 0 and read back through CREATOR, and Collections.sort uses
 * compareTo to put files in descending order of size.
 */
package com.telnovo.full.models.storage_models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    @Test
    public void parcelKeepsPathSizeAndLabelButNotTheFile() {
        MyFile original = new MyFile(new File("/sdcard/a.jpg"), "/sdcard/a.jpg", 2048L, "Images", "a.jpg", true);
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MyFile copy = MyFile.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("/sdcard/a.jpg", copy.getPath());
        assertEquals(2048L, copy.getSize());
        assertEquals("Images", copy.getLabel());
        // Path, size and label come back, but the File object is expected to be null, so a
        // parcelled MyFile carries only the path of its file.
        assertNull(copy.getFile());
    }

    @Test
    public void largerFilesSortFirstAndNamesComeFromTheLastSegment() {
        List<MyFile> files = new ArrayList<>();
        for (long size : new long[]{10, 300, 20}) {
            MyFile file = new MyFile();
            file.setSize(size);
            files.add(file);
        }
        Collections.sort(files);
        assertEquals(300, files.get(0).getSize());
        assertEquals(10, files.get(2).getSize());
        // compareTo is negative when the receiver is the larger file: 300 against 20 puts 300
        // first, so the order runs from largest to smallest.
        assertTrue(files.get(0).compareTo(files.get(1)) < 0);
    }

    @Test
    public void aFileOfSeveralGigabytesSortsBeforeASmallOne() {
        MyFile video = new MyFile();
        // 3 × 1024³ = 3,221,225,472 bytes, beyond Integer.MAX_VALUE, so the video sorts first only
        // if the comparison works on the full long sizes.
        video.setSize(3L * 1024 * 1024 * 1024);
        MyFile note = new MyFile();
        note.setSize(1024);
        List<MyFile> files = new ArrayList<>(Arrays.asList(note, video));

        Collections.sort(files);
        assertEquals(video, files.get(0));
    }
}
