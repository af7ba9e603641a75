/*
 * Progress button whose icon, title, progress bar and own visibility follow an integer state.
 * setState stores the value and applies it at once, and getState returns it. State 0 hides the
 * view, 1 offers the download, 2 shows the infinite indicator, 3 shows a cancel icon and 4 shows
 * the all-downloaded check. Other values are stored but change nothing.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class DownloadMissingMapsView extends ProgressButtonView {

    /**
     * Defaults to 1, but the constructors do not apply it, so the base view's look stays until
     * setState is called.
     */
    private int mState = 1;

    public DownloadMissingMapsView(Context context)
    {
        super(context);
        init(context);
    }

    public DownloadMissingMapsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public DownloadMissingMapsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // Every title set by updateState is shown in capitals.
        mTitle.setAllCaps(true);
    }

    public void setState(int state)
    {
        mState = state;
        updateState();
    }

    public int getState()
    {
        return mState;
    }

    private void updateState()
    {
        switch (mState) {
            case 1:
                hideInfiniteProgressIndicator();
                // Only this case makes the view itself visible, so after state 0 it reappears only
                // through state 1.
                setVisibility(VISIBLE);

                mIcon.setVisibility(VISIBLE);
                mIcon.setImageResource(R.drawable.ic_download_install);

                mTitle.setCoreText(R.string.anui_travel_sync_download_missing_maps);

                // The bar is shown full in this state and empty in the others.
                mProgressBar.setProgress(100);
                break;
            case 2:
                showInfiniteProgressIndicator();

                mIcon.setVisibility(GONE);

                mTitle.setCoreText(R.string.anui_travel_sync_downloading_maps);

                mProgressBar.setProgress(0);
                break;
            case 3:
                hideInfiniteProgressIndicator();

                mIcon.setVisibility(VISIBLE);
                mIcon.setImageResource(R.drawable.ic_cancel);

                mTitle.setCoreText(R.string.anui_travel_sync_downloading_maps);

                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(0);
                break;
            case 4:
                mIcon.setVisibility(VISIBLE);
                mIcon.setImageResource(R.drawable.ic_check);

                mTitle.setCoreText(R.string.anui_travel_sync_all_maps_downloaded);

                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(0);
                break;
            case 0:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
