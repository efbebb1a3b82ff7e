/*
 * Downloads an image over HTTP on a background thread and shows it in the given ImageView.
 * doInBackground fetches and decodes the bitmap, returning null on protocol or I/O errors; the
 * framework then passes that result to onPostExecute on the UI thread, which sets it either
 * directly or with rounded corners.
 */
package com.evnemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private String url;
    private ImageView imageView;
    /**
     * Set to true once decoding has run, even when decodeStream yields null. It therefore reports
     * that the response was read, not that a bitmap exists.
     */
    public Boolean isFinishDownload = false;
    public Boolean isRoundCorner = false;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public ImageLoadTask(String url, ImageView imageView, Boolean isRoundCorner) {
        this.url = url;
        this.imageView = imageView;
        this.isRoundCorner = isRoundCorner;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            // Reads the full response body into memory, so decodeStream works on a complete local
            // copy.
            BufferedHttpEntity httpEntity = new BufferedHttpEntity(entity);

            InputStream inputStream = httpEntity.getContent();
            bitmap = BitmapFactory.decodeStream(inputStream);
            isFinishDownload = true;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, and releases the connections of the client
            // created for this one task.
            httpClient.getConnectionManager().shutdown();
        }
        return bitmap;
    }

    public void setImage(Bitmap image) {
        Log.i("LOG_II", "Setting Image Visible");
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (isRoundCorner) {
            if (bitmap != null)
                imageView.setImageBitmap(ShapeRound.getRoundedCornerBitmap(bitmap, 25.0f));
        } else
            imageView.setImageBitmap(bitmap);
    }

    public boolean getIsFinish() {
        return isFinishDownload;
    }
}
