/*
 * Shows a dialog with an image, a title and a circular countdown bar that fills to 100 over
 * fifteen seconds. When the countdown finishes, the positive listener runs and the dialog closes;
 * if the countdown is cancelled while still attached as listener, the dialog closes without
 * running it. The fragment is its own animator listener and remembers the running animator, so it
 * can detach itself before cancelling on a configuration change or view teardown. Saved progress
 * and the remaining fraction let a recreated dialog resume the countdown instead of restarting it.
 */
package com.brilabex.aura.drive.smart_bluetooth;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.anytics.config.R;
import com.brilabex.aura.fragments.ModernDialogFragment;
import com.brilabex.aura.views.CircleProgressBar;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.concurrent.TimeUnit;

public class SmartBluetoothDriveDialogFragment extends ModernDialogFragment implements Animator.AnimatorListener {

    /**
     * Full countdown length, 15000 ms, used when nothing was saved.
     */
    private static final long ANIM_DURATION = TimeUnit.SECONDS.toMillis(15);

    /**
     * These ids are also kept in the fragment arguments, which each instance reads first; the
     * static fields hold the values from the most recent newInstance call.
     */
    private static int mTitleId;
    private static int mImageId;

    private CircleProgressBar mProgressBar;

    /**
     * Set in onAnimationStart and cleared on end or cancel; non-null means cancelAnimation has a
     * countdown to stop.
     */
    private Animator mRunningAnimation;
    private SButton mPositiveButton;
    /**
     * May stay null, in which case confirmPositive does nothing.
     */
    private View.OnClickListener mPositiveButtonListener;

    /**
     * The ids also go into the arguments bundle so a recreated fragment reads the same values.
     */
    public static SmartBluetoothDriveDialogFragment newInstance(int titleId, int imageId) {
        mTitleId = titleId;
        mImageId = imageId;

        final SmartBluetoothDriveDialogFragment fragment = new SmartBluetoothDriveDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("key_title_id", titleId);
        args.putInt("key_image_id", imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.id.action_mode_bar_stub;
    }

    public void setOnPositiveButtonClickListener(View.OnClickListener listener) {
        mPositiveButtonListener = listener;
    }

    @Override
    protected void onConfigurationChangedSaveInstance(ScrollView scrollView, Bundle outState) {
        final float currentProgress = mProgressBar.getProgress();
        outState.putFloat("key_progress", currentProgress);
        // Fraction of the countdown still left, e.g. progress 40 with max 100 gives 1 - 0.4 = 0.6.
        outState.putFloat("key_fraction", 1 - (currentProgress / mProgressBar.getMax()));

        // Progress is read before cancelling, and the cancel detaches this listener first, so the
        // configuration change does not dismiss the dialog.
        cancelAnimation();
    }

    @Override
    protected void onViewCreated(ScrollView scrollView, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int imageId = args != null ? args.getInt("key_image_id", mImageId) : mImageId;
        final int titleId = args != null ? args.getInt("key_title_id", mTitleId) : mTitleId;

        // set image
        final ImageView imageView = (ImageView) scrollView.findViewById(android.support.design.R.id.image);
        imageView.setImageResource(imageId);

        // adjust title
        final STextView title = (STextView) scrollView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.smart_bluetooth_title);
        title.setCoreText(titleId);

        long animationDuration = ANIM_DURATION;
        mProgressBar = (CircleProgressBar) scrollView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.count_down);
        if (savedInstanceState != null) {
            mProgressBar.setCircleProgress(savedInstanceState.getFloat("key_progress", 0f));
            // Shortens the resumed run to the remaining share, e.g. fraction 0.6 gives 15000 * 0.6
            // = 9000 ms.
            animationDuration *= savedInstanceState.getFloat("key_fraction", 1f);
        }
        // Passing this makes the start, end and cancel callbacks below drive the dialog's
        // lifecycle.
        mProgressBar.setProgressWithAnimation(100, animationDuration, this);

        mPositiveButton = (SButton) scrollView.findViewById(com.brilabex.traffic.R.id.button);
        final SButton dismissButton = (SButton) scrollView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.dismiss_button);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPositive();
                // The state-loss variant avoids an exception when dismissing after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The listener is removed before cancelling so onAnimationCancel does not fire its dismiss
     * here.
     */
    private void cancelAnimation() {
        if (mRunningAnimation != null) {
            mRunningAnimation.removeListener(this);
            mProgressBar.cancelRunningAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its end callback cannot run the positive action after the view is
        // gone.
        cancelAnimation();
    }

    private void confirmPositive() {
        // The positive button is passed as the clicked view even when the countdown triggers this.
        if (mPositiveButtonListener != null)
            mPositiveButtonListener.onClick(mPositiveButton);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mRunningAnimation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mRunningAnimation = null;
        // Reaching the end counts as accepting, just like pressing the positive button.
        confirmPositive();
        dismissAllowingStateLoss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Any cancel that reaches this listener closes the dialog without running the positive
        // action.
        mRunningAnimation = null;
        dismissAllowingStateLoss();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
