/*
 * Drives the remote consultation screen on Robolectric; @Before opens it from its home grid entry
 * and keeps it in activity for every test. The start test walks the form as a user would. Two
 * wheels pick department and member. Then pickImages and takePhoto tap the trailing add tile,
 * choose album or camera in the dialog it shows, and answer the started intent with files written
 * to the app's own folders, while previewed reads a pixel back from the preview dialog. The other
 * test switches the pager's pages and opens rows of the mine and history lists.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Remote consultation: its tabs, starting one, and the consultations' detail. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConsultationActivityTest {

    private Activity activity;

    /** Opens it from its line of the home grid. */
    @Before
    public void open() throws Exception {
        Device.startServer(null);
        // FileProvider keeps the folders it serves in a static map, which outlives an earlier test's app.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity home = Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView grid = home.findViewById(R.id.activity_home_rv_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Device.texts(grid.getChildAt(i)).contains("远程会诊")) {
                click(grid.getChildAt(i));
            }
        }
        activity = Device.next(home);
    }

    private static void click(View view) {
        view.performClick();
        Device.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks images in the system picker the album opens, as a user would. */
    private void pickImages(RecyclerView images, String... names) throws Exception {
        // The adapter's last position is the add tile, whose delete icon stays hidden; tapping it
        // shows the dialog with the album and camera choices.
        click(images.findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_camera_pick_tv_album));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The first name makes the ClipData with a JPEG MIME type and each later name is added as
        // another item, so one result carries every picked file; the files are created empty in
        // the cache folder.
        ClipData clip = null;
        for (String name : names) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            image.createNewFile();
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK with the clip to the picker intent the activity started, as if the
        // system picker had returned.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        Device.settle();
    }

    /** Takes a photo of the given colour with the camera the form opens, as a user would. */
    private void takePhoto(RecyclerView images, int color) throws Exception {
        click(images.findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_camera_pick_tv_camera));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 64 by 48 image of one colour, saved as JPEG at quality 90 into the files folder under
        // the last path segment of the EXTRA_OUTPUT uri, is the file the camera result stands for;
        // the result intent itself is null.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Device.settle();
    }

    /** The colour of the photo the preview shows when the image at the position is tapped. */
    private int previewed(RecyclerView images, int position) {
        click(images.findViewHolderForAdapterPosition(position).itemView);
        Dialog preview = ShadowDialog.getLatestDialog();
        ViewPager pager = preview.findViewById(R.id.view_photo_view_dialog_vp);
        // The pager makes the page it opens at first.
        ImageView shown = pager.getChildAt(0).findViewById(R.id.item_image_check_viewpager_view_photoview);
        // Reads pixel (10, 10) of the shown bitmap; JPEG shifts colours slightly, so callers test
        // channels against thresholds rather than for equality.
        int color = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(10, 10);
        preview.dismiss();
        return color;
    }

    @Test
    public void startsAConsultationWithDepartmentMemberAndImages() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.activity_remote_consultation_tablayout);
        assertEquals("发起会诊", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        click(activity.findViewById(R.id.fragment_consultation_start_rl_member));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a group whose first two children are the wheels,
        // department first and member second; values 1 and 2 yield the names asserted below.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("妇科", text(R.id.fragment_consultation_start_tv_department_name));
        assertEquals("卫东", text(R.id.fragment_consultation_start_tv_member_name));

        // Each permission is granted just before the picker or camera that needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = activity.findViewById(R.id.fragment_consultation_start_rv);
        pickImages(images, "ecg.jpg", "film.jpg");
        // Two picked images plus the add tile make three items; deleting the first leaves film.jpg
        // and the tile.
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, images.getChildAt(0).findViewById(R.id.item_consulation_start_image_iv_delete).getVisibility());
        assertEquals(View.GONE, images.getChildAt(2).findViewById(R.id.item_consulation_start_image_iv_delete).getVisibility());
        click(images.getChildAt(0).findViewById(R.id.item_consulation_start_image_iv_delete));
        assertEquals(2, images.getAdapter().getItemCount());

        // Two photos in one form are two pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhoto(images, Color.RED);
        takePhoto(images, Color.BLUE);
        assertEquals(4, images.getAdapter().getItemCount());
        // New photos go in before the tile, so the items are film.jpg, red, blue and the tile, and
        // positions 1 and 2 are the two photos.
        int first = previewed(images, 1);
        int second = previewed(images, 2);
        assertTrue(Integer.toHexString(first), Color.red(first) > 240 && Color.blue(first) < 16);
        assertTrue(Integer.toHexString(second), Color.blue(second) > 240 && Color.red(second) < 16);

        pickImages(images, "a.jpg", "b.jpg", "c.jpg", "d.jpg");
        // Three images plus four more picked go past the limit of four named in the toast; five
        // items are expected, and tapping the last one, position 4, shows the limit toast instead
        // of the dialog.
        assertEquals(5, images.getAdapter().getItemCount());
        images.scrollToPosition(4);
        // Waits 1.6 s of real time, the same wait Taps.toast uses before the app shows its next
        // toast, ahead of the tap whose toast is read.
        Thread.sleep(1600);
        Device.settle();
        click(images.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("[最多可添加4张]", Device.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void myAndHistoryConsultationsOpenTheirDetail() {
        ViewPager pager = activity.findViewById(R.id.activity_remote_consultation_viewpager);
        RecyclerView mine = activity.findViewById(R.id.fragment_consultation_mine_rv);
        // Page 0 holds the mine list and page 2 the history list; the first mine row and the fifth
        // history row each open a detail screen whose texts name its tab.
        pager.setCurrentItem(0);
        click(mine.getChildAt(0));
        Activity detail = Device.next(activity);
        assertTrue(Device.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的会诊", "何平-心脏科", "2018-09-28")));
        RecyclerView history = activity.findViewById(R.id.fragment_consultation_history_rv);
        pager.setCurrentItem(2);
        click(history.getChildAt(4));
        detail = Device.next(activity);
        assertTrue(Device.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("历史会诊", "李明-心脏科")));
    }
}
