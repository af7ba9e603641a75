/*
 * Shows this device's Android ID, as returned by Utils.getCurrentAndroidId, in a text view.
 * Tapping the copy button puts that ID on the clipboard as plain text and confirms with a short
 * toast. The lifecycle overrides record start-up timing before calling through to the superclass.
 */
package com.brilabex.aura.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.gg.fb.perf.metrics.AppStartTrace;
import com.brilabex.aura.utils.Utils;

public class DeviceCodeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(DeviceCodeActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(com.anytics.config.R.id.beginning);

        // The ID is read once, when the activity is created. It is final so the click listener
        // below can capture it.
        final String deviceCode = Utils.getCurrentAndroidId(this);

        TextView deviceCodeEdit = (TextView) findViewById(R.id.deviceCodeTextView);
        deviceCodeEdit.setText(deviceCode);

        findViewById(R.id.copyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "deviceCode" is only the clip's description label. The copied text is the ID
                // itself.
                ClipData clip = ClipData.newPlainText("deviceCode", deviceCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(DeviceCodeActivity.this, R.string.deviceCode_copied, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(DeviceCodeActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(DeviceCodeActivity.class.getName());
        super.onStart();
    }
}
