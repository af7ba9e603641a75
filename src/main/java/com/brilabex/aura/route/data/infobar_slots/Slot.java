package com.brilabex.aura.route.data.infobar_slots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One field of the navigation info bar. The info-bar task calls execute with the current time
 * about once a second; a slot refreshes its value only when its own update interval has passed.
 */
public interface Slot {

    /**
     * The slot's view, inflated on the first call and the same instance afterwards.
     */
    View getView(LayoutInflater inflater);

    /**
     * Detaches the slot's view from the given parent.
     */
    void removeView(ViewGroup parent);

    /**
     * @param time the current time in milliseconds
     */
    void execute(long time);

    /**
     * Makes the next execute call refresh the value whatever the time.
     */
    void resetTimer();

    /**
     * Milliseconds between two refreshes of the value.
     */
    long getUpdateInterval();
}
