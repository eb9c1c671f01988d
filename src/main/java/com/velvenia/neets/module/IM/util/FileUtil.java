package com.velvenia.neets.module.IM.util;

import android.content.Context;

import com.velvenia.neets.module.mvp.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files of the chat: the cache of downloaded message images (named by their uuid) and temporary
 * files for photos, recordings and played voice messages. They live in the app's external cache
 * directory (the internal one when there is no external storage).
 */
public class FileUtil {

    public enum FileType {
        IMG(".jpg"),
        AUDIO(".m4a");

        private final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }
    }

    private FileUtil() {
    }

    private static File getCacheDir() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new empty file of the given type in the cache directory, or null when it cannot be created.
     */
    public static File getTempFile(FileType type) {
        try {
            return File.createTempFile("tmp", type.suffix, getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Path of the cached file with this name (e.g. an image uuid); the file may not exist yet.
     */
    public static String getCacheFilePath(String fileName) {
        return new File(getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * Whether the cached file with this name exists and holds data.
     */
    public static boolean isCacheFileExist(String fileName) {
        File file = new File(getCacheFilePath(fileName));
        return file.isFile() && file.length() > 0;
    }
}
