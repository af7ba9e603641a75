/*
 * A SurfaceView that shows the live camera preview and ties the camera's lifetime to its own
 * surface. It registers itself as its surface callback. The camera is opened when the surface is
 * created, configured and started when the surface changes, and stopped and released when the
 * surface is destroyed. Visibility changes also switch the activity's map surface between a
 * transparent media overlay and opaque, so the preview can show through it.
 */
package com.brilabex.aura.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.blackbox.camera.api.CameraUtils;
import com.brilabex.aura.helper.CrashlyticsHelper;

import java.io.IOException;

public class AugmentedRealityCameraView extends SurfaceView implements SurfaceHolder.Callback {
	private Camera mCamera;

	public AugmentedRealityCameraView(Context context) {
		super(context);
		init();
	}

	public AugmentedRealityCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AugmentedRealityCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If the device reports no cameras, no open is tried. If open throws, the exception is
		// logged and mCamera stays null, so the later callbacks do nothing.
		int cameraId = CameraUtils.getCameraId();

		if (Camera.getNumberOfCameras() != 0) {
			try {
				mCamera = Camera.open(cameraId);
			} catch (RuntimeException e){
				CrashlyticsHelper.logException(getClass().getName(), "getCamera", e);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera != null) {
			Camera.Parameters params = mCamera.getParameters();
			// Orientation and parameters are applied before the preview display is attached and
			// started. disableAutoFocus takes the current parameters, and its result is set back
			// on the camera.
			mCamera.setDisplayOrientation(CameraUtils.calculateCameraOrientation(getContext(), CameraUtils.getCameraId()));
			mCamera.setParameters(CameraUtils.disableAutoFocus(params));
			try {
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			} catch (IOException e) {
				CrashlyticsHelper.logException(getClass().getName(), "startPreview", e);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			// Clearing the field after release lets the next surfaceCreated open a fresh camera,
			// and keeps surfaceChanged from using the released one.
			mCamera = null;
		}
	}

	public void setPreviewEnabled(boolean value) {
		setVisibility(value ? VISIBLE : GONE);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		Context context = changedView.getContext();
		// The map surface can only be looked up through an Activity context. In any other context
		// it is left as it is.
		if (context instanceof Activity) {
			SurfaceView mapSurface = (SurfaceView) ((Activity) context).findViewById(R.id.surface);
			if (mapSurface != null) {
				if (visibility == VISIBLE) {
					// A transparent format plus media-overlay z-order lets the preview appear
					// through the map surface. Both are reverted whenever this view is not
					// VISIBLE.
					mapSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
					mapSurface.setZOrderMediaOverlay(true);
				} else {
					mapSurface.getHolder().setFormat(PixelFormat.OPAQUE);
					mapSurface.setZOrderMediaOverlay(false);
				}
			}
		}
		super.onVisibilityChanged(changedView, visibility);
	}
}
