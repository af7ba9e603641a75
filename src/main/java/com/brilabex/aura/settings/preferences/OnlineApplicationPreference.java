/*
 * Acts as an icon-and-text preference whose click action depends on its key. One key opens the app
 * rating flow and another opens online help, both through SettingsManager. Every constructor
 * captures the key in init after the superclass has read its attributes.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.data.SettingsManager;

public class OnlineApplicationPreference extends IconTextPreference
{
    private String mKey = null;

    public OnlineApplicationPreference(Context context) {
        super(context);
        init();
    }

    public OnlineApplicationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnlineApplicationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init()
    {
        mKey = getKey();
    }

    @Override
    protected void onClick() {
        final Context context = getContext();

        // Keys are compared with string resources at click time. Any other key makes the click do
        // nothing.
        if (mKey.equals(context.getString(R.string.settings_info_rate_this_app))) {

            SettingsManager.rateApp(context);

        } else if (mKey.equals(context.getString(R.string.settings_info_help_online))) {

            SettingsManager.help(context);

        }
    }
}
