package com.brilabex.aura.favorites.pager.trips;

import com.brilabex.aura.travel.api.BrilabexTravelTripDay;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Header row of one trip day in the itinerary list: the day's date and whether the day's route
 * can be shown.
 */
public class TripDayHeader {

    private final Calendar mTripStart;
    private final int mDayIndex;
    private final boolean mShowRouteVisible;
    private final BrilabexTravelTripDay mBrilabexTravelTripDay;

    /**
     * @param tripStart the trip's first day; null when the trip has no dates
     * @param dayIndex  the day's index in the trip, 0 for the first day
     */
    public TripDayHeader(Calendar tripStart, int dayIndex, boolean showRouteVisible, BrilabexTravelTripDay brilabexTravelTripDay) {
        mTripStart = tripStart;
        mDayIndex = dayIndex;
        mShowRouteVisible = showRouteVisible;
        mBrilabexTravelTripDay = brilabexTravelTripDay;
    }

    public BrilabexTravelTripDay getBrilabexTravelTripDay() {
        return mBrilabexTravelTripDay;
    }

    /**
     * The day's date in the user's full date format, e.g. the trip start plus the day index; for
     * a trip without dates, the day's number counted from 1.
     */
    public String getDate() {
        if (mTripStart == null) {
            return String.valueOf(mDayIndex + 1);
        }
        final Calendar day = (Calendar) mTripStart.clone();
        day.add(Calendar.DAY_OF_MONTH, mDayIndex);
        return DateFormat.getDateInstance(DateFormat.FULL).format(day.getTime());
    }

    public boolean isShowRouteVisible() {
        return mShowRouteVisible;
    }
}
