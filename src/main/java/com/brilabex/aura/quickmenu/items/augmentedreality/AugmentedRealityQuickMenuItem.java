/*
 * Toggles real view navigation from the quick menu once two gates pass: no dashcam fragment may be
 * attached, and camera permission must be granted. If a gate fails, a toast or a permission
 * request through the injected callback happens instead. The toggle reads the current native state
 * asynchronously and flips it, then applies the lock, preview, native mode and a one-time info
 * dialog. The cached flag only drives the title.
 */
package com.brilabex.aura.quickmenu.items.augmentedreality;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.aura.views.AugmentedRealityCameraView;
import com.brilabex.aura.views.QuickMenuView;

public class AugmentedRealityQuickMenuItem extends BaseAugmentedRealityQuickMenuItem {
    /**
     * This flag is written only by updateStateAndTitle, and getTitleResId reads it to show the
     * stop label while the mode is enabled.
     */
    private boolean mIsAugmentedRealityEnabled;

    private final PermissionCallback mPermissionCallback;

    public interface PermissionCallback {
        void requestCameraARPermission();
    }

    public AugmentedRealityQuickMenuItem(Context context, PermissionCallback permissionCallback) {
        super(context);

        mPermissionCallback = permissionCallback;
    }

    @Override
    protected int getTitleResId() {
        return mIsAugmentedRealityEnabled ? R.string.anui_quickMenu_labelStop : R.string.anui_quickMenu_realViewNavigation;
    }

    @Override
    public int doAction(final Activity activity, final QuickMenuView quickMenuView) {
        // Returns 1 when the dashcam or the permission request blocks the toggle. Otherwise it
        // returns 0, including when the toggle is only scheduled asynchronously.
        int retVal = 0;

        if (isLocked()) {
            openStoreListing();
        } else if (dashCamIsActive(activity)) {
            SToast.makeText(activity, R.string.anui_realViewNavigation_stopDashcam, Toast.LENGTH_LONG).show();
            retVal = 1;
        } else if (!PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)) {
            mPermissionCallback.requestCameraARPermission();
            retVal = 1;
        } else {
            // The flip happens in the callback. For example, a current state of false enables the
            // mode and switches the title to the stop label.
            MapControlsManager.nativeIsAugmentedRealityEnabledAsync(new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean isAugmentedRealityCurrentlyEnabled) {
                    setAugmentedRealityMode(activity, !isAugmentedRealityCurrentlyEnabled);
                    updateStateAndTitle(quickMenuView, !isAugmentedRealityCurrentlyEnabled);
                }
            });
        }
        return retVal;
    }

    public void updateStateAndTitle(QuickMenuView quickMenuView, boolean isAugmentedRealityEnabled) {
        mIsAugmentedRealityEnabled = isAugmentedRealityEnabled;
        quickMenuView.notifyChanged();
    }

    private boolean dashCamIsActive(Activity activity) {
        // The dashcam counts as active whenever a fragment with this tag is attached to the
        // activity.
        return Fragments.findFragmentByTag(activity, "fragment_black_box_tag") != null;
    }

    public void onCameraPermissionGranted(Activity activity, QuickMenuView quickMenuView) {
        // This re-runs the full action, so the dashcam and permission checks repeat before
        // toggling.
        doAction(activity, quickMenuView);
    }

    private void setAugmentedRealityMode(Activity activity, boolean enable) {
        // The auto-rotate lock is applied only when enabling, then the preview and the native
        // switch follow. The info dialog check runs on both enable and disable.
        handleLockState(enable);
        handleCameraPreview(activity, enable);
        MapControlsManager.nativeSetAugmentedRealityAsync(enable);
        showInfoDialog(activity);
    }

    private void handleLockState(boolean lock) {
        if (lock) {
            MapControlsManager.nativeLockVehicleAutoRotateAsync();
        }
    }

    private void handleCameraPreview(Activity activity, boolean enable) {
        AugmentedRealityCameraView cameraView = (AugmentedRealityCameraView) activity.findViewById(R.id.augmentedRealityCameraView);
        // A missing camera view is tolerated, and the native mode is still set.
        if(cameraView != null){
            cameraView.setPreviewEnabled(enable);
        }
    }

    private void showInfoDialog(Activity activity) {
        // A preference flag keyed by a string resource shows the dialog once. The flag is written
        // right after showing, so later toggles skip it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String realViewNavigationInfoDialogKey = activity.getString(R.string.real_view_navigation_info_dialog);
        if (!prefs.getBoolean(realViewNavigationInfoDialogKey, false)) {
            new CustomDialogFragment.Builder(activity)
                    .title(R.string.anui_realViewNavigation_dialog_title)
                    .body(R.string.anui_realViewNavigation_dialog_body)
                    .positiveButton(R.string.button_ok, null)
                    .build()
                    .showAllowingStateLoss("dialog_address_picker");
            prefs.edit().putBoolean(realViewNavigationInfoDialogKey, true).apply();
        }
    }
}
