package com.brilabex.aura.settings.data;

import android.content.Context;
import android.widget.Toast;

import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.SToast;

/**
 * Starts the Dropbox login. The login comes back through the db-(app key) scheme of Dropbox's
 * AuthActivity; when the app cannot receive it, or another app claims it, the user gets the
 * failure toast instead of a login that can never finish.
 */
public final class DropboxAuthHelper {

    private DropboxAuthHelper() {
    }

    public static void startOAuth2Authentication(Context context, String appKey) {
        boolean canReceiveResult;
        try {
            canReceiveResult = AuthActivity.checkAppBeforeAuth(context, appKey, false);
        } catch (IllegalStateException e) {
            CrashlyticsHelper.logException(DropboxAuthHelper.class.getSimpleName(), "Dropbox login not set up", e);
            canReceiveResult = false;
        }
        if (canReceiveResult) {
            Auth.startOAuth2Authentication(context, appKey);
        } else {
            SToast.makeText(context, R.string.anui_dropbox_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
