package com.brilabex.aura.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceCodeActivityTest {

    @Test
    public void copyPutsTheAndroidIdOnTheClipboard() {
        DeviceCodeActivity activity = Robolectric.buildActivity(DeviceCodeActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        activity = Robolectric.buildActivity(DeviceCodeActivity.class).setup().get();
        assertEquals("a1b2c3d4", ((TextView) activity.findViewById(R.id.deviceCodeTextView)).getText().toString());

        activity.findViewById(R.id.copyButton).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a1b2c3d4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.deviceCode_copied), ShadowToast.getTextOfLatestToast());
    }
}
