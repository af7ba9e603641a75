/*
 * Static helpers for runtime permissions: checking whether a permission is granted, opening this
 * app's page in system settings, choosing snackbar texts for denied location or camera access, and
 * building a snackbar on a suitable view. The text helpers return a pair with the message first
 * and the action label second. They use a settings wording when the user chose never ask again,
 * and a retry wording otherwise. The snackbar builder only creates the snackbar, so callers add
 * the action and call show themselves.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

public class PermissionUtils {
	public static boolean checkPermission(Context context, String permission) {
        // A null context gives false instead of throwing, so callers may check before a context is
        // available.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void openPermissionScreen (Context context) {
        openPermissionScreen(context, false, null);
    }

    public static void openPermissionScreen (Context context, boolean showToast, String toastText) {
        // The URI has the form package:<this app's package name>, which opens this app's details
        // screen in system settings, where the user can grant permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName (), null));
        context.startActivity(intent);

        // toastText is read only when showToast is true, which is why the short overload can pass
        // null.
        if (showToast) {
            Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
        }
    }

    public static Pair<String, String> getLocationPermissionSnackBarTexts (boolean isNeverAskAgain, Context context) {

        String textSnackBar, actionSnackBar;
        // After never ask again the system dialog no longer appears, so the user is sent to
        // settings; otherwise the text invites another request.
        if (isNeverAskAgain) {
            textSnackBar = ResourceManager.getCoreString(context, R.string.anui_permissions_location_snackbar_text_settings);
            actionSnackBar = ResourceManager.getCoreString(context, R.string.anui_permissions_snackbar_action_settings);
        } else {
            textSnackBar = ResourceManager.getCoreString(context, R.string.anui_permissions_location_snackbar_text_retry);
            actionSnackBar =ResourceManager.getCoreString(context, R.string.anui_permissions_location_snackbar_action_retry);
        }

        return new Pair<>(textSnackBar, actionSnackBar);
    }

    public static Pair<String, String> getCameraPermissionSnackBarTexts (boolean isNeverAskAgain, Context context) {

        String textSnackBar, actionSnackBar;
        if (isNeverAskAgain) {
            textSnackBar = ResourceManager.getCoreString(context, R.string.anui_realViewNavigation_cameraAccessRequired_settings);
            actionSnackBar = ResourceManager.getCoreString(context, R.string.anui_permissions_snackbar_action_settings);
        } else {
            textSnackBar = ResourceManager.getCoreString(context, R.string.anui_permissions_camera_button_enable);
            // The camera retry case reuses the action label of the location retry case.
            actionSnackBar =ResourceManager.getCoreString(context, R.string.anui_permissions_location_snackbar_action_retry);
        }

        return new Pair<>(textSnackBar, actionSnackBar);
    }

    public static Snackbar getSnackbar(FragmentManager fm, String textSnackBar) {
        return getSnackbar(fm, textSnackBar, Snackbar.LENGTH_LONG, null);
    }

    /**
     * May return null instead of a snackbar when no anchor view is found, so callers must check
     * before calling show.
     */
    public static Snackbar getSnackbar(FragmentManager fm, String textSnackBar, int length, View customSnackbarFriendlyView) {
        View mFriendlyView;
        if (customSnackbarFriendlyView != null) {
            mFriendlyView = customSnackbarFriendlyView;
        } else {
            // Without a custom view, the anchor must come from the fragment in the layer_base
            // container, and only if it is an AbstractScreenFragment.
            Fragment fragment = fm.findFragmentById(R.id.layer_base);
            if (fragment != null && fragment instanceof AbstractScreenFragment) {
                mFriendlyView = ((AbstractScreenFragment) fragment).getSnackbarFriendlyView();
            } else {
                mFriendlyView = null;
            }

            // This covers a missing fragment, a fragment of another type, or a screen fragment
            // that offers no anchor view.
            if (fragment == null || mFriendlyView == null) {
                return null;
            }
        }

        Context c = mFriendlyView.getContext();
        // The snackbar is tinted with the screamin_green color, resolved through the anchor view's
        // context, and is returned unshown.
        return Snackbar.make(mFriendlyView, textSnackBar, length).setActionTextColor(UiUtils.getColor(c, R.color.screamin_green));
    }
}
