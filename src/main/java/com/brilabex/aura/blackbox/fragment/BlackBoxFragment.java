package com.brilabex.aura.blackbox.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.blackbox.camera.api.SimpleCamera1;
import com.brilabex.aura.blackbox.camera.api.SimpleCameraImpl;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.utils.PermissionUtils;

/**
 * The dash cam, in the top overlay layer: records the road through SimpleCamera1 in one-minute
 * segments (the last five are kept) with the date, position and speed over the preview, and saves
 * them to the public movies folder on request. Maximized it covers the screen; minimized it is a
 * small preview in a corner that keeps recording while the map is used, and a tap on it (or on
 * the recording notification) maximizes it again. Back minimizes it; closing it deletes the
 * segments that were not saved.
 */
public class BlackBoxFragment extends AbstractScreenFragment implements SimpleCameraImpl.Callback,
        TextureView.SurfaceTextureListener, BackPressedListener {

    private static final int REQUEST_CAMERA_PERMISSION = 80;

    private SimpleCameraImpl mCamera;
    private TextureView mTextureView;
    private View mContainer;
    private View mInfoPanel;
    private View mControls;
    private View mRecordingIndicator;
    private TextView mDateTimeText;
    private TextView mPositionText;
    private TextView mSpeedText;
    private boolean mMaximized = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_black_box, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainer = view.findViewById(R.id.blackBoxContainer);
        mTextureView = (TextureView) view.findViewById(R.id.blackBoxPreview);
        mInfoPanel = view.findViewById(R.id.blackBoxInfo);
        mControls = view.findViewById(R.id.blackBoxControls);
        mRecordingIndicator = view.findViewById(R.id.blackBoxRecordingIndicator);
        mDateTimeText = (TextView) view.findViewById(R.id.blackBoxDateTime);
        mPositionText = (TextView) view.findViewById(R.id.blackBoxPosition);
        mSpeedText = (TextView) view.findViewById(R.id.blackBoxSpeed);

        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mMaximized) {
                    maximize();
                }
            }
        });
        view.findViewById(R.id.blackBoxMinimize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimize();
            }
        });
        view.findViewById(R.id.blackBoxSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera.saveRecordingAndContinue();
            }
        });
        view.findViewById(R.id.blackBoxClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDestroy stops recording and deletes the segments that were not saved
                performHomeAction();
            }
        });

        mCamera = new SimpleCamera1(getContext(), this, mTextureView);
        mCamera.setVideoQuality(CamcorderProfile.QUALITY_720P);
        mCamera.setRecordSound(isSoundRecordingOn(getContext()));
        mTextureView.setSurfaceTextureListener(this);

        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
        applyMaximized();

        if (!PermissionUtils.checkPermission(getContext(), Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Sound is recorded when the settings ask for it and the microphone may be used.
     */
    private static boolean isSoundRecordingOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_blackbox_record_sound), false)
                && PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mTextureView.isAvailable()) {
                    startCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                }
            } else {
                showCameraPermissionMessage(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA));
            }
        }
    }

    /**
     * Without the camera the dash cam shows why, with a way to grant it: asking again, or, once
     * the user chose not to be asked again, the app's settings screen.
     */
    private void showCameraPermissionMessage(final boolean neverAskAgain) {
        final Context context = getContext();
        final Pair<String, String> texts = PermissionUtils.getCameraPermissionSnackBarTexts(neverAskAgain, context);
        final Snackbar snackbar = PermissionUtils.getSnackbar(getFragmentManager(), texts.first, Snackbar.LENGTH_INDEFINITE, getView());
        if (snackbar != null) {
            snackbar.setAction(texts.second, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (neverAskAgain) {
                        PermissionUtils.openPermissionScreen(context);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                }
            }).show();
        }
    }

    private void startCamera(SurfaceTexture surface, int width, int height) {
        mCamera.surfaceTextureAvailable(surface, width, height);
        if (mCamera.isCameraOpened() && !mCamera.isRecording()) {
            mCamera.startRecording();
        }
    }

    /**
     * Shows the dash cam over the whole screen with its controls.
     */
    public void maximize() {
        mMaximized = true;
        applyMaximized();
    }

    /**
     * Shrinks the dash cam to a small preview in a corner; recording goes on.
     */
    public void minimize() {
        mMaximized = false;
        applyMaximized();
    }

    @Override
    public boolean isMaximized() {
        return mMaximized;
    }

    private void applyMaximized() {
        final View root = getView();
        if (root == null) {
            return;
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContainer.getLayoutParams();
        if (mMaximized) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
        } else {
            final int margin = getResources().getDimensionPixelSize(R.dimen.black_box_minimized_margin);
            params.width = getResources().getDimensionPixelSize(R.dimen.black_box_minimized_width);
            params.height = getResources().getDimensionPixelSize(R.dimen.black_box_minimized_height);
            params.gravity = Gravity.TOP | Gravity.END;
            params.setMargins(margin, margin, margin, margin);
        }
        mContainer.setLayoutParams(params);
        mInfoPanel.setVisibility(mMaximized ? View.VISIBLE : View.GONE);
        mControls.setVisibility(mMaximized ? View.VISIBLE : View.GONE);
        // maximized, the screen takes every touch; minimized, touches beside the preview reach the
        // layers below
        root.setClickable(mMaximized);
    }

    @Override
    public boolean onBackPressed() {
        if (mMaximized) {
            minimize();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the view is gone, so is the preview; what was not saved is deleted
        if (mCamera != null) {
            if (mCamera.isRecording()) {
                mCamera.stopRecording();
            }
            mCamera.cleanUpFiles();
        }
    }

    // TextureView.SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startCamera(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mCamera.surfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return mCamera.surfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // SimpleCameraImpl.Callback

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onCameraOpenFailed() {
        final Context context = getContext();
        if (context != null) {
            SToast.makeText(context, R.string.black_box_camera_failed, Toast.LENGTH_LONG).show();
        }
        performHomeAction();
    }

    @Override
    public void onCameraClosed() {
        mRecordingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStartRecordingSuccess() {
        mRecordingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartRecordingFailed() {
        mRecordingIndicator.setVisibility(View.INVISIBLE);
        final Context context = getContext();
        if (context != null) {
            SToast.makeText(context, R.string.black_box_recording_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRecordingStopped() {
        mRecordingIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Called once a second from the recorder's timer thread; the texts are set on the UI thread.
     * Without a position, lat and lon are null.
     */
    @Override
    public void updateUi(final String lat, final String lon, final String speed, final String speedUnit,
                         final String date, final String time) {
        final View root = getView();
        if (root == null) {
            return;
        }
        root.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                mDateTimeText.setText(date + " " + time);
                mPositionText.setText(lat == null || lon == null ? "" : lat + " " + lon);
                mSpeedText.setText(speed + " " + speedUnit);
            }
        });
    }
}
