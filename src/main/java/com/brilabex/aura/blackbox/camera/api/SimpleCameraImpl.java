/*
 * Holds the state shared by camera implementations: context, callback, texture view, recording
 * flag, quality and sound settings, and two rolling lists of video and info-file paths filled by
 * subclasses. Save and clean-up requests send these lists to BlackBoxService as string arrays
 * under an action string, then clear the lists. While recording, a RepeatingThread started with a
 * 1000 ms argument calls onPositive. Each tick formats date, time, position and speed, passes them
 * to the callback and appends one line to the info file. startTicking must precede the ticks, and
 * stopTicking flushes and closes the writer.
 */
package com.brilabex.aura.blackbox.camera.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.blackbox.BlackBoxService;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.RepeatingThread;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.imageMetadataExtractor.lang.StringUtil;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.ValueUnitPair;
import com.brilabex.aura.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public abstract class SimpleCameraImpl implements RepeatingThread.ExecutionOrder {

    final Context mContext;
    final Callback mCallback;
    final TextureView mTextureView;
    /**
     * Package-private so subclasses set it around starting and stopping the recorder.
     */
    boolean mIsRecording;
    int mVideoQuality;
    boolean mRecordSound;

    /**
     * The pattern has no colons or slashes, so the formatted time can sit directly inside file
     * names.
     */
    SimpleDateFormat mFileNameDateFormat;
    /**
     * Oldest path at the head and newest at the tail; SimpleCamera1 caps each list at five.
     */
    LinkedList<String> mCachedFiles = new LinkedList<>();
    LinkedList<String> mCachedInfoFiles = new LinkedList<>();
    private BufferedWriter mInfoWriter;
    private RepeatingThread mTimerThread;

    SimpleCameraImpl(Context context,
                     Callback callback,
                     TextureView textureView) {
        this.mContext = context;
        this.mCallback = callback;
        this.mTextureView = textureView;
        this.mFileNameDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
    }

    //PUBLIC METHODS
    public int getVideoQuality() {
        return mVideoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        mVideoQuality = videoQuality;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setRecordSound(boolean recordSound) {
        mRecordSound = recordSound;
    }

    public boolean allFilesExists() {
        return FileUtils.allFilesExist(getPrimitiveArray(mCachedFiles)) &&
                FileUtils.allFilesExist(getPrimitiveArray(mCachedInfoFiles));
    }

    /**
     * Does nothing when mContext is null; the delete request carries no notification strings.
     */
    public void cleanUpFiles() {
        if (mContext != null) {
            startService("blackbox_delete_files", false);
            clearCachedFiles();
        }
    }

    /**
     * The toast appears as soon as the request is sent; clearing the lists keeps the next save
     * from sending the same files again.
     */
    public void moveTempFileToPublicStorage() {
        if (mContext != null) {
            startService("blackbox_move_to_public", true);

            SToast.makeText(mContext, R.string.anui_blackbox_video_saving, Toast.LENGTH_LONG).show();

            clearCachedFiles();
        }
    }

    //INTERNAL METHODS
    private void startService(String action, boolean setNotifTitles) {
        // The extras are fresh arrays built from the lists now, so clearing the lists afterwards
        // leaves the intent unchanged.
        Intent serviceIntent = new Intent(mContext, BlackBoxService.class);
        serviceIntent.setAction(action);
        serviceIntent.putExtra("blackbox_extra_files_paths", getPrimitiveArray(mCachedFiles));
        serviceIntent.putExtra("blackbox_extra_info_files_paths", getPrimitiveArray(mCachedInfoFiles));
        if (setNotifTitles) {
            serviceIntent.putExtra("blackbox_extra_notif_saving", ResourceManager.getCoreString(mContext, R.string.anui_blackbox_video_saving));
            serviceIntent.putExtra("blackbox_extra_notif_saved", ResourceManager.getCoreString(mContext, R.string.anui_blackbox_video_saved));
            serviceIntent.putExtra("blackbox_extra_notif_share", ResourceManager.getCoreString(mContext, R.string.anui_blackbox_notification_share));
        }
        mContext.startService(serviceIntent);
    }

    private void clearCachedFiles() {
        mCachedFiles.clear();
        mCachedInfoFiles.clear();
    }

    private String[] getPrimitiveArray(LinkedList<String> linkedList) {
        return linkedList.toArray(new String[linkedList.size()]);
    }

    /**
     * FileWriter truncates any existing file at the path. The timer thread starts only if the
     * writer opened, and an IOException is only printed.
     */
    void startTicking(String infoFilePath) {
        try {
            mInfoWriter = new BufferedWriter(new FileWriter(infoFilePath));
            mTimerThread = new RepeatingThread(this, 1000L);
            mTimerThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean runningCondition() {
        return true;
    }

    @Override
    public boolean onPositive() {
        try {
            String date = ResourceManager.nativeFormatCurrentDate();
            String time = ResourceManager.nativeFormatCurrentTimeStampToDigits(true, true);

            // Without a valid position, lat and lon stay null and the line's position is blank.
            String lat = null;
            String lon = null;
            if (PositionInfo.nativeHasValidPosition(false)) {
                LongPosition longPosition = PositionInfo.nativeGetVehiclePosition(true);
                lat = ResourceManager.nativeFormatLatitude(longPosition.getY());
                lon = ResourceManager.nativeFormatLongitude(longPosition.getX());
            }

            double currentSpeed = PositionInfo.nativeGetCurrentVehicleSpeed();
            // Example: a reported -0.4 becomes 0.0 before formatting.
            currentSpeed = Math.max(0.0f, currentSpeed);    //negative speed values are shown as zero
            ValueUnitPair<String, String> speedString = ResourceManager.nativeFormatSpeedWithUnits(currentSpeed);
            String speed = speedString.getValue();
            String speedUnit = speedString.getUnit();
            mCallback.updateUi(lat, lon, speed, speedUnit, date, time);

            mInfoWriter.write(StringUtil.nullToEmpty(date + " " + time) + "|" + StringUtil.nullToEmpty(lat) + " " + StringUtil.nullToEmpty(lon) + "|" + StringUtil.nullToEmpty(speed + " " + speedUnit));
            mInfoWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onNegative() {
        return false;
    }

    /**
     * Close sits in finally, so the writer is closed even when flush fails.
     */
    void stopTicking() {
        if (mTimerThread != null) {
            mTimerThread.setFinished(true); //kill also waiting thread
        }
        if (mInfoWriter != null) {
            try {
                mInfoWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    mInfoWriter.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public abstract void surfaceTextureAvailable(SurfaceTexture surface, int width, int height);

    public abstract void surfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

    public abstract boolean surfaceTextureDestroyed(SurfaceTexture surface);

    public abstract boolean isCameraOpened();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void stopAndRestart(boolean cleanUpFiles);

    public abstract void saveRecordingAndContinue();

    /**
     * Implemented by the host of the camera; updateUi receives null latitude and longitude when
     * there is no valid position.
     */
    public interface Callback {
        void onCameraOpened();

        void onCameraOpenFailed();

        void onCameraClosed();

        void onStartRecordingSuccess();

        void onStartRecordingFailed();

        void onRecordingStopped();

        void updateUi(String lat, String lon, String speed, String speedUnit, String date, String time);
    }
}
