/*
 * Acts as a login preference that checks that the user name entered in the login-details
 * preference is an email address before it lets the base class handle the button press. It then
 * passes that name and password to the native account login. On each call, the details preference
 * is looked up by a key read from string resources. The email check and the login therefore only
 * take effect when that preference sits in the same preference hierarchy.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.anytics.config.R;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.network.AccountManager;

public class BrilabexPreference extends LogInPreference {

    public BrilabexPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrilabexPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrilabexPreference(Context context) {
        super(context);
    }

    @Override
    public void style(View view) {
        View button = view.findViewById(com.brilabex.traffic.R.id.button);
        button.setBackgroundResource(R.style.TextAppearance_AppCompat_Notification_Media);
    }

    @Override
    protected void onButtonClicked(View v) {
        LoginDetailsPreference detailsPreference;
        detailsPreference = (LoginDetailsPreference) findPreferenceInHierarchy(getContext().getString(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.account_login_details));
        // If no details preference is found, the check is skipped and the base handler runs. A
        // name that fails the email pattern shows a short toast and stops the click there.
        if (detailsPreference != null && !Patterns.EMAIL_ADDRESS.matcher(detailsPreference.getName()).matches()) {
            SToast.makeText(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_account_invalidEmail, Toast.LENGTH_SHORT).show();
        } else {
            super.onButtonClicked(v);
        }
    }

    @Override
    protected void login() {
        LoginDetailsPreference detailsPreference = (LoginDetailsPreference) findPreferenceInHierarchy(getContext().getString(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.account_login_details));
        if (detailsPreference != null) {
            // The keyboard is hidden only after the login call has been made. When the details
            // preference is absent, nothing happens at all.
            AccountManager.nativeBrilabexLogin(detailsPreference.getName(),
                    detailsPreference.getPassword());

            detailsPreference.hideKeyboard();
        }
    }
}
