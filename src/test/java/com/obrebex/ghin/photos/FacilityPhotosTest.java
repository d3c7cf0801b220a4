/*
 * Checks that a facility's photos reach the photo pager and that a library photo can be added to
 * them. The test reaches facility 101 through the drawer and a "harbor" search. It counts that
 * facility's images on the server and expects the pager to show the same count. A long press then
 * picks a file: the test writes a JPEG and returns it as the pick result. After the upload dialog
 * closes, the server and a newly opened pager must each show one more photo.
 */
package com.obrebex.ghin.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.PhotoPagerActivity;
import com.obrebex.ghin.service.DiabloFacilitiesService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A facility's photos in the pager, then a photo from the library added to the facility. */
public class FacilityPhotosTest extends AppTest {

    private static int serverPhotos() {
        // Asks the service for facility 101 and counts the images in its result. Every count
        // assertion in the test is measured against this.
        return DiabloFacilitiesService.fetchFacility(101, true).getResult().getImages().size();
    }

    @Test
    public void viewAndAddFacilityPhotos() throws Exception {
        // Grants the location permissions up front so no permission prompt comes between the
        // steps.
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_MEDIA_LOCATION);
        drawer(login(), "Facilites");
        FacilityPickerActivity picker = next(FacilityPickerActivity.class);
        searchFacility(picker, "harbor");
        FacilityDetailsActivity details = next(FacilityDetailsActivity.class);
        waitFor("the facility", () -> ((ViewGroup) details.findViewById(R.id.courses_layout)).getChildCount() > 0);

        int before = serverPhotos();
        details.findViewById(R.id.course_dialog_overlay).performClick();
        PhotoPagerActivity pager = next(PhotoPagerActivity.class);
        assertEquals(before, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Closes this pager so that the next tap opens a fresh one, which must load the new count.
        pager.finish();

        // Clears Robolectric's record of dialogs, so the latest dialog is the one the long press
        // shows.
        ShadowAlertDialog.reset();
        details.findViewById(R.id.course_dialog_overlay).performLongClick();
        // Item 0 of the long-press dialog is expected to start a pick from the library, which the
        // next assertion checks.
        shadowOf(dialog()).clickOnItem(0);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "course.jpg");
        // Any valid image will do: a blank 320x200 RGB JPEG is written to the cache directory and
        // handed back as the pick's data URI.
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The dialog showing right after the result is the upload's progress dialog. The test
        // treats its closing as the end of the upload.
        Dialog uploading = ShadowAlertDialog.getLatestDialog();
        waitFor("the upload", () -> !uploading.isShowing());
        assertEquals(before + 1, serverPhotos());

        details.findViewById(R.id.course_dialog_overlay).performClick();
        PhotoPagerActivity again = next(PhotoPagerActivity.class);
        assertEquals(before + 1, ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
