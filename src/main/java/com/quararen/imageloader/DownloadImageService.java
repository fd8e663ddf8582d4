/*
 * Runnable that loads an image through Glide at its original size and writes it as a JPEG into a
 * subfolder of the public Pictures directory. It then optionally inserts the file into MediaStore
 * and asks the media scanner to index it. run blocks on Glide's get, so it must run off the main
 * thread; GlideLoader.download starts it on a new Thread. The listener gets onSuccess with the
 * bitmap when the file exists afterwards, and onError when the file is missing or any exception is
 * thrown.
 */
package com.quararen.imageloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @describe 下载的多线程任务
 */
public class DownloadImageService implements Runnable {

    private Context context;
    private String imageUrl;
    private ImageLoadListener listener;
    private boolean saveToGallery;
    /**
     * Holds the subfolder name from the constructor until saveBitmap reassigns it to the generated
     * file name.
     */
    private String fileName;
    /**
     * Set only by saveBitmap, so it stays null when no bitmap was loaded.
     */
    private File imageFile;

    public DownloadImageService(Context context, String imageUrl, boolean saveToGallery, String fileName,
                                ImageLoadListener listener) {
        this.imageUrl = imageUrl;
        this.listener = listener;
        this.context = context;
        this.saveToGallery = saveToGallery;
        this.fileName = fileName;
    }

    private   void saveBitmap(Context context, Bitmap mBitmap) {
        File imgFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        File appDirectory = new File(imgFolder, fileName);
        if (!appDirectory.exists()) {
            // The result of mkdirs is ignored; if the folder can't be made, the FileOutputStream
            // below throws FileNotFoundException, which is logged, and run later finds no file and
            // reports onError.
            appDirectory.mkdirs();
        }
        // From here on fileName is the file's own name, the current time in milliseconds plus
        // .jpg, and insertImage uses it as the title.
        fileName = System.currentTimeMillis() + ".jpg";
        imageFile = new File(appDirectory, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // 100 is the highest JPEG quality.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released whether or not compress or flush
            // failed.
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // save to gallery
        if (saveToGallery) {

            try {
                // Inserts the saved file into MediaStore with fileName as the title and no
                // description; a missing file is only logged.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName,
                        null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                new File(imageFile.getPath()))));
    }


    @Override
    public void run() {
        try {
            Bitmap srcBitmap = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            if (srcBitmap != null) {
                saveBitmap(context, srcBitmap);
            }
            // The srcBitmap check comes before imageFile.exists(), so imageFile is only
            // dereferenced after saveBitmap has set it; a null bitmap without an exception
            // triggers neither callback.
            if (listener != null && srcBitmap != null && imageFile.exists()) {
                listener.onSuccess(srcBitmap);
            } else if (listener != null && srcBitmap != null) {
                listener.onError(new FileNotFoundException(imageFile.getAbsolutePath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from loading or saving, including an interrupted or failed fetch, is
            // logged and passed to onError.
            if (listener != null) {
                listener.onError(e);
            }
        }

    }
}
