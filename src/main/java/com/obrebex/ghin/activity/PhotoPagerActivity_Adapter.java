/*
 * Shows a list of AssociatedImage entries as swipeable pages inside PhotoPagerActivity, loading
 * each bitmap on a background task and posting it to the page's ImageView on the UI thread. Unless
 * the adapter is in facility mode, tapping a photo offers two actions: make it the default, or
 * delete it. A delete removes the image through the user service and deletes the local bitmap in
 * the background. Back on the UI thread it then updates the shared list, the logged-in user's
 * image list and the golfer cache, and redraws the pages. An empty list shows a dialog whose OK
 * button finishes the activity.
 */
package com.obrebex.ghin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.PhotoPagerItemBinding;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloImageService;
import com.obrebex.ghin.service.DiabloUserService;

import java.util.List;

public class PhotoPagerActivity_Adapter extends PagerAdapter {
    PhotoPagerActivity activity;
    private String currentPhoto;
    LayoutInflater inflater;
    private List<AssociatedImage> imgList;
    private boolean useFacility;
    final String TAG = "ViewPhotoGallery";

    public PhotoPagerActivity_Adapter(PhotoPagerActivity activity, List<AssociatedImage> imgList, boolean useFacility) {
        this.activity = activity;
        this.useFacility = useFacility;
        this.imgList = imgList;
        // The empty-list alert is raised only here, once. The adapter still works with a count of
        // zero behind the dialog.
        if (imgList.size() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(R.string.no_photos);
            alert.setMessage(R.string.no_photos_message);
            alert.setPositiveButton(R.string.okay, (dialog, which) -> activity.finish());
            alert.create().show();
        }
    }

    /**
     * The index is the page position captured when the page was built. Because getItemPosition
     * forces every page to be rebuilt after a change, that position matches the current list.
     */
    public void deleteImageAction(final int index) {
        // The image is captured now, before the connectivity check. The path below is read from
        // the list only when the retry callback runs.
        final AssociatedImage selectedImage = this.imgList.get(index);
        DiabloAlert.noInternetWithRetry(this.activity,() -> {
            final String path = ((PhotoPagerActivity_Adapter.this).imgList.get(index)).getFullPath();
            // The default photo cannot be deleted. The user sees an error dialog whose OK button
            // does nothing, and no network work starts.
            if (selectedImage.isDefault()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(PhotoPagerActivity_Adapter.this.activity);
                alert.setMessage(R.string.error_delete_current_photo);
                alert.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
                alert.create().show();
                return;
            }
            // The remote removal by name and the local bitmap deletion by full path both run off
            // the UI thread, in that order, before any UI change.
            Async.runInTask(() -> {
                DiabloUserService.removeImage(PhotoPagerActivity_Adapter.this.activity.getLoggedInUser(), selectedImage.getName());
                DiabloImageService.deleteBitmap(activity, path);
                Async.runOnUIThread(() -> {
                    // The entry is removed by object rather than by index, so the captured image
                    // is the one dropped. These steps run on the UI thread because getCount and
                    // instantiateItem read this list.
                    PhotoPagerActivity_Adapter.this.imgList.remove(selectedImage);
                    PhotoPagerActivity_Adapter.this.activity.getLoggedInUser().setImageList(PhotoPagerActivity_Adapter.this.imgList);
                    DiabloCache.get().cacheGolfer(PhotoPagerActivity_Adapter.this.activity.getLoggedInUser(), activity);
                    // PagerAdapter requires notifyDataSetChanged after the backing list changes;
                    // without it the pager's count would disagree with getCount.
                    PhotoPagerActivity_Adapter.this.notifyDataSetChanged();
                    Toast.makeText(activity, R.string.image_deleted, Toast.LENGTH_SHORT).show();
                });
            });
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return this.imgList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoPagerItemBinding binding = PhotoPagerItemBinding.inflate(LayoutInflater.from(this.activity));
        LinearLayout root = binding.getRoot();
        // The position is zero-based, so the second page of seven reads "2 of 7".
        binding.currentText.setText(String.format("%d of %d", position + 1, this.imgList.size()));
        final ImageView currentImage = binding.currentImage;
        final AssociatedImage displayImage = this.imgList.get(position);
        Async.runInTask(() -> {
                Bitmap bmp = DiabloImageService.fetchImageFromUrl(displayImage.getFullPath(), true, activity);
                // If the fetch returns null, the ImageView keeps whatever the layout gives it.
                if (bmp == null) {
                    return;
                }
                Async.runOnUIThread(() -> currentImage.setImageBitmap(bmp));
        });
        // In facility mode the photos are view-only: no tap listener is attached.
        if (!this.useFacility) {
            currentImage.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoPagerActivity_Adapter.this.activity);
                builder.setMessage(R.string.photo_gallery_actions);
                builder.setPositiveButton(R.string.set_to_default, (dialog, which) -> PhotoPagerActivity_Adapter.this.activity.onSelectImage(displayImage));
                builder.setNeutralButton(R.string.delete, (dialog, which) -> {
                    dialog.dismiss();
                    PhotoPagerActivity_Adapter.this.deleteImageAction(position);
                });
                builder.create().show();
            });
        }
        // The root is inflated without a parent, so it must be added to the container here. It is
        // also returned as the page key that isViewFromObject compares against.
        container.addView(root, 0);
        return root;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 equals PagerAdapter.POSITION_NONE. It makes every page be destroyed and re-created on
        // notifyDataSetChanged, which refreshes the "n of m" labels and the captured positions.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
