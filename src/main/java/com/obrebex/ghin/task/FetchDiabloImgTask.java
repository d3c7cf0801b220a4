/*
 * Concrete image-loading task whose background fetch hands each URL to
 * DiabloImageService.getDiabloImg, reusing the parent's placeholder and weak-view handling.
 */
package com.obrebex.ghin.task;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obrebex.ghin.service.DiabloImageService;

public class FetchDiabloImgTask extends FetchImgTask {

    public FetchDiabloImgTask(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected Bitmap getImg(String url) {
        return DiabloImageService.getDiabloImg(url);
    }
}
