package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.CropActivityBinding;
import com.obrebex.ghin.service.MediaService;

import org.json.JSONObject;

/**
 * Crops the picture DiabloPhotoMixin saved as /temp/Profile_Image.png to a square and writes the
 * result back to the same file, then returns RESULT_OK (request 200). Back leaves the file alone
 * and returns RESULT_CANCELED.
 */
public class CropProfileImageActivity extends DiabloActivity {

    private static final String IMAGE_NAME = "Profile_Image.png";

    CropActivityBinding binding;

    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, CropProfileImageActivity.class);
    }

    private void crop() {
        Bitmap cropped = binding.CropImageView.getCroppedImage();
        MediaService.saveImage(cropped, IMAGE_NAME, this);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = CropActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.crop_title);
        context = this;
        setResult(RESULT_CANCELED);

        Bitmap bitmap = MediaService.loadImageFromLocalStore("/temp/" + IMAGE_NAME, this);
        if (bitmap == null) {
            Toast.makeText(this, R.string.crop_load_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding.CropImageView.setFixedAspectRatio(true);
        binding.CropImageView.setImageBitmap(bitmap);
        binding.buttonRotate.setOnClickListener(view -> binding.CropImageView.rotateImage(90));
        binding.buttonCrop.setOnClickListener(view -> crop());
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) { }
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) { }
}
