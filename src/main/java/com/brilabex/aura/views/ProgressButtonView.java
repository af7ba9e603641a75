package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Button whose background is a horizontal progress bar, with an icon and a title on top; an
 * infinite progress indicator can take the icon's place while the progress is unknown.
 */
public class ProgressButtonView extends FrameLayout {

    protected STextView mTitle;
    protected ImageView mIcon;
    protected ProgressBar mProgressBar;
    private ProgressBar mInfiniteProgressIndicator;

    public ProgressButtonView(Context context) {
        super(context);
        init(context);
    }

    public ProgressButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_progress_button_view, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.progressButtonProgressBar);
        mIcon = (ImageView) findViewById(R.id.progressButtonIcon);
        mTitle = (STextView) findViewById(R.id.progressButtonTitle);
        mInfiniteProgressIndicator = (ProgressBar) findViewById(R.id.progressButtonInfiniteProgress);
    }

    public void showInfiniteProgressIndicator() {
        mInfiniteProgressIndicator.setVisibility(VISIBLE);
    }

    public void hideInfiniteProgressIndicator() {
        mInfiniteProgressIndicator.setVisibility(GONE);
    }

    /**
     * Fills the background bar to the given percentage (0 to 100).
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
