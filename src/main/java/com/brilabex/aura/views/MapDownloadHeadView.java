/*
 * A bottom sheet header adds a download button with a progress bar, a title and an icon to the
 * header button area of its parent class. The button widgets are looked up once when the view is
 * built, and MapDownloadBottomSheetView drives them through the getter and setters. On each
 * configuration change, the button's left margin moves with the screen orientation.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class MapDownloadHeadView extends BottomSheetHeadView {

    private ProgressBar mProgressBar;
    private FrameLayout mButton;
    private TextView mButtonTitle;
    private ImageView mButtonIcon;
    private int mButtonDefaultMarginLeft;

    public MapDownloadHeadView(Context context) {
        super(context);
    }

    @Override
    protected void initInternal(Context context, AttributeSet attrs) {
        super.initInternal(context, attrs);

        RelativeLayout buttonLayout = (RelativeLayout) findViewById(R.id.bottomSheetHeadButtons);
        // The button layout is attached to the head's button container, so the lookups below
        // search only the inflated part.
        View buttonContainer = mInflater.inflate(R.layout.layout_map_download_button,
                buttonLayout, true);

        mProgressBar = (ProgressBar) buttonContainer.findViewById(R.id.mapDownloadProgressBar);
        mButton = (FrameLayout) buttonContainer.findViewById(R.id.mapDownloadButton);
        mButtonTitle = (TextView) buttonContainer.findViewById(R.id.mapDownloadButtonTitle);
        mButtonIcon = (ImageView) buttonContainer.findViewById(R.id.mapDownloadButtonIcon);

        // Recorded after inflation so portrait mode can restore the margin from the layout after a
        // landscape offset.
        mButtonDefaultMarginLeft = ((ViewGroup.MarginLayoutParams) mButton.getLayoutParams()).leftMargin;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setButtonTitle(String text) {
        mButtonTitle.setText(text);
    }

    public void setButtonIcon(int resId) {
        mButtonIcon.setImageResource(resId);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshLayoutParams(newConfig);
    }

    @Override
    public void refreshLayoutParams(Configuration newConfig) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mButton.getLayoutParams();

        // A configuration with neither portrait nor landscape orientation leaves the margin and
        // padding as they were.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.leftMargin = mButtonDefaultMarginLeft;
            calculatePadding(0.f);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Half of the screen width, in pixels.
            params.leftMargin = (int) (newConfig.screenWidthDp * mDensity * 0.5f);
            calculatePadding(1.f);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, the start margin is kept equal to the left margin.
            params.setMarginStart(params.leftMargin);
        }

        // The layout request makes the changed margin take effect before the parent class does its
        // own refresh.
        mButton.requestLayout();
        super.refreshLayoutParams(newConfig);
    }
}
