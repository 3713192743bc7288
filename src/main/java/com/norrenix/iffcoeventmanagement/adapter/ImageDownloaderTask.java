/*
 * Fetches in doInBackground off the main thread and delivers the result through onPostExecute on
 * the main thread. Any failure along the way yields null, which onPostExecute ignores, so the view
 * keeps its previous image.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the URL given to execute and shows it in the ImageView, if that view is
 * still there when the download ends.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "ImageDownloaderTask";
    /**
     * Weak, so a slow download does not keep a closed screen's view in memory.
     */
    private final WeakReference<ImageView> imageViewReference;

    public ImageDownloaderTask(ImageView imageView) {
        imageViewReference = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200, such as 404, yields no image and the body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and onPostExecute then
                // skips it.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to download " + params[0], e);
            return null;
        } finally {
            // Runs after the inner close on every path, so the connection is released even when
            // the status read or the decode throws.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
