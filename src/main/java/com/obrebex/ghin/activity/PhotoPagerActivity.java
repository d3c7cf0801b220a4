package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.PhotoPagerActivityBinding;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Pages through a list of photos, starting at the given index. For the user's own photos
 * (useFacility false) a photo can be deleted or chosen as the default; the chosen photo goes back
 * to the caller as JSON in the "image" extra with RESULT_OK.
 */
public class PhotoPagerActivity extends DiabloActivity {

    PhotoPagerActivityBinding binding;

    public static DiabloIntentBuilder goTo(Activity caller, List<AssociatedImage> images, int index, boolean useFacility) {
        return new DiabloIntentBuilder(caller, PhotoPagerActivity.class, "images", Model.toJSONArray(images), "index", index, "useFacility", useFacility);
    }

    public void onSelectImage(AssociatedImage image) {
        setResult(RESULT_OK, new Intent().putExtra("image", image.toJSONString()));
        finish();
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = PhotoPagerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.photo_pager_title);
        context = this;

        List<AssociatedImage> images = Model.fromJSONArray(AssociatedImage.class, savedInstanceState.optJSONArray("images"), new ArrayList<>());
        binding.viewPager.setAdapter(new PhotoPagerActivity_Adapter(this, images, savedInstanceState.optBoolean("useFacility", false)));
        binding.viewPager.setCurrentItem(savedInstanceState.optInt("index", 0));
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) { }
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) { }
}
