package com.brilabex.aura;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.brilabex.aura.feature.gps.LocationHelper;

/**
 * The activity base under the app's main activity: it hands the answer of the system's
 * turn-on-location dialog (request 4321) to whoever asked for it.
 */
public abstract class BrilabexActivityWrapper extends AppCompatActivity {

    public static final int REQUEST_CHECK_LOCATION_SETTINGS = 4321;

    private LocationHelper.GoogleApiClientCallback mGoogleApiClientCallback;

    public void registerGoogleApiClientCallback(LocationHelper.GoogleApiClientCallback callback) {
        mGoogleApiClientCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS && mGoogleApiClientCallback != null) {
            mGoogleApiClientCallback.isGPSEnabled(resultCode == Activity.RESULT_OK);
            mGoogleApiClientCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
