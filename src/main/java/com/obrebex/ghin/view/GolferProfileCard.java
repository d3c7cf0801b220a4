/*
 * Shows a golfer's screen name and a rounded profile image. setContent registers the card with the
 * activity, and each onRefreshViews calls fetchImage. fetchImage skips the work when the image
 * path has not changed. Otherwise it loads the image on a new thread, falls back to a bundled
 * drawable, and posts the result to the UI thread.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.databinding.GolferProfileCardBinding;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.service.DiabloImageService;

public class GolferProfileCard extends FrameLayout implements DiabloActivityLifecycleListener {

  private Golfer golfer;
  /**
   * Path of the last image requested; an empty string means the golfer had no default image.
   */
  private String fullPath = "";
  protected GolferProfileCardBinding binding;

  public GolferProfileCard(Context context) {
    this(context, null);
  }

  public GolferProfileCard(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GolferProfileCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    binding = GolferProfileCardBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public void setContent(DiabloActivity activity, Golfer golfer) {
    setContent(activity, golfer, null);
  }

  /**
   * onClick may be null, and the two-argument overload passes null.
   */
  public void setContent(DiabloActivity activity, Golfer golfer, OnClickListener onClick) {
    this.golfer = golfer;

    binding.golferImage.setOnClickListener(onClick);
    binding.golferName.setText(golfer.getScreenname());

    activity.registerActivityLifecycleListener(this);
  }

  @Override
  public void onRefreshViews() {
    fetchImage();
  }

  public void fetchImage() {
    Context context = getContext();
    AssociatedImage defaultImage = golfer.getDefaultImage();

    if (defaultImage != null) {
      // Same path as last time, so the image on screen is current and no thread is started.
      if (defaultImage.getFullPath().contentEquals(fullPath)) return;
      fullPath = defaultImage.getFullPath();
    } else {
      // With no default image, the path is emptied and the bundled drawable is loaded on every
      // refresh.
      fullPath = "";
    }

    (new Thread(() -> {

      // Network fetch only when a path is set. A null result, like an empty path, leads to the
      // bundled drawable.
      final Bitmap originalBitmap = fullPath.isEmpty() == false ? DiabloImageService.fetchImageFromUrl(defaultImage.getFullPath(), true, context) : null;

      final Bitmap bitmap = originalBitmap == null ? BitmapFactory.decodeResource(this.getResources(), R.drawable.profile_devil_borderless) : originalBitmap;
      final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
      // The corner radius is 300 pixels, whatever the bitmap size.
      drawable.setCornerRadius(150.0f * 2.0f);
      drawable.setAntiAlias(true);

      // Views may only be touched on the UI thread, so the drawable and name are applied through
      // post.
      post(() -> {
        binding.golferImage.setImageDrawable(drawable);
        binding.golferName.setText(golfer.getScreenname());
      });
    })).start();
  }
}
