/*
 * Fetches images by URL into a file in the app cache directory and copies such files into the
 * app's external pictures folder. loadImage wraps the fetch in a Flowable that buffers under
 * backpressure; nothing runs until it is subscribed, and it runs on the subscriber's scheduler.
 * downloadImage consults the shared BitmapMemoryCache first and opens an HTTP connection only on a
 * miss.
 */
package com.su.ann.storage;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.su.ann.util.BitmapMemoryCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageStore {
    public static Flowable<File> loadImage(Context context, String url) {
        return Flowable.create(ImageDownloadSource.create(context, url), BackpressureStrategy.BUFFER);
    }

    /**
     * Uses the cached bitmap for the URL when present, otherwise downloads and caches it. A network
     * error, or an answer that is not an image, is thrown.
     */
    static File downloadImage(Context context, String url) throws Exception {
        Bitmap image = BitmapMemoryCache.getInstance().get(url);

        Log.d("TAG", "Key: " + url);
        Log.d("TAG", "Bitmap: " + image);

        if (image == null) {
            try {
                URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                try {
                    image = BitmapFactory.decodeStream(conn.getInputStream());
                } finally {
                    // The connection is closed even when decoding throws.
                    conn.disconnect();
                }
                // decodeStream signals data it cannot decode with null, which is turned into an
                // IOException here.
                if (image == null) {
                    throw new IOException("Not an image: " + url);
                }
                // Set in cache
                BitmapMemoryCache.getInstance().put(url, image);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }

        // Every call writes the same file name, so a later download overwrites the file returned
        // by an earlier one.
        File f = new File(context.getCacheDir(), "temp.jpg");
        f.createNewFile();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The file content is PNG-encoded whatever format the source image had.
        image.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(f);
        try {
            fos.write(bitmapdata);
            fos.flush();
        } finally {
            fos.close();
        }

        return f;
    }

    /**
     * Copies the file byte for byte into the app-specific Pictures directory, naming the copy from
     * albumName and the current time in milliseconds. On an IOException it logs and still returns
     * that path, whose file may then be missing or incomplete.
     */
    public static File saveToGallery(Activity activity, File f, String albumName) {
        File outFile = null;
        try {
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            outFile = new File(storageDir, albumName + "_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream outStream = new FileOutputStream(outFile);
            try {
                FileInputStream inStream = new FileInputStream(f);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, length);
                    }
                } finally {
                    inStream.close();
                }
            } finally {
                outStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outFile;
    }
}
