package com.velvenia.neets.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * The last path segment, e.g. "/sdcard/DCIM/a.mp4" gives "a.mp4".
     */
    public static String splitFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * Splits a file name at its last dot: part 0 is the base name, part 1 the extension without
     * the dot, e.g. ("a.b.mp4", 0) gives "a.b" and ("a.b.mp4", 1) gives "mp4". A name without a
     * dot is all base name and has an empty extension.
     */
    public static String SplitName(String fileName, int part) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return part == 0 ? fileName : "";
        }
        return part == 0 ? fileName.substring(0, dot) : fileName.substring(dot + 1);
    }

    /**
     * The uri another app (the camera) may write the file through: on Android 7 and later a
     * content uri from the app's FileProvider, before that a file uri.
     */
    public static Uri shareableUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context.getApplicationContext(),
                context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }

    /**
     * The file path behind a file:// or content:// uri (reading the media store's DATA column),
     * or null when there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
