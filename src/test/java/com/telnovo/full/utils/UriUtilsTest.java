/*
 * Writes an empty file into the app's files directory and turns its file Uri into a content Uri
 * under the app's provider authority. A Uri for a file that was never created must throw
 * FileNotFoundException.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.telnovo.full.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    @Test
    public void aSavedFileIsSharedThroughTheProviderAndAMissingOneFails() throws Exception {
        com.telnovo.full.fragments.Screens.forgetFileProviderRoots();
        File file = new File(App.getInstance().getFilesDir(), "score.png");
        // The file has to exist, since the second half shows that a missing file fails to convert.
        new FileOutputStream(file).close();

        Uri shared = UriUtils.getShareableUri(App.getInstance(), Uri.fromFile(file));
        assertEquals("content", shared.getScheme());
        assertEquals("com.telnovo.full.provider", shared.getAuthority());

        try {
            UriUtils.getShareableUri(App.getInstance(), Uri.fromFile(new File(file.getParent(), "gone.png")));
            fail("a missing file has nothing to share");
        } catch (FileNotFoundException expected) {
        }
    }
}
