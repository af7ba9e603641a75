/*
 * Shows a frameless splash dialog that cannot be cancelled, waits for the core to finish
 * initialising, and then notifies its listener, but only while the fragment is resumed. It
 * registers as an init-core listener when its view is created and unregisters when the view is
 * destroyed. Two flags cover both possible orders: if init finishes while paused, onResume fires
 * the callback; if the fragment is already resumed, the posted runnable fires it. Because onResume
 * checks again on every resume, the listener can be called more than once after init.
 */
package com.brilabex.aura.views;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.events.core.InitCoreListener;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.map.PositionInfo;

public class SplashScreenFragment extends DialogFragment implements InitCoreListener {

    private boolean mInForeground;
    private boolean mInitCoreDone;
    private OnSplashScreenListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SplashDialog);
        // Not cancelable, so back presses and outside touches cannot close the splash before init
        // completes.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BrilabexHelper.registerInitCoreListener(this);
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // These window flags let the splash appear over the lock screen, dismiss the keyguard, and
        // turn the screen on and keep it on while it is showing.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return dialog;
    }

    public void setOnSplashScreenListener(OnSplashScreenListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BrilabexHelper.unregisterInitCoreListener(this);
        // With the listener cleared, an init callback that arrives after the view is gone notifies
        // no one.
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mInForeground = true;

        if (mListener != null && mInitCoreDone) {
            mListener.onSplashScreenDone();
        }
    }

    @Override
    public void onInitCoreDone() {
        PositionInfo.nativeDisableMapViewAsync();
        // The flag and listener are set and read inside a runnable posted to the main looper, the
        // same thread that runs onResume and onPause, so no locking is used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mInitCoreDone = true;
                if (mListener != null && mInForeground) {
                    mListener.onSplashScreenDone();
                }
            }
        });
    }

    public interface OnSplashScreenListener {
        void onSplashScreenDone();
    }
}
