/*
 * Runs the dash cam screen in Robolectric with a fake back camera and 720p profile, covering
 * recording, closing, writing the info file and asking for the camera permission. The screen is
 * opened directly, and its preview surface is reported as ready by hand. Work that its own threads
 * do is waited for with bounded polls of CoreRun.pause(). Closing the screen must start
 * BlackBoxService with the recorded segment and info files to delete.
 */
package com.brilabex.aura.blackbox.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.blackbox.BlackBoxService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackBoxTest {

    @Before
    public void setUp() {
        CoreState.reset();
        // Camera 0 is registered as the only camera and faces backward, so it is the one the
        // screen can open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // A 720p profile for camera 0 in MPEG-4 with H.264 at 5,000,000 bit/s, 30 fps and
        // 1280x720, with mono AAC sound, so the recorder has settings to use.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
                60, CamcorderProfile.QUALITY_720P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                5000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    /** The dash cam sits behind its licence, which the stand-in never grants: opened directly. */
    private BlackBoxFragment openDashcam(NaviNativeActivity activity) {
        // Put in the top overlay layer without a back stack entry, and looked up again by its tag
        // once things have settled.
        Fragments.getBuilder(activity, R.id.layer_top_overlay).forClass(BlackBoxFragment.class)
                .withTag("fragment_black_box_tag").addToBackStack(false).add();
        CoreRun.settle();
        return (BlackBoxFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_black_box_tag");
    }

    private static void surfaceReady(BlackBoxFragment fragment) {
        TextureView preview = (TextureView) fragment.getView().findViewById(R.id.blackBoxPreview);
        // Robolectric never creates a real surface, so the preview's listener is told directly
        // that one of 1280x720 exists, matching the profile, which lets the camera start.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // Runs whatever the listener posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDashcamRecordsAndClosingHandsTheSegmentsToTheServiceToDelete() {
        // With the camera permission granted, opening the surface leads straight to recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CoreState.setVehicle(48.1486, 17.1077, 50, 5);
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        BlackBoxFragment fragment = openDashcam(activity);

        surfaceReady(fragment);

        // The id of the back camera registered in setUp.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.blackBoxRecordingIndicator).getVisibility());

        fragment.getView().findViewById(R.id.blackBoxClose).performClick();
        CoreRun.settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_black_box_tag"));
        // Closing starts BlackBoxService with the delete action and the paths of both kinds of
        // file.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BlackBoxService.class.getName(), delete.getComponent().getClassName());
        assertEquals("blackbox_delete_files", delete.getAction());
        String[] videos = delete.getStringArrayExtra("blackbox_extra_files_paths");
        String[] infos = delete.getStringArrayExtra("blackbox_extra_info_files_paths");
        // One recorded segment, an .mp4, and its info file already exists on disk.
        assertEquals(1, videos.length);
        assertTrue(videos[0].endsWith(".mp4"));
        File info = new File(infos[0]);
        assertTrue("the per-second info file was written", info.exists());

        // the service works on its own thread: a short bounded poll
        Robolectric.buildService(BlackBoxService.class, delete).create().startCommand(0, 1);
        // Up to 750 pauses of 20 ms on each clock, about 15 seconds, for the service's thread to
        // delete the file.
        for (int i = 0; i < 750 && info.exists(); i++) {
            CoreRun.pause();
        }
        assertFalse(info.exists());
    }

    @Test
    public void withoutAPositionTheInfoLineLeavesThePlaceEmpty() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No vehicle is set after the reset, so the screen has no position to show.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        BlackBoxFragment fragment = openDashcam(activity);
        surfaceReady(fragment);
        TextView dateTime = (TextView) fragment.getView().findViewById(R.id.blackBoxDateTime);
        // the first tick comes from the recorder's timer thread: a short bounded poll
        for (int i = 0; i < 250 && dateTime.getText().length() == 0; i++) {
            // Pausing lets the timer thread tick, and idling delivers the texts it posted to the
            // screen.
            CoreRun.pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a position, the place field on the screen stays empty.
        assertEquals("", ((TextView) fragment.getView().findViewById(R.id.blackBoxPosition)).getText().toString());
        // the timer thread writes each info line right after it hands the texts to the screen:
        // once the next second's texts show, the first line is written
        final String first = dateTime.getText().toString();
        // Waiting until the time text changes means the first second's info line has been written.
        for (int i = 0; i < 250 && first.equals(dateTime.getText().toString()); i++) {
            CoreRun.pause();
            shadowOf(Looper.getMainLooper()).idle();
        }

        fragment.getView().findViewById(R.id.blackBoxClose).performClick();
        CoreRun.settle();

        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only the first line of the first info file is checked.
        String line = new String(java.nio.file.Files.readAllBytes(new File(delete.getStringArrayExtra("blackbox_extra_info_files_paths")[0]).toPath())).split("\n")[0];
        // The separator is escaped because split takes a regular expression, in which a bare |
        // means alternation.
        String[] fields = line.split("\\|");
        // Three fields: the place is blank apart from spaces, and the speed reads 0 km/h.
        assertEquals(3, fields.length);
        assertEquals("", fields[1].trim());
        assertEquals("0 km/h", fields[2]);
    }

    @Test
    public void withoutTheCameraPermissionItAsksAndARefusalShowsWhy() {
        // No permission is granted here, so opening the surface must request it instead of
        // recording.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        BlackBoxFragment fragment = openDashcam(activity);
        surfaceReady(fragment);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // INVISIBLE rather than VISIBLE, since nothing is being recorded.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.blackBoxRecordingIndicator).getVisibility());

        // The refusal is handed to the activity as the system would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Lets the snackbar that explains the refusal be posted and shown.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = findSnackbarText(activity.getWindow().getDecorView());
        assertNotNull("the refusal is explained", text);
        // the system gives no rationale here, as after "don't ask again": the way is the app's settings
        assertEquals(activity.getString(R.string.anui_realViewNavigation_cameraAccessRequired_settings), text.getText().toString());
    }

    /**
     * Depth-first search of the view tree for the first SnackbarLayout, whose message view it
     * returns; null if no snackbar is shown.
     */
    private static TextView findSnackbarText(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findSnackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
