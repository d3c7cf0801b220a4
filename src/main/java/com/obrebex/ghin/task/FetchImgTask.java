/*
 * Loads one bitmap off the UI thread and places it in an ImageView. A subclass supplies the fetch
 * through getImg, and only the first URL passed to execute is used. onPreExecute can show a
 * placeholder first, so setUsePlaceholder must be called before execute. onPostExecute sets the
 * bitmap only if the view still exists and the task was not cancelled.
 */
package com.obrebex.ghin.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obrebex.ghin.R;

import java.lang.ref.WeakReference;

public abstract class FetchImgTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Held weakly so a pending task does not keep a discarded view alive; every use rechecks get()
     * for null.
     */
    private final WeakReference<ImageView> imageViewReference;
    private boolean usePlaceholder;

    public boolean isUsePlaceholder() {
        return usePlaceholder;
    }

    public void setUsePlaceholder(boolean usePlaceholder) {
        this.usePlaceholder = usePlaceholder;
    }

    protected abstract Bitmap getImg(String url);

    public FetchImgTask(ImageView imageView) {
        this.imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected void onPreExecute() {
        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (usePlaceholder) {
                    imageView.setImageResource(R.drawable.profile_image);
                }
            }
        }
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String url = urls[0];
        return getImg(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task drops its result so the view is left untouched.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                // A null result leaves the view as it was, so any placeholder stays visible.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

}
