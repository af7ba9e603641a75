/*
 * A hideable bottom sheet shows one map download offer at a time: a country title, a
 * size-and-cities subtitle and a progress-bar button whose look follows a numeric button state.
 * open() fills the MapDownloadHeadView child and expands the sheet. If the sheet is showing when a
 * different country arrives, open() hides it first, and the hidden-state callback reopens it with
 * the stored data. The sheet only moves once a CoordinatorLayout has attached the behavior through
 * setLayoutParams.
 */
package com.brilabex.aura.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.behavior.SaferBottomSheetBehavior;

@SuppressWarnings("ViewConstructor")
public class MapDownloadBottomSheetView extends FrameLayout {

    /**
     * The header view that holds the title, subtitle and the progress bar used as the button.
     */
    private MapDownloadHeadView mHead;
    private BottomSheetBehavior<MapDownloadBottomSheetView> mBottomSheetBehavior;
    /**
     * The last value passed to setButtonState; setProgress and the click listener read it.
     */
    private int mButtonState;
    /**
     * The iso of the country now shown; close() clears it so a later open() of the same country is
     * not skipped.
     */
    private String mSelectedIso;
    /**
     * The data waiting for the reopen that follows a close; only read when shouldReopen is set.
     */
    private Data mNextData;

    private boolean shouldReopen = false;

    public MapDownloadBottomSheetView(Context context) {
        super(context);

        mSelectedIso = "";
        initInternal(context);
    }

    private void initInternal(Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        mHead = new MapDownloadHeadView(context);
        addView(mHead, 0);

        // Hideable with collapsed skipped, the sheet only moves between hidden and expanded, and
        // it starts hidden.
        mBottomSheetBehavior = new SaferBottomSheetBehavior<>();
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setSkipCollapsed(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The reopen runs only after the hide that open() started has finished, so the
                // sheet slides out and then back in with the new content.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && shouldReopen) {
                    open(mNextData);
                    shouldReopen = false;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The behavior only takes effect inside a CoordinatorLayout; under any other parent the
        // sheet never changes state and the reopen callback never fires.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(mBottomSheetBehavior);
        }
    }

    public void open(MapDownloadBottomSheetView.Data data) {
        // A request for the country already shown is ignored.
        if (!mSelectedIso.equals(data.iso)) {
            setVisible(true);
            // Any state other than hidden counts as open, including dragging and settling.
            if (isOpen()) {
                mNextData = data;
                shouldReopen = true;
                // close() clears mSelectedIso, so the open(mNextData) from the callback passes the
                // iso check above.
                close();
            } else {
                mSelectedIso = data.iso;

                setTitle(data.countryName);
                setSubtitle(data.mapSize, data.cities);
                setButtonState(data.buttonState);

                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                setButtonOnClickListener(data.listener);
            }
        }
    }

    public void close() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mSelectedIso = "";
    }

    public void setVisible(boolean visible) {
        UiUtils.makeViewVisible(this, visible);
    }

    /**
     * The listener reads mButtonState when the click happens, so a later setButtonState changes
     * the value it receives.
     */
    public void setButtonOnClickListener(@NonNull final MapDownloadButtonClickListener listener) {
        mHead.getProgressBar().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(mButtonState);
            }
        });
    }

    public void setProgress(int progress) {
        // Progress is only applied in state 1, so a stray update does not overwrite the fixed bar
        // of states 0 and 2.
        if (mButtonState == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHead.getProgressBar().setProgress(progress, true);
            } else {
                mHead.getProgressBar().setProgress(progress);
            }
        }
    }

    public void setButtonState(int buttonState) {
        mButtonState = buttonState;
        Resources resources = getResources();
        // State 0 shows a full bar with the download icon, state 1 a cancel icon with an animated
        // bar, and state 2 an empty bar with the queue title. Any other value is stored but leaves
        // the views as they were.
        switch (mButtonState) {
            case 0:
                mHead.getProgressBar().setProgress(100);
                mHead.setButtonIcon(R.drawable.ic_download_install);
                mHead.setButtonTitle(ResourceManager.getCoreString(resources, R.string.anui_mapDownload_download_map));
                break;
            case 1:
                mHead.getProgressBar().setProgress(0);
                mHead.setButtonIcon(R.drawable.ic_cancel);
                mHead.setButtonTitle(ResourceManager.getCoreString(resources, R.string.anui_mapDownload_downloading));

                // The bar was just set to 0, so this animates it from 0 to 100 over 2500 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(
                        mHead.getProgressBar(), "progress",
                        mHead.getProgressBar().getProgress(), 100
                ).setDuration(2500);
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int progress = (int) valueAnimator.getAnimatedValue();
                        mHead.getProgressBar().setProgress(progress);
                    }
                });
                objectAnimator.start();
                break;
            case 2:
                mHead.getProgressBar().setProgress(0);
                mHead.setButtonIcon(R.drawable.ic_cancel);
                mHead.setButtonTitle(ResourceManager.getCoreString(resources, R.string.anui_mapDownload_in_queue));
                break;
        }
    }

    private boolean isOpen() {
        return mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    public void setTitle(@NonNull String countryName) {
        mHead.setTitle(countryName);
    }

    public void setSubtitle(@NonNull String mapSize, @NonNull String cities) {
        // The two parts are joined by a middle dot, for example "120 MB" and "35 cities" give "120
        // MB・35 cities".
        mHead.setSubtitle(mapSize + "\u30fb" + cities);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class Data {
        final String iso;
        final String countryName;
        final String mapSize;
        final String cities;
        final int buttonState;
        final MapDownloadButtonClickListener listener;

        public Data(@NonNull String iso, @NonNull String countryName, @NonNull String mapSize,
                    @NonNull String cities, int buttonState,
                    @NonNull MapDownloadButtonClickListener listener) {
            this.iso = iso;
            this.countryName = countryName;
            this.mapSize = mapSize;
            this.cities = cities;
            this.buttonState = buttonState;
            this.listener = listener;
        }
    }

    public interface MapDownloadButtonClickListener {
        void onClick(int buttonState);
    }
}
