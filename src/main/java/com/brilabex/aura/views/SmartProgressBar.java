package com.brilabex.aura.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Loading indicator of a list: a spinner while loading, then either nothing (the content fades
 * in instead), an error that runs the action callback when tapped (retry), or an empty-state
 * picture with a text.
 */
public class SmartProgressBar extends FrameLayout {

    /**
     * Run when the user taps the error (retry).
     */
    public interface OnActionCallback {
        void onAction();
    }

    private ProgressBar mProgress;
    private ImageView mImage;
    private STextView mMessage;
    private OnActionCallback mActionCallback;
    private int mAnimationDuration;

    private @StringRes int mEmptyText = R.string.anui_smartprogressbar_empty;
    private @DrawableRes int mEmptyImage = 0;

    /**
     * The view faded in by stopAndCrossfadeWith; startWithCrossfade fades it out again.
     */
    private View mCrossfadeView;

    public SmartProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SmartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_progress_bar, this, true);
        mProgress = (ProgressBar) findViewById(R.id.smartProgressBarProgress);
        mImage = (ImageView) findViewById(R.id.smartProgressBarImage);
        mMessage = (STextView) findViewById(R.id.smartProgressBarMessage);
        mAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error state is clickable.
                start();
                if (mActionCallback != null) {
                    mActionCallback.onAction();
                }
            }
        });
        setClickable(false);
    }

    public void setActionCallback(OnActionCallback callback) {
        mActionCallback = callback;
    }

    public void setEmptyTextAndImageRes(@StringRes int text, @DrawableRes int image) {
        mEmptyText = text;
        mEmptyImage = image;
    }

    /**
     * Shows the spinner.
     */
    public void start() {
        animate().cancel();
        setAlpha(1f);
        setClickable(false);
        mImage.setVisibility(GONE);
        mMessage.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the spinner, fading in.
     */
    public void startWithFadeIn() {
        start();
        setAlpha(0f);
        animate().alpha(1f).setDuration(mAnimationDuration);
    }

    /**
     * Shows the spinner, fading in while the content shown by stopAndCrossfadeWith fades out.
     */
    public void startWithCrossfade() {
        final View content = mCrossfadeView;
        startWithFadeIn();
        if (content != null) {
            content.animate().cancel();
            content.animate().alpha(0f).setDuration(mAnimationDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    content.setVisibility(GONE);
                    content.setAlpha(1f);
                }
            });
        }
    }

    /**
     * Hides the indicator.
     */
    public void stop() {
        animate().cancel();
        setAlpha(1f);
        setClickable(false);
        setVisibility(GONE);
    }

    /**
     * Hides the indicator while the content view fades in.
     */
    public void stopAndCrossfadeWith(final View content) {
        mCrossfadeView = content;
        setClickable(false);
        animate().cancel();
        animate().alpha(0f).setDuration(mAnimationDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
            }
        });
        content.animate().cancel();
        content.setAlpha(0f);
        content.setVisibility(VISIBLE);
        content.animate().alpha(1f).setDuration(mAnimationDuration);
    }

    /**
     * Replaces the spinner by the error text; a tap on it starts again and runs the action
     * callback.
     */
    public void stopAndShowError() {
        start();
        mProgress.setVisibility(GONE);
        mImage.setVisibility(VISIBLE);
        mImage.setImageResource(R.drawable.ic_smart_progress_error);
        mMessage.setVisibility(VISIBLE);
        mMessage.setCoreText(R.string.anui_smartprogressbar_error);
        setClickable(true);
    }

    /**
     * Replaces the spinner by the empty-state picture and text.
     */
    public void showEmpty() {
        start();
        mProgress.setVisibility(GONE);
        if (mEmptyImage != 0) {
            mImage.setImageResource(mEmptyImage);
            mImage.setVisibility(VISIBLE);
        }
        mMessage.setVisibility(VISIBLE);
        mMessage.setCoreText(mEmptyText);
    }
}
