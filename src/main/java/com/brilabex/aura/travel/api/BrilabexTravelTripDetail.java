package com.brilabex.aura.travel.api;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A trip synced from the user's travel account: its name, the day it starts on (ISO date
 * "yyyy-MM-dd", which the trips list sorts by) and its days. A trip deleted in the account stays
 * marked as deleted until the next sync.
 */
public class BrilabexTravelTripDetail extends RealmObject {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("starts_on")
    private String mStartDate;
    @SerializedName("days")
    private RealmList<BrilabexTravelTripDay> mDays;
    @SerializedName("is_deleted")
    private boolean mDeleted;

    public BrilabexTravelTripDetail() {
    }

    public BrilabexTravelTripDetail(String id, String name, String startDate, RealmList<BrilabexTravelTripDay> days) {
        mId = id;
        mName = name;
        mStartDate = startDate;
        mDays = days;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public RealmList<BrilabexTravelTripDay> getDays() {
        if (mDays == null) {
            mDays = new RealmList<>();
        }
        return mDays;
    }

    /**
     * The first day at midnight; null when the trip has no start date.
     */
    public Calendar getStartCalendar() {
        if (mStartDate == null) {
            return null;
        }
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(mStartDate));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The first day in the user's short date format; null without a start date.
     */
    public String getStart() {
        final Calendar start = getStartCalendar();
        return start != null ? DateFormat.getDateInstance(DateFormat.SHORT).format(start.getTime()) : null;
    }

    /**
     * The last day in the user's short date format; null without a start date.
     */
    public String getEnd() {
        final Calendar end = getStartCalendar();
        if (end == null) {
            return null;
        }
        end.add(Calendar.DAY_OF_MONTH, Math.max(0, getDays().size() - 1));
        return DateFormat.getDateInstance(DateFormat.SHORT).format(end.getTime());
    }

    /**
     * The ISO codes of the trip's places whose maps are not installed, each once, in the order of
     * the trip.
     */
    public List<String> getMissingMaps(Set<String> installedIsoCodes) {
        final List<String> missing = new ArrayList<>();
        for (BrilabexTravelTripDay day : getDays()) {
            if (day == null || day.getItinerary() == null) {
                continue;
            }
            for (BrilabexTravelItineraryItem item : day.getItinerary()) {
                final BrilabexTravelPlace place = item.getPlace();
                final String iso = place != null ? place.getIso() : null;
                if (iso != null && !installedIsoCodes.contains(iso) && !missing.contains(iso)) {
                    missing.add(iso);
                }
            }
        }
        return missing;
    }
}
