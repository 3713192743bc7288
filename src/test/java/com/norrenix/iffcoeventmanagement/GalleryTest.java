/*
 * Robolectric tests of the photo gallery against the stub server: the album list opened from the
 * drawer, the albums stored in the database, an album's image grid and one image full screen. Each
 * click is checked through the intent it starts, and the test then builds the next activity from
 * that intent itself. The second test closes the app while the albums call is still in flight.
 */
package com.norrenix.iffcoeventmanagement;

import static com.norrenix.iffcoeventmanagement.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norrenix.iffcoeventmanagement.activity.FullScreenActivity;
import com.norrenix.iffcoeventmanagement.activity.GalleryActivity;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.fragment.PhotoGalleryAlbumFragment;
import com.norrenix.iffcoeventmanagement.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The photo gallery's albums, an album's images, and one image full screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends StubbedScreens {

    @Test
    public void anAlbumShowsItsImagesAndAnImageOpensFullScreen() throws Exception {
        MainActivity main = startMain().get();
        // Drawer position 4 is the photo gallery.
        PhotoGalleryAlbumFragment gallery = (PhotoGalleryAlbumFragment) openScreen(main, 4);
        RecyclerView albums = (RecyclerView) gallery.getView().findViewById(R.id.rvAlbum);
        // The adapter is set only after the albums reply arrives, so the wait idles the looper
        // until then.
        waitUntil(() -> albums.getAdapter() != null);
        assertEquals(Arrays.asList("Opening", "Sessions"), rowTexts(albums, R.id.txtViewAlbumName));
        // The albums are also written to the database's album table, one row each.
        Cursor stored = db().getReadableDatabase().rawQuery("SELECT albumName FROM album", null);
        assertEquals(2, stored.getCount());

        // Tapping the second album's image starts GalleryActivity with the album name as an extra,
        // which also becomes its title.
        albums.getChildAt(1).findViewById(R.id.imgviewAlbum).performClick();
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("Sessions", albumIntent.getStringExtra("albumName"));
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, albumIntent).setup().get();
        assertEquals("Sessions", album.getTitle().toString());
        RecyclerView images = (RecyclerView) album.findViewById(R.id.rvGallery);
        waitUntil(() -> images.getAdapter().getItemCount() == 1);
        // The grid's first child is the thumbnail itself, an ImageView filled once its download
        // completes.
        ImageView thumbnail = (ImageView) laidOut(images).getChildAt(0);
        waitUntil(() -> thumbnail.getDrawable() != null);

        thumbnail.performClick();
        Intent imageIntent = shadowOf(album).getNextStartedActivity();
        // The full-screen URL is the base URL followed by the image's path.
        assertEquals(stub.url() + "Images/Gallery/sessions-1.jpg", imageIntent.getStringExtra(Constant.INTENT_PARAM_URL));
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class, imageIntent).setup().get();
        ImageView image = (ImageView) fullScreen.findViewById(R.id.imgFullScreen);
        waitUntil(() -> image.getDrawable() != null);
        // A decoded intrinsic width shows the image was really loaded from the downloaded bytes.
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void theAlbumsReplyAfterTheAppWasClosedIsDropped() throws Exception {
        ActivityController<MainActivity> app = startMain();
        // The gallery asks for its albums, and the app is closed before the reply is taken.
        openScreen(app.get(), 4);
        // Destroying the activity before the reply arrives; awaitReplies then delivers it, and the
        // test passes if that delivery throws nothing.
        app.pause().stop().destroy();
        awaitReplies();
    }
}
