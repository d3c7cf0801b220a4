/*
 * Downloads bitmaps and keeps them in two caches: an in-memory cache owned by DiabloService and
 * JPEG files under a DiabloGolf folder in the app's external files directory. The on-disk file for
 * an image is located by resolving its URL string as a relative path under that folder, so
 * fetchImageFromUrl, saveBitmap and deleteBitmap all reach the same file. getDiabloImg uses the
 * memory cache and the service's own input stream, while fetchImageFromUrl uses the disk cache and
 * a plain URL download. Network and file errors are logged and turned into a null result or a
 * skipped save, never thrown.
 */
package com.obrebex.ghin.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrebex.ghin.model.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

public class DiabloImageService {
    private static final String TAG = "DiabloImageService";

    /**
     * Works on the same DiabloGolf-relative path that saveBitmap writes for the given URL.
     */
    public static void deleteBitmap(Context c, String url) {

        String path = c.getExternalFilesDir(null).toString() + "/DiabloGolf";
        File dir = new File(path, url);

        Logger.LogInfo(TAG, "Deleting cached image from: " + dir.getAbsolutePath());

        dir.mkdirs();
        if (dir.exists()) {
            dir.delete();
        }
    }

    /**
     * Passing null starts from the DiabloGolf folder. Subdirectories are emptied recursively
     * before the folder itself is deleted, because File.delete cannot remove a directory that
     * still has entries.
     */
    public static void deleteDiabloImageCache(Context c, File rootDir) {
        if (rootDir == null) {
            String path = c.getExternalFilesDir(null).toString();
            rootDir = new File(path + "/DiabloGolf");
        }

        if (rootDir.exists()) {
            File[] files = rootDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        Logger.LogInfo(TAG, "Deleting path " + rootDir + " but must delete files first");
                        deleteDiabloImageCache(c, files[i]);
                    } else {
                        Logger.LogInfo(TAG, "Delete file " + files[i].toString());
                        files[i].delete();
                    }
                }
            }
        }

        // This also runs when the folder does not exist, in which case the delete fails and only
        // the log message differs.
        if (rootDir.delete()) {
            Logger.LogInfo(TAG, "Deleted path " + rootDir.toString());
        } else {
            Logger.LogInfo(TAG, "Could not delete path " + rootDir.toString());
        }
    }

    /**
     * Returns null for a null URL or when external storage is unavailable. When shouldCache is set
     * and the file exists, the bitmap is decoded from disk. Otherwise it is downloaded and always
     * written to disk, even when shouldCache is false.
     */
    public static Bitmap fetchImageFromUrl(String url, boolean shouldCache, Context c) {
        Bitmap bitmap = null;

        if (url != null) {
            if (c.getExternalFilesDir(null) == null) return null;

            String path = c.getExternalFilesDir(null).toString() + "/DiabloGolf";
            File dir = new File(path, url);

            if (shouldCache && dir.exists()) {
                Logger.LogInfo(TAG, "Image already cached: " + dir);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, halving the
                // memory of images read from disk.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;

                bitmap = BitmapFactory.decodeFile(dir.getAbsolutePath(), options);
            } else {
                try {
                    bitmap = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
                } catch (MalformedURLException e) {
                    Logger.LogStacktrace(e);
                } catch (IOException e) {
                    Logger.LogStacktrace(e);
                }

                if (bitmap != null) {
                    Logger.LogInfo(TAG, "Saving bitmap: " + url);
                    saveBitmap(bitmap, url, c);
                }
            }
        }

        return bitmap;
    }

    /**
     * Checks the shared memory cache first, and only on a miss decodes from the service stream and
     * stores the result under the same URL. Any listed failure is logged and the result stays
     * null.
     */
    public static Bitmap getDiabloImg(String url) {
        Logger.LogInfo(TAG, "Getting image for " + url);

        // if we have the image in our cache, go grab it.
        Bitmap result = DiabloService.get().getBitmapFromMemCache(url);

        if (result != null) {
            Logger.LogInfo(TAG, "Image is already in our cache " + url);
            return result;
        }

        Logger.LogInfo(TAG, "Image is not in our cache, fetching it from Diablo " + url);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution.
        options.inSampleSize = 1;

        try {
            InputStream is = DiabloService.get().getInputStream(url);

            result = BitmapFactory.decodeStream(is, null, options);

            // Add the new Bitmap to our cache for next time
            if (url != null && result != null) {
                DiabloService.get().addBitmapToMemoryCache(url, result);
            }

            is.close();
        } catch (ConnectException e) {
            Logger.LogError(TAG, "There was a problem connecting to the service at " + url, e);
        } catch (SocketTimeoutException e) {
            Logger.LogError(TAG, "There was a problem getting(Timeout)", e);
        } catch (TimeoutException e) {
            Logger.LogError(TAG, "There was a problem getting(Timeout)", e);
        } catch (FileNotFoundException e) {
            Logger.LogError(TAG, "File not found " + url, e);
        } catch (IOException e) {
            Logger.LogError(TAG, "There was a problem getting the image from Diablo " + url, e);
        } catch (InterruptedException e) {
            Logger.LogStacktrace(e);
        }

        return result;
    }

    /**
     * Downloads and decodes with no caching at all, returning null on a malformed URL or an I/O
     * error.
     */
    public static Bitmap loadBitmap(String url) {

        try {
            return BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
        } catch (MalformedURLException e) {
            Logger.LogStacktrace(e);
        } catch (IOException e) {
            Logger.LogStacktrace(e);
        }

        return null;
    }

    /**
     * Always returns the target file, even when nothing was written because storage was not
     * writable or compressing failed. Callers cannot tell from the result whether the file exists.
     */
    public static File saveBitmap(Bitmap bitmap, String url, Context c) {

        String path = c.getExternalFilesDir(null).toString() + "/DiabloGolf";
        File dir = new File(path, url);

        if (!DiabloService.isExternalStorageWritable()) {
            Logger.LogInfo(TAG, "Cannot save file " + url + " the external storage is not writeable");
            return dir;
        }

        File parentDir = dir.getParentFile();
        // Parent folders are created because path separators in the URL become nested
        // subdirectories under DiabloGolf.
        if (!parentDir.exists()) parentDir.mkdirs();

        OutputStream out = null;
        try {
            out = new FileOutputStream(dir);

            // The image is saved as JPEG at quality 90 whatever format it was downloaded in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            Logger.LogInfo(TAG, "File Saved: " + dir);
        } catch (Exception w) {
            Logger.LogInfo(TAG, "save Bitmap failed");
        }

        return dir;
    }
}
