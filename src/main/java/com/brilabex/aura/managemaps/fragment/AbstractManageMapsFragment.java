/*
 * Shows disk space on a maps-management screen. updateFreeSpaceInfo reads the total and free
 * megabytes, writes the free amount as gigabytes into a text view, and animates a progress bar
 * toward the share of the disk in use. The nested animation moves a bar's primary progress,
 * secondary progress or both from their current level to a requested one. Subclasses must set
 * mEmptySpaceText and mProgressAnimation first, or the update is skipped.
 */
package com.brilabex.aura.managemaps.fragment;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.Locale;

abstract class AbstractManageMapsFragment extends AbstractScreenFragment {

    protected ProgressBarAnimation mProgressAnimation;
    protected STextView mEmptySpaceText;
    protected long mFreeSpace;
    private long mTotalSpace;

    /**
     * The total is read before the percentage step because getFreeSpaceInPerc divides by it; the
     * free value comes from the overridable updateFreeSpaceValue.
     */
    protected void updateFreeSpaceInfo() {
        if (null != mEmptySpaceText && null != mProgressAnimation) {
            mTotalSpace = TrackerUtils.getTotalDiskSpaceInMegabytes(getContext());

            updateFreeSpaceValue();

            final int freeSpaceInPercentages = getFreeSpaceInPerc(mFreeSpace);

            final String formatString = ResourceManager.getCoreString(getContext(),
                    R.string.anui_manage_maps_free_space);
            if (null != formatString) {
                mEmptySpaceText.setText(String.format(formatString, getGbStringFromMb(mFreeSpace)));
            }
            mProgressAnimation.setProgress(freeSpaceInPercentages,
                    ProgressBarAnimation.UPDATE_TYPE_BOTH);
        }
    }

    protected void updateFreeSpaceValue() {
        mFreeSpace = TrackerUtils.getFreeDiskSpaceInMegabytes(getContext());
    }

    private String getGbStringFromMb(long size) {
        // For example, 2048 MB becomes "2.0GB"; the default locale picks the decimal separator.
        return String.format(Locale.getDefault(), "%.1f", (float)size / 1024) + "GB";
    }

    /**
     * Returns the used share: 2048 MB free of 8192 MB total gives 100 - 25 = 75. It depends on
     * mTotalSpace having been set by updateFreeSpaceInfo.
     */
    protected int getFreeSpaceInPerc(long freeSpace) {
        return (int)(100 - (float)freeSpace / mTotalSpace * 100);
    }

    protected class ProgressBarAnimation extends Animation {
        static final int UPDATE_TYPE_PRIMARY = 1;
        static final int UPDATE_TYPE_SECONDARY = 2;
        static final int UPDATE_TYPE_BOTH = 3;

        private ProgressBar mProgressBar;
        private long mStepDuration;
        private int mFrom;
        private int mTo;
        private int mUpdateType;

        public ProgressBarAnimation(ProgressBar progressBar) {
            mProgressBar = progressBar;
            // This is integer division: a max of 100 gives 10 ms per unit, and a max above 1000
            // gives 0, which leaves only the 100 ms floor. A max of zero throws an
            // ArithmeticException.
            mStepDuration = 1000 / progressBar.getMax();
        }

        public void setProgress(int progress, int updateType) {
            // The target is clamped to the range 0 to max.
            if (progress < 0) {
                progress = 0;
            }
            int to = progress > mProgressBar.getMax() ? mProgressBar.getMax() : progress;
            mUpdateType = updateType;
            mTo = to;
            // BOTH starts from the primary value, so the secondary bar jumps to it on the first
            // frame.
            if (mUpdateType == UPDATE_TYPE_SECONDARY) {
                mFrom = mProgressBar.getSecondaryProgress();
            } else {
                mFrom = mProgressBar.getProgress();
            }

            // Duration grows with distance: moving from 30 to 75 at 10 ms per unit takes 450 ms,
            // and short moves are raised to at least 100 ms.
            long resultDuration = mStepDuration * Math.abs(mTo - mFrom);
            if (resultDuration < 100) {
                resultDuration = 100;
            }

            setDuration(resultDuration);
            mProgressBar.startAnimation(this);
        }

        public ProgressBar getProgressBar() {
            return mProgressBar;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transform) {
            // Blends linearly from mFrom to mTo as interpolatedTime runs from 0 to 1; the int
            // casts below truncate.
            final float value = mFrom + (mTo - mFrom) * interpolatedTime;

            switch (mUpdateType) {
                case UPDATE_TYPE_PRIMARY:
                    mProgressBar.setProgress((int) value);
                    break;
                case UPDATE_TYPE_SECONDARY:
                    mProgressBar.setSecondaryProgress((int) value);
                    break;
                case UPDATE_TYPE_BOTH:
                    mProgressBar.setProgress((int) value);
                    mProgressBar.setSecondaryProgress((int) value);
                    break;
                default:
                    break;
            }
        }
    }
}
