/*
 * Stores and reads strings as files in the app cache directory, one file per name. Both methods
 * turn I/O failures into log entries: writeString then leaves the file unwritten or partly
 * written, and readString returns null, as it also does for null arguments or a file never
 * written.
 */
package com.su.ann.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * API for writing to, and reading from, a file cache.
 */
public class FileCache {

    /**
     * Writes the cache to the given file name.
     */
    public static void writeString(Context context, String fileName, String content) {

        if (context == null || fileName == null || content == null) {
            return;
        }

        File cacheFile = new File(context.getCacheDir(), fileName);

        try {
            // createNewFile returns false when the file already exists; the stream opened next
            // truncates it either way.
            cacheFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                // getBytes here and new String in readString both use the platform default
                // charset, so text reads back as written on the same platform.
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException ffe) {
            Log.e(FileCache.class.getName(), ffe.getMessage(), ffe);
        } catch (IOException e) {
            Log.e(FileCache.class.getName(), e.getMessage(), e);
        }
    }

    /**
     * Reads the cache from the given file name.
     */
    public static String readString(Context context, String fileName) {

        if (context == null || fileName == null) {
            return null;
        }

        String output = null;

        try {
            File cacheFile = new File(context.getCacheDir(), fileName);

            FileInputStream fis = new FileInputStream(cacheFile);
            try {
                ByteArrayOutputStream output_bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    output_bytes.write(buffer, 0, length);
                }

                output = new String(output_bytes.toByteArray());

                output_bytes.close();
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException ffe) {
            // A missing file is expected before the first write, so it is only warned about.
            Log.w(FileCache.class.getName(), "Cache file [" + fileName + "] has not yet been instantiated.");
        } catch (IOException e) {
            Log.e(FileCache.class.getName(), e.getMessage(), e);
        }

        return output;
    }
}
