/*
 * An IntentService that handles each intent on its worker thread. For the move action it copies
 * the video and info files into Movies/Dashcam, deletes the sources, and shows a progress
 * notification. That notification then turns into a "saved" one that can share the last moved
 * video. For the delete action it removes both file lists. The paths and all notification texts
 * come as intent extras.
 */
package com.brilabex.aura.blackbox;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Handles the dashcam's recorded files off the UI thread: moves them from the cache to the public
 * movies folder, with a notification that shares the video, or deletes them.
 */
public class BlackBoxService extends IntentService {

    private static final String TAG = "BlackBoxService";
    /**
     * Both notify calls use this id, so the saved notification replaces the progress one.
     */
    private static final int NOTIFICATION_ID = 3287;

    public BlackBoxService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may hand over a null intent, and there is nothing to do then.
        if (intent == null) {
            return;
        }
        // Either array may be absent. Both move and delete accept null.
        final String[] files = intent.getStringArrayExtra("blackbox_extra_files_paths");
        final String[] infoFiles = intent.getStringArrayExtra("blackbox_extra_info_files_paths");
        // An intent with any other action does nothing.
        if ("blackbox_move_to_public".equals(intent.getAction())) {
            moveToPublic(files, infoFiles, intent.getStringExtra("blackbox_extra_notif_saving"),
                    intent.getStringExtra("blackbox_extra_notif_saved"), intent.getStringExtra("blackbox_extra_notif_share"));
        } else if ("blackbox_delete_files".equals(intent.getAction())) {
            delete(files);
            delete(infoFiles);
        }
    }

    private void moveToPublic(String[] files, String[] infoFiles, String saving, String saved, String share) {
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(saving)
                .setProgress(0, 0, true);
        manager.notify(NOTIFICATION_ID, builder.build());

        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Dashcam");
        File lastVideo = null;
        // Only the video list can set lastVideo. The info files start from null and their result
        // is dropped, so they are never the file shared.
        lastVideo = move(files, folder, lastVideo);
        move(infoFiles, folder, null);

        // Progress (0, 0, false) removes the indeterminate bar, and auto-cancel dismisses the
        // notification once it is tapped.
        builder.setContentTitle(saved).setProgress(0, 0, false).setAutoCancel(true);
        // If no video was copied, the notification has no share action.
        if (lastVideo != null) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("video/mp4")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lastVideo));
            // FLAG_UPDATE_CURRENT with request code 0 makes a later notification replace the
            // extras of the existing pending intent, so share points at the newest video.
            builder.addAction(0, share, PendingIntent.getActivity(this, 0,
                    Intent.createChooser(shareIntent, share), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * @return the last file moved, else the given one
     */
    private File move(String[] paths, File folder, File last) {
        if (paths == null) {
            return last;
        }
        for (String path : paths) {
            final File source = new File(path);
            final File target = new File(folder, source.getName());
            try {
                // The source is deleted only after the copy succeeds. If the copy fails, the
                // source stays in place and last keeps its previous value.
                FileUtils.copyFile(source.getAbsolutePath(), target.getAbsolutePath());
                source.delete();
                // Example: for paths a, b, c where c fails to copy, the method returns the target
                // of b.
                last = target;
            } catch (IOException e) {
                CrashlyticsHelper.logException(TAG, "can not move " + path, e);
            }
        }
        return last;
    }

    private static void delete(String[] paths) {
        if (paths != null) {
            for (String path : paths) {
                // The result of delete is ignored, so a missing file is skipped silently.
                new File(path).delete();
            }
        }
    }
}
