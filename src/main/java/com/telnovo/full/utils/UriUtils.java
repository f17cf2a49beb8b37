package com.telnovo.full.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UriUtils {

    /** The FileProvider authority declared in the manifest. */
    public static final String AUTHORITY = "com.telnovo.full.provider";

    /**
     * Turns a file:// Uri into a content:// Uri that other apps may read through the app's
     * FileProvider. A content Uri is returned as it is; a file that does not exist throws.
     */
    public static Uri getShareableUri(Context context, Uri fileUri) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(fileUri.getScheme())) {
            return fileUri;
        }
        File file = new File(fileUri.getPath());
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
