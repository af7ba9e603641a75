/*
 * Adds runtime-permission handling to the dash cam settings screen. Switching record-sound on
 * requests microphone access. Switching autostart on shows an explanation dialog, and its OK
 * button requests camera and storage access. onRequestPermissionsResult matches the two request
 * codes, unchecks whichever option lost its permission, and when the system will no longer show a
 * rationale offers a snackbar whose action opens the permission screen.
 */
package com.brilabex.aura.settings.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.utils.PermissionUtils;

public class DashCamSettingsFragment extends SettingsFragment {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only when the option is turned on and microphone access is missing; turning it
        // off requests nothing.
        if (key.equals(getString(R.string.settings_blackbox_record_sound))) {
            if (sharedPreferences.getBoolean(key, false)
                    && !PermissionUtils.checkPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                // Request code 79 is matched in onRequestPermissionsResult for the microphone
                // result.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 79);
            }
        }
        if (key.equals(getString(R.string.settings_blackbox_autostart))) {
            if (sharedPreferences.getBoolean(key, false)) {
                final Context context = getContext();
                // A missing camera or storage permission shows the dialog; OK then requests both
                // together under code 78.
                if (!PermissionUtils.checkPermission(context, Manifest.permission.CAMERA)
                        || !PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new CustomDialogFragment.Builder(context)
                            .body(R.string.anui_permissions_dashcam_autostart_dialog_text)
                            .positiveButton(R.string.anui_button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 78);
                                }
                            }).build().showAllowingStateLoss("dash_cam_auto_start_permission_dialog");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final Context context = getContext();
        switch (requestCode) {
            case 79:
                if (grantResults.length >= 1) {
                    // Counts as granted only if the first slot is granted and is really the
                    // RECORD_AUDIO permission.
                    boolean hasRecordAudioPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.RECORD_AUDIO);
                    if (!hasRecordAudioPermission) {
                        ((CheckBoxPreference) findPreferenceByKey(R.string.settings_blackbox_record_sound)).setChecked(false);
                        // A denial with no rationale to show is treated as "don't ask again", so
                        // the user is pointed to system settings instead.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            showPermissionSnackBarWithAction(context, ResourceManager.getCoreString(context, R.string.anui_permissions_sound_snackbar_text_dont_ask_again));
                        }
                    }
                }
                break;
            case 78:
                if (grantResults.length >= 1) {

                    boolean hasCameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA);
                    // The result slots follow the order of the request: camera first, then
                    // storage.
                    boolean hasStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (!hasCameraPermission || !hasStoragePermission) {
                        ((CheckBoxPreference) findPreferenceByKey(R.string.settings_blackbox_autostart)).setChecked(false);
                        // Each flag is set only when that permission was denied and the system no
                        // longer offers a rationale for it.
                        boolean doNotAskAgainCamera = (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && !hasCameraPermission);
                        boolean doNotAskAgainStorage = (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !hasStoragePermission);

                        // The snackbar names both permissions, only the camera, or only storage;
                        // if neither is permanently denied, nothing is shown and the user can try
                        // again by toggling the option.
                        if (doNotAskAgainCamera && doNotAskAgainStorage) {
                            showCameraOrStoragePermissionSnackBarWithAction(context, R.string.anui_camera_and_storage);
                        } else if (doNotAskAgainCamera) {
                            showCameraOrStoragePermissionSnackBarWithAction(context, R.string.anui_camera);
                        } else if (doNotAskAgainStorage) {
                            showCameraOrStoragePermissionSnackBarWithAction(context, R.string.anui_storage);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showCameraOrStoragePermissionSnackBarWithAction(Context context, int stringAppend) {
        // Fills the don't-ask-again template with the chosen permission name through
        // String.format.
        showPermissionSnackBarWithAction(context, String.format(ResourceManager.getCoreString(context, R.string.anui_permissions_dashcam_autostart_snackbar_text_dont_ask_again), ResourceManager.getCoreString(context, stringAppend)));
    }

    private void showPermissionSnackBarWithAction(final Context context, String snackBarText) {
        // A long snackbar on the fragment's root view, with an action that opens the app's
        // permission screen through PermissionUtils.
        Snackbar.make(getRootView(), snackBarText, Snackbar.LENGTH_LONG)
                .setAction(ResourceManager.getCoreString(context, R.string.anui_permissions_snackbar_action_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.openPermissionScreen(context);
                    }
                })
                .setActionTextColor(UiUtils.getColor(context, R.color.screamin_green))
                .show();
    }
}
