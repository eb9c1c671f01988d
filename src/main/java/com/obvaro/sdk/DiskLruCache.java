package com.obvaro.sdk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * A small least-recently-used cache of files in one directory. Each entry has a key (letters,
 * digits, '_' and '-') and valueCount values, stored as the files "key.0", "key.1", ... Values are
 * written through an Editor into temporary files and replace the old values only on commit().
 * When the total size passes maxSize, the entries used longest ago are deleted. Use order is kept
 * in the files' modification times, so it survives reopening. A directory written with another
 * appVersion or valueCount is emptied on open.
 */
public final class DiskLruCache {
    private static final String VERSION_FILE = "cache.version";
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /**
     * Key to the entry's total size, least recently used first.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readVersion(versionFile))) {
            deleteContents(directory);
            BufferedWriter writer = new BufferedWriter(new FileWriter(versionFile));
            try {
                writer.write(version);
            } finally {
                writer.close();
            }
        }
        cache.load();
        return cache;
    }

    private static String readVersion(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            Scanner scanner = new Scanner(file, "UTF-8");
            try {
                return scanner.hasNextLine() ? scanner.nextLine().trim() : null;
            } finally {
                scanner.close();
            }
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Rebuilds the index from the files: complete entries in order of last use; leftover
     * temporary files and incomplete entries are deleted.
     */
    private void load() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        final Map<String, Long> lastUsed = new LinkedHashMap<>();
        Map<String, Long> sizes = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (File f : files) {
            String name = f.getName();
            if (name.equals(VERSION_FILE)) {
                continue;
            }
            if (name.endsWith(TMP_SUFFIX)) {
                f.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            String key = name.substring(0, dot);
            Long previous = lastUsed.get(key);
            lastUsed.put(key, previous == null ? f.lastModified() : Math.max(previous, f.lastModified()));
            Long s = sizes.get(key);
            sizes.put(key, (s == null ? 0 : s) + f.length());
            Integer c = counts.get(key);
            counts.put(key, (c == null ? 0 : c) + 1);
        }
        List<String> keys = new ArrayList<>(lastUsed.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(lastUsed.get(a), lastUsed.get(b));
            }
        });
        for (String key : keys) {
            if (counts.get(key) != valueCount) {
                for (int i = 0; i < valueCount; i++) {
                    valueFile(key, i).delete();
                }
                continue;
            }
            entries.put(key, sizes.get(key));
            size += sizes.get(key);
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tempFile(String key, int index) {
        return new File(directory, key + "." + index + TMP_SUFFIX);
    }

    private static void validateKey(String key) {
        if (key == null || !key.matches("[a-zA-Z0-9_-]{1,120}")) {
            throw new IllegalArgumentException("keys must match [a-zA-Z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /**
     * The entry's values, or null when there is no complete entry for the key. Reading counts as
     * a use.
     */
    public synchronized Snapshot get(String key) throws IOException {
        validateKey(key);
        if (!entries.containsKey(key)) {
            return null;
        }
        entries.get(key);
        InputStream[] ins = new InputStream[valueCount];
        long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i);
                file.setLastModified(now);
                ins[i] = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            // A value file went missing behind the cache's back: the entry is gone.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            removeEntry(key);
            return null;
        }
        return new Snapshot(ins);
    }

    /**
     * An editor for the key's values. Values not written keep their current content (an entry
     * without content for every value cannot be committed).
     */
    public synchronized Editor edit(String key) throws IOException {
        validateKey(key);
        return new Editor(key);
    }

    private boolean removeEntry(String key) {
        Long removed = entries.remove(key);
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
        if (removed != null) {
            size -= removed;
            return true;
        }
        return false;
    }

    private synchronized void commitEdit(Editor editor) throws IOException {
        String key = editor.key;
        for (int i = 0; i < valueCount; i++) {
            if (!editor.written[i] && !valueFile(key, i).exists()) {
                abortEdit(editor);
                throw new IllegalStateException("newly created entry didn't create value for index " + i);
            }
        }
        long now = System.currentTimeMillis();
        long newSize = 0;
        for (int i = 0; i < valueCount; i++) {
            File value = valueFile(key, i);
            if (editor.written[i]) {
                File tmp = tempFile(key, i);
                value.delete();
                if (!tmp.renameTo(value)) {
                    throw new IOException("cannot rename " + tmp + " to " + value);
                }
            }
            value.setLastModified(now);
            newSize += value.length();
        }
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        entries.put(key, newSize);
        size += newSize;
        trimToSize();
    }

    private synchronized void abortEdit(Editor editor) {
        for (int i = 0; i < valueCount; i++) {
            tempFile(editor.key, i).delete();
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            it.remove();
            size -= eldest.getValue();
            for (int i = 0; i < valueCount; i++) {
                valueFile(eldest.getKey(), i).delete();
            }
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is being discarded
            }
        }
    }

    /**
     * The values of one entry as it was when get() was called.
     */
    public final class Snapshot {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Writes new values of one entry; nothing changes until commit().
     */
    public final class Editor {
        private final String key;
        private final boolean[] written = new boolean[valueCount];
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        /**
         * A stream that writes the value at index. Closing it is up to the caller; commit()
         * publishes what was written.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            if (done) {
                throw new IllegalStateException("editor already committed or aborted");
            }
            written[index] = true;
            return new FileOutputStream(tempFile(key, index));
        }

        public void commit() throws IOException {
            if (done) {
                throw new IllegalStateException("editor already committed or aborted");
            }
            done = true;
            commitEdit(this);
        }

        public void abort() {
            if (!done) {
                done = true;
                abortEdit(this);
            }
        }
    }
}
