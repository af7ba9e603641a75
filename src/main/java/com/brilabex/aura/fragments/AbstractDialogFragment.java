package com.brilabex.aura.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's dialogs.
 */
public abstract class AbstractDialogFragment extends DialogFragment {

    /**
     * Shows the dialog over the activity, tagged with its class name. The state of the activity
     * may already be saved, e.g. when a result arrives late; the dialog is shown anyway.
     */
    public void showDialog(FragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(this, getClass().getName())
                .commitAllowingStateLoss();
    }
}
