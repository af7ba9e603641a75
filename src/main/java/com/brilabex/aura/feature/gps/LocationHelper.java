/*
 * Decides how to ask the user to turn location on. The first request goes through showNoGPSDialog,
 * and later requests show a snackbar whose action runs that same path again. showNoGPSDialog
 * answers the caller's callback directly when permission is missing or GPS is already on.
 * Otherwise, on a BrilabexActivityWrapper, it either shows a plain dialog linking to system
 * location settings or connects a GoogleApiClient so the Play services settings check can show its
 * resolution dialog. The once-only flag lives in mWasNoGPSDialogAlreadyShown and is mirrored in
 * default shared preferences, so new instances see it too.
 */
package com.brilabex.aura.feature.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.android.gms.commow.ConnectionResult;
import com.google.android.gms.commow.GoogleApiAvailability;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;
import com.google.android.gms.commow.apw.ResultCallback;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexActivityWrapper;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

public class LocationHelper {

    private final Context mContext;
    /**
     * Loaded from shared preferences in the constructor and only ever set to true, by
     * setNoGPSDialogAlreadyShown; nothing here resets it.
     */
    private boolean mWasNoGPSDialogAlreadyShown;
    /**
     * Built lazily on the first Play services path and reused afterwards, so its callbacks keep
     * the GoogleApiClientCallback passed on the call that built it, even on later reconnects.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds only the most recent snackbar; each showNoGPSSnackbar call replaces it, so
     * dismissNoGPSComponent affects just that one.
     */
    private Snackbar mNoGpsSnackbar;

    /**
     * Receives true when GPS is already on and false when location permission is missing; on the
     * settings-resolution path it is handed to the activity instead of being called here.
     */
    public interface GoogleApiClientCallback {
        void isGPSEnabled(boolean isEnabled);
    }

    public LocationHelper(Context context) {
        mContext = context;
        // The key must match the one written in setNoGPSDialogAlreadyShown, or every new instance
        // would start with the flag false again.
        mWasNoGPSDialogAlreadyShown = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_was_no_gps_dialog_already_shown", false);
    }

    /**
     * Same as the three-argument form with isPermanent false, so any snackbar shown uses
     * LENGTH_LONG.
     */
    public void showNoGPSComponent(View rootView, GoogleApiClientCallback googleApiClientCallback) {
        showNoGPSComponent(rootView, false, googleApiClientCallback);
    }

    public void showNoGPSComponent(View rootView, boolean isPermanent, GoogleApiClientCallback googleApiClientCallback) {
        // Example: on a fresh install the stored flag is false, so the first call takes the dialog
        // path; once that path sets the flag, later calls show the snackbar, and its action still
        // reaches the dialog path.
        if (!mWasNoGPSDialogAlreadyShown) {
            showNoGPSDialog(googleApiClientCallback);
        } else {
            showNoGPSSnackbar(rootView, isPermanent, googleApiClientCallback);
        }
    }

    public void dismissNoGPSComponent() {
        // The isShown check skips dismissing a snackbar that has already timed out or been
        // dismissed.
        if (mNoGpsSnackbar != null && mNoGpsSnackbar.isShown()) {
            mNoGpsSnackbar.dismiss();
        }
    }

    private void showNoGPSDialog(final GoogleApiClientCallback googleApiClientCallback) {
        // Permission is checked before GPS state; without permission the callback gets false and
        // nothing is shown.
        if (BrilabexHelper.hasLocationPermission(mContext)) {
            if (BrilabexHelper.isGPSEnabled()) {
                if (googleApiClientCallback != null) {
                    googleApiClientCallback.isGPSEnabled(true);
                }
            } else {
                // The settings result later casts mContext to this type; for any other context
                // nothing is shown and the callback is not called.
                if (mContext instanceof BrilabexActivityWrapper) {
                    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                    int result = googleAPI.isGooglePlayServicesAvailable(mContext);
                    // Without Play services the settings check cannot run, so the plain dialog
                    // pointing at system settings is used instead, and the flag is set at once.
                    if (result != ConnectionResult.SUCCESS) {
                        showOldGpsDialog();
                        setNoGPSDialogAlreadyShown();
                    } else {
                        if (mGoogleApiClient != null) {
                            // Disconnecting first makes connect() start a fresh connection, so
                            // onConnected fires again and repeats the settings check.
                            if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                                mGoogleApiClient.disconnect();
                            }
                            mGoogleApiClient.connect();
                        } else {
                            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                                    .addApi(LocationServices.API)
                                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                        @Override
                                        public void onConnected(Bundle bundle) {
                                            // A high-accuracy request makes the settings check
                                            // require the location mode that includes GPS.
                                            final LocationRequest locationRequest = LocationRequest.create();
                                            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                            final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(locationRequest);
                                            final PendingResult<LocationSettingsResult> result =
                                                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

                                            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                                                @Override
                                                public void onResult(LocationSettingsResult locationSettingsResult) {
                                                    final Status status = locationSettingsResult.getStatus();
                                                    // Only RESOLUTION_REQUIRED is handled; every other
                                                    // status, including SUCCESS, falls through to the
                                                    // disconnect without calling the callback.
                                                    switch (status.getStatusCode()) {
                                                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                                                            // let the user turn location on from the system dialog
                                                            try {
                                                                final BrilabexActivityWrapper activity = (BrilabexActivityWrapper) mContext;
                                                                // The callback is registered with the activity
                                                                // before the resolution starts, because the user's
                                                                // answer comes back as the activity's result for
                                                                // REQUEST_CHECK_LOCATION_SETTINGS, not here.
                                                                activity.registerGoogleApiClientCallback(googleApiClientCallback);
                                                                status.startResolutionForResult(activity, BrilabexActivityWrapper.REQUEST_CHECK_LOCATION_SETTINGS);
                                                            } catch (IntentSender.SendIntentException ignored) {
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    // The client is needed only for this one check, so
                                                    // it is disconnected; the next showNoGPSDialog call
                                                    // reconnects the same client.
                                                    mGoogleApiClient.disconnect();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onConnectionSuspended(int i) {
                                        }
                                    })
                                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                                        @Override
                                        public void onConnectionFailed(ConnectionResult connectionResult) {
                                            // A failed connection falls back to the plain settings
                                            // dialog; the once-only flag has already been set on
                                            // the build path below.
                                            showOldGpsDialog();
                                        }
                                    })
                                    .build();
                            mGoogleApiClient.connect();

                            // Set when the client is first built, right after connect() and
                            // before the user has seen anything, and when the plain dialog is
                            // shown instead. The reconnect path leaves the flag unchanged. Once it
                            // is set, showNoGPSComponent switches to the snackbar.
                            setNoGPSDialogAlreadyShown();
                        }
                    }
                }
            }
        } else if (googleApiClientCallback != null) {
            googleApiClientCallback.isGPSEnabled(false);
        }
    }

    private void setNoGPSDialogAlreadyShown() {
        mWasNoGPSDialogAlreadyShown = true;
        // The in-memory field is set first so this instance switches to the snackbar at once,
        // while apply() writes the preference asynchronously.
        PreferenceManager.getDefaultSharedPreferences(mContext)
                .edit()
                .putBoolean("pref_was_no_gps_dialog_already_shown", mWasNoGPSDialogAlreadyShown)
                .apply();
    }

    private void showOldGpsDialog() {
        // Shown with state loss allowed so it can still appear after the host has saved its state;
        // the cancel button only closes it.
        new CustomDialogFragment.Builder(mContext)
                .title(R.string.title_gps_warning)
                .body(R.string.message_gps_warning)
                .negativeButton(R.string.button_cancel, null)
                .positiveButton(R.string.button_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen; no result comes back, so this
                        // dialog never calls the GoogleApiClientCallback.
                        mContext.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .build()
                .showAllowingStateLoss("dialog_gps");
    }

    private void showNoGPSSnackbar(View rootView, boolean isPermanent, final GoogleApiClientCallback googleApiClientCallback) {
        // With isPermanent true the snackbar stays until dismissed; with false it shows for
        // Snackbar.LENGTH_LONG.
        mNoGpsSnackbar = Snackbar.make(rootView,
                ResourceManager.getCoreString(mContext, R.string.anui_permissions_location_snackbar_text_enable_gps),
                isPermanent ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);

        mNoGpsSnackbar.setActionTextColor(UiUtils.getColor(mContext, R.color.screamin_green))
                .setAction(ResourceManager.getCoreString(mContext, R.string.anui_permissions_location_snackbar_action_enable_gps), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Because the flag is already set, this reruns the dialog path, which
                        // either answers the callback or reconnects the existing client.
                        showNoGPSDialog(googleApiClientCallback);
                    }
                })
                .show();
    }
}
