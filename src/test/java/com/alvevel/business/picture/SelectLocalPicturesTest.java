/*
 * Tests the local picture picker against a media store served by MediaStoreRows under the media
 * authority. fillTheMediaStore rewrites its rows before each test with real files plus one path
 * that does not exist. open starts the picker through SelectLocalPicturesActivity.open, builds it
 * from the captured intent, and waits until the grid has enough cells. A tap then leads straight
 * to a result, to ShowBigPictureActivity whose send result is fed back with receiveResult, or to
 * VideoPlayActivity for a video. picked checks that the picker finished with RESULT_OK and then
 * reads the list under the pics extra.
 */
package com.alvevel.business.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.alvevel.business.R;
import com.alvevel.media.video.ui.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.MainThread;

/** Picking local pictures: the grid lists the media store's pictures, the preview confirms, the caller gets them; a video plays. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocalPicturesTest {
    /** The device's media store: one row per picture, in its columns. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads what the test wrote; each
         * row follows COLUMNS, with the MIME type at index 5.
         */
        static final List<Object[]> ROWS = new ArrayList<>();
        /**
         * Includes the video duration column, so the same rows serve both image and video queries.
         */
        static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.DURATION};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection, selection and sort order: every row of the requested kind
            // comes back in list order, so any ordering seen in the grid is the picker's own.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            // The images URI gets image rows; any other URI, such as the video one, gets video
            // rows.
            String kind = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? "image/" : "video/";
            ROWS.stream().filter(row -> ((String) row[5]).startsWith(kind)).forEach(cursor::addRow);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private String older;
    private String newer;
    private String clip;

    /**
     * Writes an 8x8 JPEG so that the path exists on disk; the extension is never checked, so
     * clip.mp4 also holds picture bytes.
     */
    private String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Before
    public void fillTheMediaStore() throws Exception {
        older = picture("older.jpg");
        newer = picture("newer.jpg");
        clip = picture("clip.mp4");
        // Cleared because ROWS is static and would otherwise grow with every test.
        MediaStoreRows.ROWS.clear();
        MediaStoreRows.ROWS.add(new Object[] {1, older, 100L, 7, "Camera", "image/jpeg", 0L});
        // A row whose file does not exist, carrying the newest image date of 300, to show that the
        // picker leaves out missing files.
        MediaStoreRows.ROWS.add(new Object[] {2, "/sdcard/DCIM/deleted.jpg", 300L, 7, "Camera", "image/jpeg", 0L});
        MediaStoreRows.ROWS.add(new Object[] {3, newer, 200L, 8, "Download", "image/jpeg", 0L});
        MediaStoreRows.ROWS.add(new Object[] {4, clip, 400L, 7, "Camera", "video/mp4", 3000L});
        // Registers the provider under the media authority, so the picker's queries on MediaStore
        // URIs reach it.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
    }

    /** Opens the picker as its callers do (through its route, with the storage permission granted) and waits for the media store to be read. */
    private SelectLocalPicturesActivity open(SelectLocalPictureOption option, int cells) throws Exception {
        // Both read-media permissions are granted, so the picker loads without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectLocalPicturesActivity.open(host, option, 1000);
        // The intent the picker's open started with request code 1000.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        SelectLocalPicturesActivity picker = Robolectric.buildActivity(SelectLocalPicturesActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.viewPictures);
        // The media store is read asynchronously, so the looper runs until the grid holds the
        // expected number of cells.
        MainThread.idleUntil(() -> grid.getAdapter().getCount() >= cells);
        return picker;
    }

    /** Taps grid cell 1 (cell 0 takes a photo). */
    private SelectLocalPicturesActivity openAndTapFirst(SelectLocalPictureOption option) throws Exception {
        // One camera cell plus the two image rows whose files exist.
        SelectLocalPicturesActivity picker = open(option, 1 + 2);
        GridView grid = picker.findViewById(R.id.viewPictures);
        ListAdapter cells = grid.getAdapter();
        // The row whose file is gone is left out.
        assertEquals(1 + 2, cells.getCount());
        // Cell 1 holds the newest existing picture: newer, dated 200, is listed before older,
        // dated 100.
        cells.getView(1, null, grid).performClick();
        return picker;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<LoadPictureTask.Picture> picked(Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(picker.isFinishing());
        // The pics extra holds a serializable ArrayList of Picture.
        return (ArrayList<LoadPictureTask.Picture>) shadow.getResultIntent().getSerializableExtra("pics");
    }

    @Test
    public void aTappedPictureIsPreviewedAndTheConfirmedSelectionReturned() throws Exception {
        SelectLocalPicturesActivity picker = openAndTapFirst(new SelectLocalPictureOption());

        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ShowBigPictureActivity.class.getName(), preview.intent.getComponent().getClassName());
        Activity big = Robolectric.buildActivity(ShowBigPictureActivity.class, preview.intent).setup().get();
        big.findViewById(R.id.bnSend).performClick();
        // Feeds the preview's result back to the picker, as the system does when the preview
        // returns.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());

        // Newest first: the tapped cell is the newer picture.
        ArrayList<LoadPictureTask.Picture> pics = picked(picker);
        assertEquals(1, pics.size());
        assertEquals(newer, pics.get(0).getPath());
    }

    @Test
    public void aSinglePickWithoutConfirmReturnsAtOnce() throws Exception {
        // As the avatar screen asks: one picture, no confirm step.
        SelectLocalPictureOption option = new SelectLocalPictureOption();
        // A select count of 1 together with bNeedConfirmSelect false makes the tap return at once,
        // with no preview.
        option.mSelectCount = 1;
        option.bNeedConfirmSelect = false;
        SelectLocalPicturesActivity picker = openAndTapFirst(option);

        assertEquals(newer, picked(picker).get(0).getPath());
    }

    @Test
    public void withNoLimitATappedPictureIsPreviewedAndConfirmed() throws Exception {
        // A selection count of zero means no limit.
        SelectLocalPictureOption option = new SelectLocalPictureOption();
        option.mSelectCount = 0;
        // With no limit, the tap still opens the preview rather than returning.
        SelectLocalPicturesActivity picker = openAndTapFirst(option);

        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull(preview);
        Activity big = Robolectric.buildActivity(ShowBigPictureActivity.class, preview.intent).setup().get();
        big.findViewById(R.id.bnSend).performClick();
        shadowOf(picker).receiveResult(preview.intent, shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());

        assertEquals(newer, picked(picker).get(0).getPath());
    }

    @Test
    public void atTheLimitAPictureCheckedInThePreviewStaysUnchecked() throws Exception {
        ArrayList<LoadPictureTask.Picture> pics = new ArrayList<>();
        pics.add(new LoadPictureTask.Picture(newer));
        pics.add(new LoadPictureTask.Picture(older));
        pics.add(new LoadPictureTask.Picture(picture("third.jpg")));
        // The first two pictures, newer and older, are already selected, which fills the limit of
        // 2.
        ArrayList<LoadPictureTask.Picture> selected = new ArrayList<>(pics.subList(0, 2));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowBigPictureActivity.open(host, pics, 2, true, false, selected, 2, 1000);
        Activity big = Robolectric.buildActivity(ShowBigPictureActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        CheckBox check = big.findViewById(R.id.checkBox);

        // The click toggles the box, so the activity must set it back when the limit refuses the
        // pick.
        check.performClick();

        // Two of two are picked already, so the third is refused and its box must not show it as picked.
        assertFalse(check.isChecked());
    }

    @Test
    public void aTappedVideoPlaysInTheVideoScreen() throws Exception {
        SelectLocalPictureOption option = new SelectLocalPictureOption();
        // With bIsSelectImage false the picker queries the video URI, so the grid shows the single
        // video row.
        option.bIsSelectImage = false;
        SelectLocalPicturesActivity picker = open(option, 1);
        GridView grid = picker.findViewById(R.id.viewPictures);
        // In video mode cell 0 is the clip itself, and tapping it plays the clip.
        grid.getAdapter().getView(0, null, grid).performClick();

        Intent played = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        // The video's path travels in the kKeyExtraVideoPath extra.
        assertEquals(clip, played.getStringExtra(VideoPlayActivity.kKeyExtraVideoPath));
    }
}
