/*
 * Runs a move of the app's data to another directory and shows its progress. The move is started
 * only after the "on_destroy_finished" local broadcast arrives, using the target path from the
 * launching intent. MoveDataDirService gets mMessenger and reports back through it: message 1
 * carries progress counts and message 2 carries the result. On success the activity opens
 * NaviNativeActivity and finishes. On failure a dialog offers a retry to the destination the
 * service reported, or closes the screen. Each stage is logged as one analytics event, with a
 * different "status" attribute each time.
 */
package com.brilabex.aura.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.gg.fb.perf.metrics.AppStartTrace;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.service.MoveDataDirService;
import com.brilabex.aura.utils.Utils;

import java.util.Map;

public class DataTransferActivity extends AppCompatActivity {

    private ProgressBar mProgressBar;
    private TextView mTvProgressText;
    /**
     * The service sends its replies through this. Its Handler is created in onCreate, so
     * handleMessage runs on the UI thread and can update the views directly.
     */
    private Messenger mMessenger;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(DataTransferActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(com.anytics.config.R.id.wrap_content);
        // Keeps the screen on while this window is shown, which is for the whole length of the
        // move.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mTvProgressText = (TextView) findViewById(R.id.tv_progress_text);

        mMessenger = new Messenger(new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                final Bundle bundle = msg.getData();
                switch (msg.what) {
                    case 1:
                        final int iProcessedFiles = bundle.getInt("processed_files_count", 0);
                        // The default of 1 keeps the division below defined when the total is
                        // missing from the bundle.
                        final int iAllFiles = bundle.getInt("total_files_count", 1);
                        // Integer percentage that rounds down. For example, 5 of 12 files gives
                        // 500 / 12 = 41.
                        final int iProgress = iProcessedFiles * 100 / iAllFiles;
                        mProgressBar.setProgress(iProgress);
                        mTvProgressText.setText(getString(R.string.progress_moving, iProcessedFiles, iAllFiles));
                        break;
                    case 2:
                        final boolean bMoveResult = bundle.getBoolean("move_result", false);
                        if (bMoveResult) {
                            trackInfinarioEvent("move finished");

                            final Intent startNaviActivityIntent = new Intent(DataTransferActivity.this, NaviNativeActivity.class);
                            // If NaviNativeActivity is already in the task, the activities above
                            // it are cleared instead of a second copy being stacked.
                            startNaviActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(startNaviActivityIntent);
                            finish();
                        } else {
                            trackInfinarioEvent("move failed");

                            // The service reports the destination it tried, and the dialog's retry
                            // button reuses it.
                            final String strAppDir = bundle.getString("move_destination");
                            showMoveErrorDialog(Utils.getBrilabexString(DataTransferActivity.this, R.string.message_copy_error), strAppDir);
                        }

                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        });

        // Registered in onCreate and unregistered after the first non-null broadcast, or in
        // onDestroy if that broadcast never comes.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNaviActivityOnDestroyReceiver, new IntentFilter("on_destroy_finished"));
    }

    private BroadcastReceiver mNaviActivityOnDestroyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The target path is a String stored under the EXTRA_INTENT key of the intent that
                // launched this activity.
                final String targetDataDirPath = getIntent().getStringExtra(Intent.EXTRA_INTENT);
                if (targetDataDirPath != null) {
                    MoveDataDirService.startMoveService(DataTransferActivity.this, targetDataDirPath, mMessenger);
                    trackInfinarioEvent("move started");
                } else {
                    // no target directory to move the data to
                    finish();
                }

                // Unregistering after handling stops a repeated broadcast from starting a second
                // move.
                LocalBroadcastManager.getInstance(DataTransferActivity.this).unregisterReceiver(this);
            }
        }
    };

    /**
     * OK resets the progress UI and starts the service again for strAppDir. Cancel or back-dismiss
     * finishes the activity. showAllowingStateLoss lets the dialog appear even if the failure
     * message arrives after the activity state was saved.
     */
    private void showMoveErrorDialog(String strMsg, final String strAppDir) {
        trackInfinarioEvent("error dialog shown");

        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder(this);
        builder.title(getResources().getString(R.string.app_name))
                .body(strMsg)
                .positiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        mProgressBar.setProgress(0);
                        mTvProgressText.setText(getString(R.string.message_pleasewait));

                        trackInfinarioEvent("move started");

                        MoveDataDirService.startMoveService(DataTransferActivity.this, strAppDir, mMessenger);
                    }
                }).negativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        trackInfinarioEvent("error dialog cancelled");

                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        trackInfinarioEvent("error dialog cancelled");

                        finish();
                    }
                })
                .build()
                .showAllowingStateLoss("move_error_dialog");
    }

    /**
     * Every call sends the same event name, so the stages differ only by the "status" value.
     */
    private void trackInfinarioEvent(final String attribute) {
        InfinarioAnalyticsLogger.getInstance(DataTransferActivity.this).track("Move data files between storages", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("status", attribute);
            }
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(DataTransferActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(DataTransferActivity.class.getName());
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that onReceive already removed is a no-op in
        // LocalBroadcastManager, so this is needed only when the broadcast never came.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNaviActivityOnDestroyReceiver);
        super.onDestroy();
    }
}
