/*
 * Moves the app's data directory to a new location on the IntentService worker thread by copying
 * every file recursively and then deleting the source. A caller starts it through startMoveService
 * with a destination path and a Messenger. onHandleIntent counts the files, posts a foreground
 * progress notification, copies, and on success deletes the old directory and saves the new path
 * in preferences. Progress goes back through the Messenger as message what 1 and the outcome as
 * what 2. The copy, progress and notification methods share mProcessedFiles, mBuilder and
 * mNotifyManager, so initNotification must run before any copying.
 */
package com.brilabex.aura.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexPreferences;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.GuiUtils;

import java.io.File;
import java.io.IOException;

public class MoveDataDirService extends IntentService {

    /**
     * Taken from FileUtils.getFilesCount on the source; used as the progress bar maximum and in
     * every progress message.
     */
    private int mTotalFiles;
    /**
     * Grows by one per copied file across all recursion levels and is reset to 0 for each intent.
     */
    private int mProcessedFiles;

    private Messenger mMessenger;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public MoveDataDirService() {
        super("MoveDataDirService");
    }

    /**
     * The action string and extra keys set here must match the ones onHandleIntent reads.
     */
    public static void startMoveService(Context context, String destinationDir, Messenger messenger) {
        Intent intent = new Intent("move_data_dir");
        intent.setClass(context, MoveDataDirService.class);
        intent.putExtra("move_destination", destinationDir);
        intent.putExtra("move_messenger", messenger);

        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored, with no notification and no result.
        if (intent != null && "move_data_dir".equals(intent.getAction())) {
            String strFrom = BrilabexPreferences.getDataDirPath(this);
            String strTo = intent.getStringExtra("move_destination");
            mMessenger = intent.getParcelableExtra("move_messenger");

            mTotalFiles = FileUtils.getFilesCount(new File(strFrom));
            mProcessedFiles = 0;

            //keep the service in the foreground while files are moved
            startForeground(747, initNotification());

            // An empty or missing destination skips the copy and sends no result, but the
            // notification is still removed below.
            if (!TextUtils.isEmpty(strTo)) {
                try {
                    // On failure the partly written destination is deleted, the source is kept,
                    // the stored path is unchanged and the caller gets false.
                    copyDirs(strFrom, strTo);
                } catch (IOException e) {
                    e.printStackTrace();
                    CrashlyticsHelper.logException(getClass().getName(), "freeze at splash screen", e);

                    deleteDirectory(new File(strTo));
                    sendResult(false, strTo);

                    return;
                }

                //remove the "from"
                deleteDirectory(new File(strFrom));

                //set the new path
                BrilabexPreferences.setDataDirPath(MoveDataDirService.this, strTo);
                // Reached only after every file was copied, the old directory was deleted and the
                // new path was saved.
                sendResult(true, strTo);
            }

            //cancel notification
            stopForeground(true);
            // Uses the same notification ID as initNotification and updateNotification, so this
            // removes the progress notification.
            mNotifyManager.cancel(747);
        }
    }

    /**
     * Builds the notification whose builder updateNotification later reuses; tapping it opens the
     * intent from GuiUtils.getBaseIntent.
     */
    private Notification initNotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.notification_moving))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(PendingIntent.getActivity(this, 0, GuiUtils.getBaseIntent(this), PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = mBuilder.build();
        mNotifyManager.notify(747, notification);
        return notification;
    }

    private void updateNotification(int progress) {
        // For example, after 3 of 10 files the text is formatted with 3 and 10, and the bar fills
        // to 3 out of 10.
        String message = getString(R.string.progress_moving, progress, mTotalFiles);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message)
                .setProgress(mTotalFiles, progress, false);

        mNotifyManager.notify(747, mBuilder.build());
    }

    /**
     * Sends message what 2 with the success flag and the destination; a RemoteException, for
     * example when the receiver is gone, is only printed.
     */
    private void sendResult(boolean result, String strTo) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putBoolean("move_result", result);
        bundle.putString("move_destination", strTo);
        msg.setData(bundle);
        msg.what = 2;

        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the source depth first and maps each child to strTo plus "/" plus its name, so a file
     * at a/b under the source becomes a/b under the destination. Entries that are neither a file
     * nor a directory are skipped.
     */
    private void copyDirs(String strFrom, String strTo) throws IOException {
        File curDir = new File(strFrom);

        if (!curDir.exists()) {
            throw new IOException(String.format("Error copying files from '%s'. Directory does not exist.", strFrom));
        }

        if (!curDir.isDirectory()) {
            throw new IOException(String.format("Error copying files from '%s'. Is not a directory.", strFrom));
        }

        File[] children = curDir.listFiles();
        // listFiles returns null on an I/O error, so this case counts as a failure rather than as
        // an empty directory.
        if (children == null) {
            throw new IOException(String.format("Error copying files from '%s'. listFiles() returns null.", strFrom));
        }

        for (File ch : children) {
            String absolutePath = strTo.concat("/").concat(ch.getName());

            if (ch.isFile()) {
                FileUtils.copyFile(ch.getAbsolutePath(), absolutePath);

                ++mProcessedFiles;
                publishProgress(mProcessedFiles, mTotalFiles);
            } else if (ch.isDirectory()) {
                copyDirs(ch.getAbsolutePath(), absolutePath);
            }
        }
    }

    /**
     * Deletes the children before the directory itself because File.delete fails on a non-empty
     * directory; failed deletes are ignored.
     */
    private void deleteDirectory(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();

            if (children != null) {
                for (File child : children) {
                    deleteDirectory(child);
                }
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Called once per copied file: refreshes the notification, then sends message what 1 with the
     * processed and total counts.
     */
    private void publishProgress(int nProgress, int nMax) {
        updateNotification(nProgress);

        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("processed_files_count", nProgress);
        bundle.putInt("total_files_count", nMax);
        msg.setData(bundle);
        msg.what = 1;

        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
