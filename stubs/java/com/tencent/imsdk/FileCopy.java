// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
// Package-private helper: copies a message's stored file to where the app asks for it.
package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileCopy {

    static final int ERR_FILE = 6004;

    private FileCopy() {
    }

    /** Copies source to path and reports the result to callBack. */
    static void copy(String source, String path, TIMCallBack callBack) {
        if (source == null || !new File(source).isFile()) {
            callBack.onError(ERR_FILE, "file not found: " + source);
            return;
        }
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callBack.onError(ERR_FILE, "copy failed: " + e.getMessage());
            return;
        }
        callBack.onSuccess();
    }
}
