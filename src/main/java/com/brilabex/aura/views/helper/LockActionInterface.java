package com.brilabex.aura.views.helper;

/**
 * A button that shows and changes how the map follows the vehicle: not at all (unlocked), locked
 * on the position, or locked on position and heading (compass).
 */
public interface LockActionInterface {

    int STATE_UNKNOWN = -1;
    int UNLOCKED = 0;
    int LOCKED = 1;
    int COMPASS_LOCKED = 2;

    interface OnStateChangedListener {
        void onStateChangedListener(int lockState);
    }

    /**
     * @param shouldUpdateLocks whether the core is told to lock or unlock the map as well
     */
    void setState(int state, boolean shouldUpdateLocks);

    void setOnStateChangeListener(OnStateChangedListener listener);
}
