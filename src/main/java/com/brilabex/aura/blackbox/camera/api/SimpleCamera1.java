/*
 * Runs loop video recording with the legacy android.hardware.Camera API behind a TextureView. When
 * the surface becomes available it opens the camera, applies the parameters returned by
 * CameraUtils.disableAutoFocus and starts the preview. startRecording unlocks the camera, builds a
 * MediaRecorder from a CamcorderProfile, writes a timestamped mp4 into the cache directory and
 * starts the base class's per-second info file. The 60-second max-duration event restarts
 * recording, and each path list keeps at most five entries, so the cache holds a rolling window of
 * segments. The camera, the recorder, mIsRecording and the base class's path lists are shared by
 * all of these steps.
 */
package com.brilabex.aura.blackbox.camera.api;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.TextureView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SimpleCamera1 extends SimpleCameraImpl implements MediaRecorder.OnInfoListener {

    /**
     * Set by initCamera from CameraUtils.getCameraId and reused for orientation, shutter-sound
     * info and CamcorderProfile lookups.
     */
    private int mCameraId;
	private Camera mCamera;
    /**
     * Cached by loadCameraParameters; setRecorder reads the supported video sizes from it, so it
     * must be loaded before startRecording.
     */
    private Camera.Parameters mCameraParameters;
    /**
     * Non-null from startRecording until stopRecording or a failed start; its orientation hint is
     * only changed while no recording runs.
     */
    private MediaRecorder mRecorder;

    public SimpleCamera1(Context context,
                         SimpleCameraImpl.Callback callback,
                         TextureView textureView) {
        super(context, callback, textureView);
    }

    /**
     * Without the CAMERA permission nothing happens: there is no callback and no preview.
     */
    public void surfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        //CAMERA access
        if (PermissionUtils.checkPermission(mContext, Manifest.permission.CAMERA)) {
            // initCamera also returns true when the device reports zero cameras and mCamera stays
            // null; loadCameraParameters then returns false, so the toast shows instead of
            // onCameraOpenFailed.
            boolean cameraInitSuccess = initCamera();
            if (!cameraInitSuccess) {
                // Couldn't open camera on permission granted
                mCallback.onCameraOpenFailed();
            } else if (!loadCameraParameters()) {
                showInitErrorToast();
            } else {
                startCameraPreview(surface);
            }
        }
    }

    /**
     * A size change only recomputes orientation; a RuntimeException from the camera is logged
     * rather than thrown into the TextureView listener.
     */
    public void surfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        try {
            setCameraPreviewAndRecorderOrientation();
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException("SimpleCamera1", "surfaceTextureSizeChanged", e, false);
        }
    }

    /**
     * Order matters: recording is stopped first so the recorder lets go of the camera, then
     * preview stops and lock reclaims the camera before release; returning true tells TextureView
     * it may release the SurfaceTexture itself.
     */
    public boolean surfaceTextureDestroyed(SurfaceTexture surface) {
        if (isRecording()) {
            stopRecording();
        }
        if (mCamera != null) {
            // Call stopPreview() to stop updating mPreviewSurface.
            mCamera.stopPreview();
            try {
                // lock can throw when the camera is still held elsewhere; the failure is logged
                // and release still runs.
                mCamera.lock();
            } catch (RuntimeException e) {
                CrashlyticsHelper.logException(getClass().getName(), "camera.lock", e);
            }
            mCamera.release();
            mCamera = null;
            mCallback.onCameraClosed();
        }
        return true;
    }


    /**
     * Opens the camera only when none is held, so repeated calls reuse it; only an exception from
     * Camera.open makes this return false.
     */
    private boolean initCamera() {
        boolean success = true;
        if (mCamera == null) {
            mCameraId = CameraUtils.getCameraId();
            if (Camera.getNumberOfCameras() != 0) { //Some devices have no camera and return 0
                try {
                    mCamera = Camera.open(mCameraId);
                } catch (RuntimeException e) {
                    CrashlyticsHelper.logException(getClass().getName(), "getCamera", e);
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Returns true once parameters are read, even if applying them threw IllegalStateException,
     * which is ignored.
     */
    private boolean loadCameraParameters() {
        boolean loaded = false;
        if (mCamera != null) {
            mCameraParameters = mCamera.getParameters();
            if (mCameraParameters != null) {
                try {
                    mCamera.setParameters(CameraUtils.disableAutoFocus(mCameraParameters));
                } catch (IllegalStateException ignore) {
                }
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Orientation is set before the texture is attached and the preview started; any exception,
     * including IOException from setPreviewTexture, is logged and the preview stays off.
     */
    private void startCameraPreview(SurfaceTexture surfaceTexture) {
        try {
            setCameraPreviewAndRecorderOrientation();
            if (surfaceTexture != null) {
                mCamera.setPreviewTexture(surfaceTexture);
                mCamera.startPreview();
            }
        } catch (Exception e) {
            CrashlyticsHelper.logException(getClass().getName(), "startPreview", e);
        }
    }

    /**
     * Opens the camera lazily when none is held. If opening fails, no toast is shown and only the
     * recorder hint can still apply; if loading parameters fails, it toasts and returns.
     * setOrientationHint must come before MediaRecorder.prepare, so it is applied only to a
     * recorder that is not recording yet.
     */
    private void setCameraPreviewAndRecorderOrientation() {
        int orientation = CameraUtils.calculateCameraOrientation(mContext, mCameraId);
        if (mCamera == null) {
            boolean cameraInitSuccess = initCamera();
            if (cameraInitSuccess) {
                if (!loadCameraParameters()) {
                    showInitErrorToast();
                    return;
                }
            }
        }
        if (isCameraOpened()) {
            //changes camera preview orientation only (not the Recording Orientation, recording is already set)
            mCamera.setDisplayOrientation(orientation);
        }
        if (!isRecording() && mRecorder != null) {
            //set orientation if not recording
            mRecorder.setOrientationHint(orientation);
        }
    }

    private void showInitErrorToast() {
        SToast.makeText(mContext, R.string.anui_webview_error, Toast.LENGTH_SHORT).show();
    }

    public boolean isCameraOpened() {
        return mCamera != null;
    }

    /**
     * Steps run in MediaRecorder's required order: orientation hint, unlock, configure, output
     * file, duration limit, prepare, start. Only then are the info file and the ticking started.
     * Any RuntimeException releases the recorder, relocks the camera, clears the flag and reports
     * failure.
     */
    public void startRecording() {
        mRecorder = new MediaRecorder();

        try {
            setCameraPreviewAndRecorderOrientation();
            tryToDisableCameraShutterSound();
            // Set after the orientation call, which only sets the recorder hint while
            // isRecording() is false, and reset in the catch block.
            mIsRecording = true;

            // Hands the camera to the media service; MediaRecorder.setCamera in setRecorder needs
            // an unlocked camera.
            mCamera.unlock();

            setRecorder();

            String fileName = getOutputFileName();
            mRecorder.setOutputFile(fileName);

            // Registered before recording starts, so a sixth path pushes out and deletes the
            // oldest segment.
            addFileToList(fileName, mCachedFiles);

            // On reaching 60000 ms, MediaRecorder reports MAX_DURATION_REACHED to onInfo, which
            // starts the next segment.
            mRecorder.setMaxDuration(60000); // 1 minute
            mRecorder.setOnInfoListener(this);

            prepareRecorder();
            mRecorder.start();

            String infoFileName = createInfoFile();

            addFileToList(infoFileName, mCachedInfoFiles);

            startTicking(infoFileName);

            mCallback.onStartRecordingSuccess();
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException(getClass().getName(), "startRecording", e, true);
            mRecorder.release();
            mRecorder = null;
            if (mCamera != null) {
                try {
                    // Lock failures are ignored because the exception may have come before unlock,
                    // leaving nothing to reclaim.
                    mCamera.lock();
                } catch (RuntimeException ignore) {
                }
            }
            mIsRecording = false;
            mCallback.onStartRecordingFailed();
        }
    }

    /**
     * Shutter-sound control exists only from API 17 and only when CameraInfo says the sound can be
     * disabled; a NullPointerException from a null camera is logged without aborting the
     * recording.
     */
    private void tryToDisableCameraShutterSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            if (info.canDisableShutterSound) {
                try {
                    mCamera.enableShutterSound(false);
                } catch (NullPointerException e) {
                    CrashlyticsHelper.logException(getClass().getName(), "tryToDisableCameraShutterSound", e);
                }
            }
        }
    }

    /**
     * Sources must be set before setOutputFormat, and sizes, rates and encoders after it. When
     * mRecordSound is false, both audio blocks are skipped and the file holds video only.
     */
    private void setRecorder() {
        mRecorder.setCamera(mCamera);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (mRecordSound) {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        }

        // The profile keeps its own frame rate, size and bit rates; only its codecs are replaced
        // with H.264 and AAC below.
        CamcorderProfile profile = CamcorderProfile.get(mCameraId, getQuality(mCameraId, mVideoQuality));

        profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
        mRecorder.setOutputFormat(profile.fileFormat);

        mRecorder.setVideoFrameRate(profile.videoFrameRate);

        //Simple way is calling setVideoSize(width, height)
        //But we have a Size or Resolution from Quality.
        //So we need to find the best possible match from all supported Camera resolutions.
        Camera.Size bestSize = getBestVideoSizeForProfile(mCameraParameters.getSupportedVideoSizes(), profile);
        mRecorder.setVideoSize(bestSize.width, bestSize.height);

        mRecorder.setVideoEncodingBitRate(profile.videoBitRate);
        mRecorder.setVideoEncoder(profile.videoCodec);
        if (mRecordSound) {
            mRecorder.setAudioEncodingBitRate(profile.audioBitRate);
            mRecorder.setAudioChannels(profile.audioChannels);
            mRecorder.setAudioSamplingRate(profile.audioSampleRate);
            mRecorder.setAudioEncoder(profile.audioCodec);
        }
    }

    /**
     * A non-negative, supported preferred value is returned unchanged. Example: -1 on a camera
     * with 720P returns QUALITY_720P; with neither 720P nor 480P it returns QUALITY_LOW.
     */
    public static int getQuality(int cameraId, int preferredQuality) {
        // Fall back to 720p, then 480p, then the lowest quality
        if (preferredQuality < 0 || !CamcorderProfile.hasProfile(cameraId, preferredQuality)) {
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
                preferredQuality = CamcorderProfile.QUALITY_720P;
            } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
                preferredQuality = CamcorderProfile.QUALITY_480P;
            } else {
                preferredQuality = CamcorderProfile.QUALITY_LOW;
            }
        }
        return preferredQuality;
    }

    /**
     * Chooses the supported size whose pixel count is nearest the profile's, and ties keep the
     * earlier size. Example: a 1280x720 profile (921600) against 1920x1080 (diff 1152000),
     * 1280x960 (diff 307200) and 800x600 (diff 441600) picks 1280x960. A null list falls back to
     * the profile's own dimensions.
     */
    private Camera.Size getBestVideoSizeForProfile(List<Camera.Size> sizes, CamcorderProfile profile) {
        Camera.Size result;
        if (sizes == null) {
            CrashlyticsHelper.logError(getClass().getName(), "getSupportedVideoSizes() returned null");
            result = mCamera.new Size(profile.videoFrameWidth, profile.videoFrameHeight);
        } else {
            int desiredResolution = profile.videoFrameWidth * profile.videoFrameHeight;

            // Assume that there's always at least one available size
            result = sizes.get(0);

            // Start with the first size and refine as we iterate over available sizes
            int smallestDiff = Math.abs(result.width * result.height - desiredResolution);

            // Iterate over all available sizes and find the one that best matches the desired resolution
            for (int i = 1; i < sizes.size(); i++) {
                Camera.Size size = sizes.get(i);
                int res = size.width * size.height;
                int diff = Math.abs(res - desiredResolution);
                if (diff < smallestDiff) {
                    result = size;
                    smallestDiff = diff;
                }
            }
        }

        return result;
    }

    /**
     * The name has one-second resolution, so two calls within the same second give the same path.
     */
    private String getOutputFileName() {
        String fileName = "blackbox_" + mFileNameDateFormat.format(new Date()) + ".mp4";
        return new File(getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * After appending, more than five entries remove the oldest path and delete its file. Example:
     * adding the sixth segment deletes the first and leaves five. The same cap applies to info
     * files, so videos and info files stay paired.
     */
    private void addFileToList(String videoFileName, LinkedList<String> fileListToAdd) {

        fileListToAdd.addLast(videoFileName);

        if (fileListToAdd.size() > 5) {
            File toBeDeleted = new File(fileListToAdd.removeFirst());
            if (toBeDeleted.exists()) {
                //noinspection ResultOfMethodCallIgnored
                toBeDeleted.delete();
            }
        }
    }

    /**
     * An IOException is only logged; the caller still calls start(), and any RuntimeException that
     * throws is handled by startRecording's catch.
     */
    private void prepareRecorder() {
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            CrashlyticsHelper.logException(getClass().getName(), "prepareRecorder", e);
        }
    }

    /**
     * Builds a path only; the file itself is created when startTicking opens a FileWriter on it.
     */
    private String createInfoFile() {
        String fileName = "info_" + mFileNameDateFormat.format(new Date()) + ".txt";
        return new File(getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * Prefers the external cache and falls back to the internal cache when the external one is
     * unavailable; the mkdirs result is ignored.
     */
    private File getCacheDir() {
        File cacheDir = mContext.getExternalCacheDir();

        if (cacheDir == null) {
            // We can't use External Cache Dir, it's not mounted/read-only.
            // So use normal cache dir
            cacheDir = mContext.getCacheDir();
        }

        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Ticking stops first, so the info file is flushed and closed even when no recorder exists. A
     * RuntimeException from stop, such as stopping right after start, is printed and release still
     * runs.
     */
    public void stopRecording() {
        stopTicking();

        if (mRecorder != null) {
            try {
                mRecorder.stop();       // stop the recording
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
            mIsRecording = false;
            mCallback.onRecordingStopped();
        }
    }

    /**
     * onInfo calls this with false, which keeps the cached segments; with true, the service is
     * asked to delete them and the lists are cleared before the new segment starts.
     */
    public void stopAndRestart(boolean cleanUpFiles) {
        stopRecording();
        if (cleanUpFiles) {
            cleanUpFiles();
        }
        try {
            if (mCamera != null) {
                // Camera.reconnect takes the camera back after MediaRecorder used it, before
                // startRecording unlocks it again.
                mCamera.reconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        startRecording();
    }

    /**
     * Does nothing unless recording. Cached segments are handed over, and the lists cleared, only
     * when every cached video and info file still exists; otherwise they stay for the next
     * attempt.
     */
    public void saveRecordingAndContinue() {
        if (isRecording()) {
            stopRecording();
            if (allFilesExists()) {
                moveTempFileToPublicStorage();
            }
            try {
                if (mCamera != null) {
                    mCamera.reconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            startRecording();
        }
    }

    /**
     * This object is registered as the info listener in startRecording; only the max-duration
     * event is acted on.
     */
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
            stopAndRestart(false);
        }
    }
}
