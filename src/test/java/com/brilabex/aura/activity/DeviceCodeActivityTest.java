/*
 * Checks that the device code screen can be reached through its action from the manifest and that
 * its copy button puts the shown code on the clipboard with a toast.
 */
package com.brilabex.aura.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceCodeActivityTest {

    /** The host starts the screen by its action, as the README says. */
    @Test
    public void copyPutsTheAndroidIdOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's secure settings take a fixed ANDROID_ID, so the screen has a known code to
        // show and copy.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent intent = new Intent("com.offlinegps.streetviews.offlinenavigation.offline.maps.DEVICE_CODE");
        // Resolving through the package manager proves that the action is declared in the
        // manifest, that it leads to DeviceCodeActivity and that the activity is exported for
        // other apps.
        ActivityInfo declared = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(DeviceCodeActivity.class.getName(), declared.name);
        assertTrue(declared.exported);
        // The intent is given an explicit component before launch, so the activity is built with
        // the same action it was resolved with.
        DeviceCodeActivity activity = Robolectric.buildActivity(DeviceCodeActivity.class, intent.setClassName(context, declared.name)).setup().get();
        assertEquals("a1b2c3d4", ((TextView) activity.findViewById(R.id.deviceCodeTextView)).getText().toString());

        activity.findViewById(R.id.copyButton).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must be the exact code; the toast text must be the
        // app's copied string.
        assertEquals("a1b2c3d4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.deviceCode_copied), ShadowToast.getTextOfLatestToast());
    }
}
