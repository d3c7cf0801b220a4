package com.obrebex.ghin.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.CropProfileImageActivity;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.activity.PhotoGridActivity;
import com.obrebex.ghin.activity.PhotoPagerActivity;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloMembersService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

/** Profile, choose among my photos, set one as default, delete one, add one from the library (cropped). */
public class ProfilePhotoTest extends AppTest {

    /**
     * Fetches the seed member from the server and returns its image list. The test compares every
     * count with this list's size as it was before any change.
     */
    private static List<AssociatedImage> serverImages() {
        Golfer me = DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID);
        return me.getImageList();
    }

    /**
     * Opens the photo at a grid position and checks that the pager starts on it. It then taps that
     * page's image, which shows the dialog the caller answers. The pager also keeps neighbouring
     * pages as children, so the right one is found by its "N of M" label, which is 1-based. For
     * example, position 2 of 5 photos is the page that contains "3 of 5".
     */
    private PhotoPagerActivity openPhoto(PhotoGridActivity grid, int position) {
        GridView gridView = grid.findViewById(R.id.grid_view);
        gridView.performItemClick(gridView.getAdapter().getView(position, null, gridView), position, position);
        PhotoPagerActivity pager = next(PhotoPagerActivity.class);
        assertEquals(position, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        // Clears the dialog record before the tap, so the caller's dialog() sees the dialog for
        // this photo.
        ShadowAlertDialog.reset();
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        for (int i = 0; i < viewPager.getChildCount(); i++)
            if (texts(viewPager.getChildAt(i)).contains((position + 1) + " of " + viewPager.getAdapter().getCount()))
                viewPager.getChildAt(i).findViewById(R.id.current_image).performClick();
        return pager;
    }

    /**
     * Returns the first grid index whose default flag matches. When no photo matches, it fails the
     * test with an AssertionError rather than returning an index.
     */
    private int position(PhotoGridActivity grid, boolean isDefault) {
        GridView gridView = grid.findViewById(R.id.grid_view);
        for (int i = 0; i < gridView.getAdapter().getCount(); i++)
            if (((AssociatedImage) gridView.getAdapter().getItem(i)).isDefault() == isDefault) return i;
        throw new AssertionError("no photo with default=" + isDefault);
    }

    /**
     * Stands in for the app that answers the photo request. It gets the request Intent and returns
     * the result data, and it may write a file first, hence the IOException.
     */
    interface Source {
        Intent answer(Intent request) throws IOException;
    }

    /**
     * Writes a blank 400x300 RGB JPEG, which is enough to act as a real photo.
     */
    private static void jpeg(OutputStream out) throws IOException {
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
    }

    /** Adds a photo from the grid's add menu: the chosen source answers the app's request, then the crop screen crops it. */
    private void addPhoto(GolferPreferencesActivity prefs, int choice, String action, Source source) throws IOException {
        prefs.findViewById(R.id.profile_photo).performClick();
        PhotoGridActivity grid = next(PhotoGridActivity.class);
        // The grid's options menu is built into a RoboMenu by hand. Item 0 must be "add photo", as
        // the next assertion checks.
        RoboMenu menu = new RoboMenu(grid);
        grid.onCreateOptionsMenu(menu);
        MenuItem add = menu.getItem(0);
        assertEquals(grid.getString(R.string.add_photo), add.getTitle().toString());
        ShadowAlertDialog.reset();
        grid.onOptionsItemSelected(add);
        // The chooser's items are picked by index: the test uses 0 for the camera and 1 for the
        // library, and checks the action each one starts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, request.getAction());
        shadowOf(grid).receiveResult(request, Activity.RESULT_OK, source.answer(request));
        CropProfileImageActivity crop = next(CropProfileImageActivity.class);
        crop.findViewById(R.id.button_crop).performClick();
        // The crop screen hands its result to the grid. The grid's own result must then name the
        // fixed file "/temp/Profile_Image.png" before it is passed back to the profile.
        returnResult(crop, grid);
        assertEquals("/temp/Profile_Image.png", shadowOf(grid).getResultIntent().getStringExtra("filename"));
        returnResult(grid, prefs);
    }

    @Test
    public void chooseDeleteAndAddProfilePhotos() throws Exception {
        // As on a device, a camera app takes ACTION_IMAGE_CAPTURE.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        // Without this entry the package manager resolves no camera for ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        drawer(login(), "Profile");
        GolferPreferencesActivity prefs = next(GolferPreferencesActivity.class);
        // The member allows what the Profile screen asks for (the camera, storage and the photos' location).
        grant(shadowOf(prefs).getLastRequestedPermission().requestedPermissions);
        // The number of images before any change. Deleting one gives before - 1, the camera brings
        // it back to before, and the library photo makes before + 1.
        int before = serverImages().size();

        // Choose among my photos: the grid shows them all; set a non-default one as the default.
        prefs.findViewById(R.id.profile_photo).performClick();
        PhotoGridActivity grid = next(PhotoGridActivity.class);
        assertEquals(before, ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount());
        // A non-default photo is chosen so that making it the default is a visible change.
        int pick = position(grid, false);
        AssociatedImage chosen = (AssociatedImage) ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getItem(pick);
        PhotoPagerActivity pager = openPhoto(grid, pick);
        // The pager dialog's positive button makes the shown photo the default.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(pager, grid);
        returnResult(grid, prefs);
        waitFor("the new default on the server", () -> {
            // Looks only at the first default image it finds, and passes when that image is the
            // chosen one.
            for (AssociatedImage im : serverImages()) if (im.isDefault()) return im.getId() == chosen.getId();
            return false;
        });

        // Delete a photo that is not the default.
        prefs.findViewById(R.id.profile_photo).performClick();
        grid = next(PhotoGridActivity.class);
        AssociatedImage deleted = (AssociatedImage) ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getItem(position(grid, false));
        // The default changed in the previous step, so position(grid, false) is recomputed here
        // and may be a different index from the one before.
        pager = openPhoto(grid, position(grid, false));
        // The neutral button deletes the shown photo.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor("the photo deleted on the server", () -> serverImages().size() == before - 1);
        // The member as the app keeps them for its next start no longer has the photo.
        waitFor("the photo gone from the cached member", () -> Model.<User>fromJSONString(User.class, RuntimeEnvironment.getApplication()
                .getSharedPreferences("diabloCache", 0).getString("savedGolfer", "")).getImageList().stream().noneMatch(im -> im.getId() == deleted.getId()));
        pager.finish();
        // Runs the main looper's queued work after the pager finishes, so the profile is settled
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Add one taken with the camera, which writes it to the app's EXTRA_OUTPUT and returns no data,
        // then one from the library; each is cropped and uploaded.
        addPhoto(prefs, 0, MediaStore.ACTION_IMAGE_CAPTURE, capture -> {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver()
                    .openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                jpeg(out);
            }
            return null;
        });
        waitFor("the photo taken on the server", () -> serverImages().size() == before);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "library.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            jpeg(out);
        }
        addPhoto(prefs, 1, Intent.ACTION_PICK, request -> new Intent().setData(Uri.fromFile(photo)));
        waitFor("the uploaded photo on the server", () -> serverImages().size() == before + 1);
        List<AssociatedImage> after = serverImages();
        // The newest photo is taken to be the last one in the server list.
        AssociatedImage added = after.get(after.size() - 1);
        assertTrue(added.isDefault());
        // Together with the line above, this leaves exactly one default image: the added one.
        for (AssociatedImage im : after) assertFalse(im.getId() != added.getId() && im.isDefault());
    }
}
