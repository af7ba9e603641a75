package com.brilabex.aura.route.data.infobar_slots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

/**
 * Base class for all simple slots which just display value of variable types.
 */
public abstract class SingleValueSlot implements Slot {

    private View mView;
    private TextView mMainView;

    protected long mLastRun;

    protected SingleValueSlot() {
        // Starting one interval in the past makes the first execute call run at any time of zero
        // or more, e.g. interval 1000 gives mLastRun -1000, so time 0 passes the check.
        mLastRun = -1L * getUpdateInterval();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if (mView == null) {
            // The view is inflated once and reused, so later calls return the same instance and
            // findSubViews runs only once.
            mView = inflater.inflate(R.layout.route_infobar_single_value, null);
            findSubViews(mView);
        }

        return mView;
    }

    @Override
    public void removeView(ViewGroup parent) {
        if (mView != null && parent != null) {
            parent.removeView(mView);
        }
    }

    /**
     * Publicly called to execute this slot.
     * @param time time of the data update.
     */
    @Override
    public final void execute(long time) {
        // Only execute if the interval passed
        if (mLastRun + getUpdateInterval() <= time) {
            mLastRun = time;
            executeImpl();
        }
    }

    /**
     * Resets the timer so the next execute call runs immediately.
     */
    @Override
    public void resetTimer() {
        mLastRun = -1L * getUpdateInterval();
    }

    protected void findSubViews(View rootView) {
        mMainView = (TextView) rootView.findViewById(R.id.main_value);
    }

    /**
     * Updates the slot content; called at most once per update interval.
     */
    protected abstract void executeImpl();

    /**
     * Does nothing until getView has inflated the layout and found the main value view.
     */
    protected void setupViewValue(CharSequence formattedValue) {
        if (mMainView != null) {
            mMainView.setText(formattedValue);
        }
    }
}
