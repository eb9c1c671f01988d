/*
 * Saves a bitmap as a JPEG file in a "neets" folder under the shared pictures directory, then asks
 * the media scanner to index that file. A null bitmap, a folder that cannot be created, or a
 * failed compress or write returns false before the scan request is sent.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    /**
     * Writes the bitmap as a JPEG into Pictures/neets and tells the media scanner, so it shows in
     * the gallery. Returns whether the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "neets");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written;
            try {
                // Quality is 90 of 100. compress can report failure by returning false instead of
                // throwing, so the result is checked once the stream is closed.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            if (!written) {
                return false;
            }
        } catch (IOException e) {
            Logger.e("ImgUtils", "saveImageToGallery: " + e);
            return false;
        }
        // Reached only after the file was fully written, so the scanner never indexes a failed
        // save.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
