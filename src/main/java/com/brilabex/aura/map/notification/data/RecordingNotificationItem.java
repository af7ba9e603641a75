/*
 * Marks active dash-cam recording in the notification center. Its text blinks, it shows the
 * dash-cam icon, and a click maximizes the black box screen if that fragment is currently found.
 */
package com.brilabex.aura.map.notification.data;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.blackbox.fragment.BlackBoxFragment;

public class RecordingNotificationItem extends NotificationCenterItem {

    protected RecordingNotificationItem(int id, int notificationType, int type, String text) {
        super(id, notificationType, type, text);
    }

    @Override
    public void onClick(Context context) {
        super.onClick(context);

        final Activity activity = (Activity) context;
        if (activity != null) {
            // The lookup is by tag, so it finds nothing unless the black box fragment was added
            // under this tag; in that case the click does only the base handling.
            final BlackBoxFragment bbFragment = (BlackBoxFragment) Fragments.findFragmentByTag(activity, "fragment_black_box_tag");
            if (bbFragment != null) {
                bbFragment.maximize();
            }
        }
    }

    @Override
    public boolean hasBlinkingText() {
        return true;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_dashcam;
    }
}
