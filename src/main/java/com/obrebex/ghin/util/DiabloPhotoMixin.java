/*
 * Lets a DiabloActivity add a photo from the camera, the gallery or the in-app grid.
 * showAddPhotoModal launches the chosen source with a request code. The host passes each result to
 * one handler: Facility uploads directly, Prefs crops and then uploads, and ProfileImage crops or
 * hands the result back and finishes. Uploads run through Async.runInTask, and the user, the cache
 * and the callback are then updated on the UI thread. The camera file's uri is shared state that
 * survives activity recreation through the JSON save and restore hooks.
 */
package com.obrebex.ghin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.CropProfileImageActivity;
import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.activity.PhotoGridActivity;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.service.MediaService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

public class DiabloPhotoMixin implements DiabloActivityLifecycleListener {
    private DiabloActivity activity;
    /**
     * Null selects profile mode (see isProfileImage). uploadFacilityImage calls methods on it, so
     * the facility flow needs a non-null value.
     */
    private Facility facility;

    /**
     * Request code SELECT_DIABLO_PHOTO is handled by the onActivityResult_* methods.
     */
    public void chooseFromDiabloGolf() {
        PhotoGridActivity.goTo(activity).result(MediaService.SELECT_DIABLO_PHOTO).start();
    }

    private static String TAG = "DiabloPhotoMixin";
    /**
     * Set just before the camera is launched and read by the TAKE_CAMERA_IMAGE cases. It is kept
     * through the save and restore hooks so the result still finds the file if the activity is
     * recreated meanwhile.
     */
    private Uri imageCaptureUri;

    public DiabloPhotoMixin(DiabloActivity activity) {
        this(activity, null);
    }

    public DiabloPhotoMixin(DiabloActivity activity, Facility facility) {
        this.activity = activity;
        this.facility = facility;
        // Registering here is what routes onSaveInstanceState and onRestoreInstanceState calls to
        // this object, so imageCaptureUri is kept with no extra wiring by the host.
        activity.registerActivityLifecycleListener(this);
    }

    /**
     * The bitmap is written under a fixed name so that the crop screen can find it. Its result
     * comes back as request code CROP_IMAGE.
     */
    private void cropImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // This name matches the file the CROP_IMAGE cases load ("/temp/Profile_Image.png"), so
        // changing one means changing the others.
        String filename = "Profile_Image.png";
        MediaService.saveImage(bitmap, filename, activity);

        CropProfileImageActivity.goTo(activity).result(MediaService.CROP_IMAGE).start();
    }

    /**
     * Makes two attempts. First it tries MediaService's orientation-aware load, then MediaStore's
     * plain getBitmap if the first failed or returned null. Each failure is only logged, so the
     * result can be null, and the crop and upload methods then return without any visible effect.
     */
    private Bitmap getBitmap(Uri uri, boolean shouldFixOrientation) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        ContentResolver cr = activity.getContentResolver();
        try {
            bitmap = MediaService.getCorrectlyOrientedImage(activity, uri, shouldFixOrientation, false,cr);
        } catch (IOException e) {
            Logger.LogDebug(TAG,"Failed to load",e);
        }

        if (bitmap == null) {
            cr.notifyChange(uri, null);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
            } catch (Exception e) {
                Logger.LogDebug(TAG,"Failed to load",e);
            }
        }

        return bitmap;
    }

    private boolean isProfileImage() {
        // Profile mode also decides the isProfileImage flag sent with uploads and is asserted by
        // updateProfileImage.
        return facility == null;
    }

    /**
     * The camera option is offered only when some app can handle ACTION_IMAGE_CAPTURE. Request
     * codes are TAKE_CAMERA_IMAGE, SELECT_GALLERY_PHOTO and SELECT_DIABLO_PHOTO for the in-app grid.
     */
    public void showAddPhotoModal(boolean canUseDiabloPhoto) {
        List<String> choices = new ArrayList<>();

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Computed once when the dialog is built; it fixes both the list contents and the index
        // mapping below.
        boolean canTakePicture = takePictureIntent.resolveActivity(activity.getPackageManager()) != null;
        if (canTakePicture) {
            choices.add(activity.getString(R.string.take_profile_picture));
        }
        choices.add(activity.getString(R.string.choose_profile_library));
        if (canUseDiabloPhoto) {
            choices.add(activity.getString(R.string.choose_profile_diablo));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.add_photo);
        // Example of the index mapping: with no camera, tapping the first item (0) maps to case 1,
        // the gallery, and item 1 maps to case 2, the grid, which is listed only when
        // canUseDiabloPhoto is true. With a camera but no grid option, only cases 0 and 1 can
        // occur.
        builder.setItems(choices.toArray(new CharSequence[choices.size()]), (dialog, item) -> {
            // Without a camera option the remaining choices shift up by one
            switch (canTakePicture ? item : item + 1) {
                case 0:
                    // Checked again at tap time, since the camera app may be gone by the time the
                    // dialog is used.
                    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        File photoFile = MediaService.createImageFile(activity);
                        if (photoFile != null) {
                            // The authority string must match a FileProvider declared by the app,
                            // or getUriForFile throws.
                            Uri photoURI = FileProvider.getUriForFile(activity, "com.obrebex.ghin.provider", photoFile);

                            // The camera writes the full image to EXTRA_OUTPUT, so the result
                            // handlers read this uri rather than the returned intent.
                            imageCaptureUri = photoURI;

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // These grants let the camera app write to the content uri, which it
                            // cannot do otherwise.
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            try {
                                takePictureIntent.putExtra("return-data", true);
                                activity.startActivityForResult(takePictureIntent, MediaService.TAKE_CAMERA_IMAGE);
                            } catch (ActivityNotFoundException e) {
                                Logger.LogStacktrace(e);
                                Toast.makeText(activity, R.string.no_camera_error, Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                    break;
                case 1:
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    activity.startActivityForResult(galleryIntent, MediaService.SELECT_GALLERY_PHOTO);

                    break;
                case 2:
                    chooseFromDiabloGolf();
                    break;
            }
        });
        builder.show();
    }

    /**
     * Facility flow: handles only the camera and gallery codes, uploading without cropping. Any
     * other code, or a result other than RESULT_OK, does nothing.
     */
    public void onActivityResult_Facility(int requestCode, int resultCode, Intent data, Consumer<AssociatedImage> assocImage) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case MediaService.TAKE_CAMERA_IMAGE: {
                if (imageCaptureUri != null) {
                    Bitmap bitmap = getBitmap(imageCaptureUri, true);
                    uploadFacilityImage(bitmap, assocImage);
                }
                break;
            }
            case MediaService.SELECT_GALLERY_PHOTO: {
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    Bitmap bitmap = getBitmap(mImageCaptureUri, true);
                    uploadFacilityImage(bitmap, assocImage);
                }
                break;
            }
        }
    }

    /**
     * Profile flow: camera and gallery images go to cropping (CROP_IMAGE), and the cropped file is
     * uploaded. A grid result (SELECT_DIABLO_PHOTO) carries either an existing image as JSON or a saved filename.
     */
    public void onActivityResult_Prefs(int requestCode, int resultCode, Intent data, Consumer<AssociatedImage> assocImage) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case MediaService.TAKE_CAMERA_IMAGE: {
                if (imageCaptureUri != null) {
                    Bitmap bitmap = getBitmap(imageCaptureUri, true);
                    cropImage(bitmap);
                }
                break;
            }
            case MediaService.SELECT_GALLERY_PHOTO: {
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    Bitmap bitmap = getBitmap(mImageCaptureUri, true);
                    cropImage(bitmap);
                }
                break;
            }
            case MediaService.SELECT_DIABLO_PHOTO: {
                // data is not null-checked here, unlike the camera and gallery cases.
                if (data.hasExtra("image")) {
                    AssociatedImage diabloImage = (AssociatedImage) Model.fromJSONString(AssociatedImage.class, data.getStringExtra("image"));
                    updateProfileImage(diabloImage, assocImage);
                } else if (data.hasExtra("filename")) {
                    String filename = data.getStringExtra("filename");
                    // A "filename" extra names an image in the local store, the same key the
                    // ProfileImage handler sets after cropping.
                    Bitmap bitmap = MediaService.loadImageFromLocalStore(filename, activity);
                    uploadProfileImage(bitmap, assocImage);
                }

                break;

            }
            case MediaService.CROP_IMAGE: {
                // Reads the crop output by the fixed name shared with cropImage and the
                // ProfileImage handler.
                String filename = "/temp/Profile_Image.png";

                Bitmap bitmap = MediaService.loadImageFromLocalStore(filename, activity);

                uploadProfileImage(bitmap, assocImage);
                break;
            }
        }
    }

    /**
     * Crops camera and gallery picks like the Prefs flow, but does not upload. A grid pick is
     * passed back unchanged, and after cropping it returns RESULT_OK with a "filename" extra, the
     * key the Prefs handler reads for SELECT_DIABLO_PHOTO. Each of those two cases finishes the
     * activity.
     */
    public void onActivityResult_ProfileImage(int requestCode, int resultCode, Intent data, Consumer<AssociatedImage> assocImage) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case MediaService.TAKE_CAMERA_IMAGE: {
                if (imageCaptureUri != null) {
                    Bitmap bitmap = getBitmap(imageCaptureUri, true);
                    cropImage(bitmap);
                }
                break;
            }
            case MediaService.SELECT_GALLERY_PHOTO: {
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    Bitmap bitmap = getBitmap(mImageCaptureUri, true);
                    cropImage(bitmap);
                }
                break;
            }
            case MediaService.SELECT_DIABLO_PHOTO: {
                activity.setResult(resultCode, data);
                activity.finish();
                break;

            }
            case MediaService.CROP_IMAGE: {
                // When the crop result carries no intent, nothing is returned and the activity
                // stays open.
                if (data != null) {
                    Intent result = new Intent();
                    result.putExtra("filename", "/temp/Profile_Image.png");
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Sets an existing image as the profile default. The server call runs in the background. Then,
     * on the UI thread, the local user's default is swapped, the user is cached, the spinner is
     * dismissed, and only then is the callback invoked.
     */
    public void updateProfileImage(AssociatedImage diabloImage, Consumer<AssociatedImage> assocImage) {
        Assert.isTrue(isProfileImage(),"Can only select diablo photos if updating profile image.");

        ProgressDialog progressDialog = DiabloAlert.progressSpinner(activity, "Updating", "Updating profile image.");

        Async.runInTask(() -> {
            DiabloUserService.setDefaultProfilePhoto(activity.getLoggedInUser(), diabloImage);
            Async.runOnUIThread(() -> {
                User user = activity.getLoggedInUser();
                user.swapDefaultImage(diabloImage.getId());
                DiabloCache.get().cacheGolfer(user,activity);

                progressDialog.dismiss();
                assocImage.accept(diabloImage);
            });
        });
    }

    /**
     * A null bitmap returns before any dialog is shown. After upload the image is added to both
     * the user and the facility, and the user is re-cached before the callback.
     */
    public void uploadFacilityImage(Bitmap bitmap, Consumer<AssociatedImage> assocImage) {
        if (bitmap == null) {
            return;
        }


        ProgressDialog progressDialog = DiabloAlert.progressSpinner(activity, "Uploading Photo", "Uploading photo.");

        Async.runInTask(() -> {
            AssociatedImage image = DiabloUserService.uploadPhoto(activity, bitmap, activity.getLoggedInUser(), facility, isProfileImage());

            Async.runOnUIThread(() -> {
                User user = activity.getLoggedInUser();
                user.addAssociatedImage(image);
                DiabloCache.get().cacheGolfer(user,activity);
                facility.addAssociatedImage(image);
                progressDialog.dismiss();
                assocImage.accept(image);
            });
        });
    }

    /**
     * Like the facility upload but with no facility update: the new image is added to the user and
     * made the default via swapDefaultImage before caching, so the profile shows it when the
     * callback runs.
     */
    public void uploadProfileImage(Bitmap bitmap, Consumer<AssociatedImage> assocImage) {
        if (bitmap == null) {
            return;
        }


        ProgressDialog progressDialog = DiabloAlert.progressSpinner(activity, "Uploading Photo", "Uploading photo.");

        Async.runInTask(() -> {
            AssociatedImage image = DiabloUserService.uploadPhoto(activity, bitmap, activity.getLoggedInUser(), facility, isProfileImage());

            Async.runOnUIThread(() -> {
                User user = activity.getLoggedInUser();
                user.addAssociatedImage(image);
                user.swapDefaultImage(image.getId());
                DiabloCache.get().cacheGolfer(user,activity);
                progressDialog.dismiss();
                assocImage.accept(image);
            });
        });
    }

    @Override
    public void onRestoreInstanceState(JSONObject state) {
        String photoCaptureUriString = state.optString("imageCaptureUri", "");
        // An empty string stands for no pending capture; it pairs with onSaveInstanceState writing
        // "" when the uri is null.
        imageCaptureUri = photoCaptureUriString.isEmpty() ? null : Uri.parse(photoCaptureUriString);
    }

    @Override
    public void onSaveInstanceState(JSONObject state) {
        JSONUtil.put(state,"imageCaptureUri", imageCaptureUri != null ? imageCaptureUri.toString(): "");
    }
}
