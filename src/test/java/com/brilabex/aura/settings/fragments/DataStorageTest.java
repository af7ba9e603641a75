/*
 * Tests moving the app's data folder to another storage. The first test mounts external storage,
 * writes a file into the files dir and picks the second storage in settings. That finishes the
 * activity and starts DataTransferActivity with the target path in EXTRA_INTENT; runMove then runs
 * the MoveDataDirService Robolectric recorded as started, and the test checks progress, the moved
 * file, the restart intent and the core's data path. The second test points the move at a path
 * below a plain file so it fails, and checks that the retry dialog starts the service again with
 * the same destination.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.DataTransferActivity;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.service.MoveDataDirService;
import com.brilabex.aura.utils.FileUtils;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    @Before
    public void setUp() {
        CoreState.reset();
    }

    /** Job 4: another storage is picked, the data moves there and the app starts again on it. */
    @Test
    public void theDataMovesToThePickedStorageAndTheAppRestartsThere() throws IOException {
        // the device has a shared storage besides the app's own folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounting every external files dir makes the settings list more than one storage.
        for (File dir : RuntimeEnvironment.getApplication().getExternalFilesDirs(null)) {
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
        }
        ActivityController<NaviNativeActivity> app = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        NaviNativeActivity activity = app.get();
        CoreRun.settle();
        File oldDir = activity.getFilesDir();
        // One small file in the old folder shows afterwards that the data moved and did not stay.
        try (FileOutputStream out = new FileOutputStream(new File(oldDir, "places.dat"))) {
            out.write(new byte[] {1, 2, 3});
        }

        Intent transfer = pickSecondStorage(activity);
        // The target folder travels as a string in EXTRA_INTENT.
        String target = transfer.getStringExtra(Intent.EXTRA_INTENT);
        assertTrue(activity.isFinishing());
        DataTransferActivity mover = Robolectric.buildActivity(DataTransferActivity.class, transfer).setup().get();
        // The main activity is gone before the move runs, as in the failure test, where the
        // leaving app signals this itself.
        app.pause().stop().destroy();
        runMove();

        // The progress bar ends at 100 and the mover starts the main activity again.
        assertEquals(100, ((ProgressBar) mover.findViewById(R.id.progress)).getProgress());
        Intent restart = shadowOf(mover).getNextStartedActivity();
        assertEquals(NaviNativeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(new File(target, "places.dat").isFile());
        assertFalse(new File(oldDir, "places.dat").exists());
        // Starting the app again with the mover's intent makes the core use the target as its data
        // path.
        Robolectric.buildActivity(NaviNativeActivity.class, restart).setup();
        CoreRun.settle();
        assertEquals(target, CoreState.dataPath);
    }

    /** A move that fails offers to try again, which starts the move anew. */
    @Test
    public void aFailedMoveOffersRetry() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A plain file; the destination "data" below it cannot become a folder, so the move fails.
        File blocker = new File(app.getCacheDir(), "not-a-folder");
        blocker.createNewFile();
        new File(app.getFilesDir(), "places.dat").createNewFile();
        Intent transfer = new Intent(app, DataTransferActivity.class)
                .putExtra(Intent.EXTRA_INTENT, new File(blocker, "data").getPath());
        DataTransferActivity mover = Robolectric.buildActivity(DataTransferActivity.class, transfer).setup().get();
        // the app, left for the move, tells it when it is gone
        ActivityController<NaviNativeActivity> leaving = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        // Flagged as leaving for a transfer before it is destroyed.
        leaving.get().setDataTransferRunning(true);
        leaving.pause().stop().destroy();
        runMove();

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The positive button of the error dialog is the retry.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent retry = shadowOf(app).getNextStartedService();
        assertNotNull(retry);
        // The retry carries the same destination under "move_destination", while the data path
        // stays the old files dir and the mover stays open.
        assertEquals(new File(blocker, "data").getPath(), retry.getStringExtra("move_destination"));
        assertEquals(app.getFilesDir().getAbsolutePath(), FileUtils.getDataDirPath(app));
        assertFalse(mover.isFinishing());
    }

    private static Intent pickSecondStorage(NaviNativeActivity activity) {
        SettingsFragment map = SettingsRun.openFromMenu(activity, R.id.drawer_settings_map);
        SettingsRun.tap(map, "settings_maps_and_data_storage");
        RecyclerView storages = (RecyclerView) SettingsRun.found(activity, MapsAndDataStorageSettingsFragment.class.getName())
                .getView().findViewById(R.id.settingsRecycler);
        // Waits through up to 100 rounds of settle and yield for the storage list to hold at least
        // two entries.
        for (int i = 0; i < 100 && storages.getAdapter().getItemCount() < 2; i++) {
            CoreRun.settle();
            Thread.yield();
        }
        assertTrue(storages.getAdapter().getItemCount() >= 2);
        // Measuring and laying out with explicit bounds (1000 by 2000) makes the RecyclerView
        // create its children, so getChildAt(1) is the second storage.
        storages.measure(0, 0);
        storages.layout(0, 0, 1000, 2000);
        storages.getChildAt(1).performClick();
        CoreRun.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();
        // Confirming the dialog starts DataTransferActivity; the next started activity is that
        // intent.
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataTransferActivity.class.getName(), transfer.getComponent().getClassName());
        return transfer;
    }

    /** Robolectric records a started service without running it; this runs the move it was asked for. */
    private static void runMove() {
        // Idling first runs queued main-thread work that starts the service; handleIntent then
        // runs the move directly, and the last idle delivers its results to the mover's screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent move = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the move was not started", move);
        Robolectric.buildIntentService(MoveDataDirService.class, move).create().handleIntent();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
