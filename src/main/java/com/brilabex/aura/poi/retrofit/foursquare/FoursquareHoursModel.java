/*
 * Maps a Foursquare venue's opening-hours JSON through Gson (Root, Response, Hours, Timeframe,
 * Open) and turns it into display text. Root.getOpenHours spreads each timeframe's intervals over
 * a seven-slot week list with Monday at index 0. FoursquareOpenHours reads that list to build one
 * summary string per day, and a header, detail and open flag for the current moment. Open parses
 * raw "HHmm" strings with the shared UTC formatters into milliseconds since midnight. Those values
 * are compared directly against the local time of day from getMillisSinceMidnight.
 */
package com.brilabex.aura.poi.retrofit.foursquare;

import android.content.res.Resources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Data classes used for Foursquare opening hours JSON parsing.
 */
public class FoursquareHoursModel {

    /**
     * Midnight expressed as milliseconds since midnight; an interval whose start and end both
     * parse to this value is shown as open non-stop.
     */
    private static final long ZERO_HOUR = 0;
    /**
     * 86,400,000 ms, used to move an interval that crosses midnight onto a continuous time line.
     */
    private static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Shown in place of "00:00" for an end time, so an interval ending at midnight reads
     * "20:00–24:00".
     */
    private static final String STR_24_HOURS = "24:00";
    private static final String DASH = "\u2013";    // en dash
    public static final String DOT = "\u30fb";

    /**
     * Parsing in UTC turns "0930" into 34,200,000 ms, which is exactly the milliseconds since
     * midnight with no zone offset mixed in.
     */
    private static final SimpleDateFormat DATE_FORMAT_FOURSQUARE_JSON = new SimpleDateFormat("HHmm");
    private static final SimpleDateFormat DATE_FORMAT_0_23 = new SimpleDateFormat("HH:mm");

    static {
        // Both formatters share UTC so a value round-trips unchanged, for example "0930" to
        // 34,200,000 to "09:30".
        DATE_FORMAT_FOURSQUARE_JSON.setTimeZone(TimeZone.getTimeZone("UTC"));
        DATE_FORMAT_0_23.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Wrapper class for strings to be displayed in description field for Foursquare POI's open hours
     */
    public class FoursquareOpenHoursResults {
        private final String mHeaderString;
        private final String mDetailString;
        private final boolean mIsOpenNow;

        /**
         * Strings are stored as given; the header may be null if the closed-string lookup in
         * getResults returns null.
         */
        FoursquareOpenHoursResults(String headerString, String detailString, boolean isOpenNow) {
            mHeaderString = headerString;
            mDetailString = detailString;
            mIsOpenNow = isOpenNow;
        }

        public String getHeaderString() {
            return mHeaderString;
        }

        public String getDetailString() {
            // The dot separator is appended only to non-empty text, so "09:00–17:00" becomes
            // "09:00–17:00・" while an empty detail stays empty.
            return mDetailString.isEmpty() ? mDetailString : mDetailString + DOT;
        }

        public boolean isOpenNow() {
            return mIsOpenNow;
        }
    }

    public class FoursquareOpenHours {
        /**
         * Seven entries, index 0 for Monday; one list instance can sit in several slots, because
         * Root.getOpenHours fills unset days with a single shared empty list and puts one
         * timeframe's list on each of its days.
         */
        private final List<List<Open>> mOpenHours;

        public FoursquareOpenHours(List<List<Open>> openHours){
            mOpenHours = openHours;
        }

        /**
         * Gives one string per day in week order: "" for a closed day, and one or two intervals
         * joined by a space. Three or more intervals collapse to the first start and the last end,
         * so 0900–1200, 1300–1700, 1800–2200 gives "09:00–22:00".
         */
        public List<String> getAllTimeIntervalsStrings() {
            List<String> result = new ArrayList<>();
            for (List<Open> day : mOpenHours) {
                String openHoursStr = "";

                if (!day.isEmpty()) {
                    int intervalsCount = day.size();
                    if (intervalsCount < 3) {
                        for (int i = 0; i < intervalsCount; i++) {
                            Open time = day.get(i);

                            openHoursStr += time.getTimeIntervalString();
                            if (i < intervalsCount - 1) {
                                openHoursStr += " ";
                            }
                        }
                    } else {
                        openHoursStr = day.get(0).getStartTimeAsString() + DASH
                                + day.get(day.size() - 1).getEndTimeAsString();
                    }
                }

                result.add(openHoursStr);
            }
            return result;
        }

        /**
         * Builds today's status in three passes. It first carries in the previous day's last
         * interval when that interval runs past midnight. It then looks for an interval containing
         * now, and otherwise for the next opening. The header falls back to the closed string when
         * nothing was found.
         */
        public FoursquareOpenHoursResults getResults(Resources resources) {
            int todayIndex = getTodayIndex();
            // working copy, so the stored (possibly shared) day lists are not modified
            List<Open> day = new ArrayList<>(mOpenHours.get(todayIndex));
            List<Open> previousDay = mOpenHours.get(getPreviousDayIndex(todayIndex));

            long nowMillis = getMillisSinceMidnight();
            boolean isOpenNow = false;
            String headerStr = "";
            String detailStr = "";
            boolean isPrevDay = false;

            if (!previousDay.isEmpty()) {
                Open previousLastTime = previousDay.get(previousDay.size() - 1);
                long prevDayLastEndTime = previousLastTime.getEndTime();
                long prevDayLastStartTime = previousLastTime.getStartTime();

                // An interval such as 2000–0200 has end 7,200,000 below start 72,000,000, so it
                // still runs today. An end of exactly midnight is excluded by the first check, so
                // 2000–0000 is not carried in.
                if (prevDayLastEndTime > ZERO_HOUR && prevDayLastEndTime < prevDayLastStartTime) {
                    day.add(0, previousLastTime);
                    isPrevDay = true;
                }
            }

            if (!day.isEmpty()) {
                // Only today's first own entry is tested, which follows any carried-in interval.
                Open firstToday = day.get(isPrevDay && day.size() > 1 ? 1 : 0);
                if (firstToday.getStartTime() == ZERO_HOUR && firstToday.getEndTime() == ZERO_HOUR) {
                    String str = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_openNonStop);
                    if (str != null) {
                        headerStr = str;
                    }

                    detailStr = firstToday.getStartTimeAsString() + DASH + firstToday.getEndTimeAsString();
                    isOpenNow = true;
                } else {
                    for (Open time : day) {
                        long startTime = time.getStartTime();
                        long endTime = time.getEndTime();

                        // A today interval crossing midnight, such as 2200–0200, becomes
                        // 79,200,000 to 93,600,000 so late-evening times fall inside it.
                        if (!isPrevDay && endTime < startTime) {
                            endTime += DAY_IN_MILLIS;
                        }

                        // Only the first loop pass can see isPrevDay true, and it is the carried
                        // interval. Shifting its start back a day makes 2000–0200 cover
                        // -14,400,000 to 7,200,000, matching times between midnight and 02:00.
                        if (isPrevDay) {
                            startTime -= DAY_IN_MILLIS;
                            isPrevDay = false;
                        }

                        // Bounds are inclusive, and the loop does not stop on a match, so the last
                        // matching interval decides the header and detail.
                        if (nowMillis >= startTime && nowMillis <= endTime) {
                            // Minutes are rounded down and raised to at least 1. With an end of
                            // 17:00, now 16:30 gives 30 and the "closes in" text, while now 15:00
                            // gives 120 and "open until 17:00".
                            int closesInMin = (int) ((endTime - nowMillis) / 60000);
                            closesInMin = Math.max(1, closesInMin);

                            if (closesInMin > 59) {
                                String str = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_openUntil);
                                if (str != null) {
                                    headerStr = String.format(str, time.getEndTimeAsString());
                                }
                            } else {
                                String str = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_closesIn);
                                if (str != null) {
                                    headerStr = String.format(str, closesInMin);
                                }
                            }

                            detailStr = time.getTimeIntervalString();
                            isOpenNow = true;
                        }
                    }
                }
            }

            if (!isOpenNow) {
                Open firstOpen = null;

                if (!day.isEmpty()) {
                    // Takes the first of today's own intervals in list order whose start time of
                    // day is later than now.
                    for (int i = day.size() - mOpenHours.get(todayIndex).size(); i < day.size(); i++) {
                        Open time = day.get(i);
                        long startTime = time.getStartTime();

                        if (nowMillis < startTime) {
                            firstOpen = time;
                            break;
                        }
                    }
                }

                // With no later opening today, the next day's first interval is used, and only when
                // now is past its start time of day. For example, at 23:00 an 0800 start
                // qualifies.
                if (firstOpen == null) {
                    List<Open> nextDay = mOpenHours.get(getNextDayIndex(todayIndex));
                    if(!nextDay.isEmpty()) {
                        Open nextDayFirstOpen = nextDay.get(0);
                        if (nowMillis > nextDayFirstOpen.getStartTime()) {
                            firstOpen = nextDayFirstOpen;
                        }
                    }
                }

                if (firstOpen != null) {
                    long firstOpenStartTime = firstOpen.getStartTime();

                    // A start already passed today must belong to tomorrow, so a day is added. The
                    // detail then shows today's last interval instead of tomorrow's.
                    if (nowMillis > firstOpenStartTime) {
                        firstOpenStartTime += DAY_IN_MILLIS;
                        if (!day.isEmpty()) {
                            Open lastTime = day.get(day.size() - 1);
                            detailStr = lastTime.getTimeIntervalString();
                        }
                    } else {
                        detailStr = firstOpen.getTimeIntervalString();
                    }

                    // For example, now 08:30 and a start at 09:00 give 30, shown as "opens in 30".
                    // Now 23:00 and tomorrow's 08:00 give 540, shown as "closed until 08:00".
                    int opensInMin = (int) ((firstOpenStartTime - nowMillis) / 60000);
                    opensInMin = Math.max(1, opensInMin);

                    if (opensInMin > 59) {
                        String str = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_closedUntil);
                        if (str != null) {
                            headerStr = String.format(str, firstOpen.getStartTimeAsString());
                        }
                    } else {
                        String str = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_opensIn);
                        if (str != null) {
                            headerStr = String.format(str, opensInMin);
                        }
                    }
                }
            }

            if (headerStr.isEmpty()) {
                headerStr = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_closed);
            }

            return new FoursquareOpenHoursResults(headerStr, detailStr, isOpenNow);
        }

        /**
         * Returns local wall-clock time of day in ms, as today's midnight in the default calendar
         * subtracted from now. This lines it up with the UTC-parsed interval values.
         */
        private long getMillisSinceMidnight() {
            Calendar now = Calendar.getInstance();
            Calendar midnight = Calendar.getInstance();

            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);

            return now.getTimeInMillis() - midnight.getTimeInMillis();
        }

        /**
         * Returns index of the current day, Monday being 0 and Sunday 6.
         */
        public int getTodayIndex() {
            final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so Monday 2 maps to 0, Saturday 7 to 5, and
            // Sunday to 6.
            return today == Calendar.SUNDAY ? 6 : today - 2;
        }

        private int getPreviousDayIndex(int currentDayIndex) {
            // Wraps Monday back to Sunday (6).
            return currentDayIndex == 0 ? 6 : currentDayIndex - 1;
        }

        private int getNextDayIndex(int currentDayIndex) {
            // Wraps Sunday forward to Monday (0).
            return currentDayIndex == 6 ? 0 : currentDayIndex + 1;
        }

    }

    public class Open {

        @Expose
        @SerializedName("start")
        public String mStart;

        @Expose
        @SerializedName("end")
        public String mEnd;

        /**
         * -1 marks a start string that does not parse as HHmm.
         */
        public long getStartTime() {
            Date retTime = getTimeAsDate(mStart);
            return retTime != null ? retTime.getTime() : -1;
        }

        public long getEndTime() {
            Date retTime = getTimeAsDate(mEnd);
            return retTime != null ? retTime.getTime() : -1;
        }

        private Date getTimeAsDate(String rawTime) {
            String parseStr;
            // A leading "+" is stripped, so "+0200" parses the same as "0200".
            if (rawTime.startsWith("+")) {
                parseStr = rawTime.substring(1);
            } else {
                parseStr = rawTime;
            }

            Date date = null;

            try {
                // Parse failures are swallowed and yield null, which callers turn into -1 or pass
                // on to formatting.
                date = DATE_FORMAT_FOURSQUARE_JSON.parse(parseStr);
            } catch (ParseException ignore) {
            }

            return date;
        }

        public String getStartTimeAsString() {
            return getTimeAsString(getTimeAsDate(mStart));
        }

        public String getEndTimeAsString() {
            Date time = getTimeAsDate(mEnd);

            // Midnight as an end time is displayed as "24:00", whether it came from "0000" or
            // "+0000".
            if (time != null && time.getTime() == ZERO_HOUR) {
                return STR_24_HOURS;
            } else {
                return getTimeAsString(time);
            }
        }

        private String getTimeAsString(Date time) {
            return DATE_FORMAT_0_23.format(time);
        }

        public String getTimeIntervalString() {
            return (getStartTimeAsString() + DASH + getEndTimeAsString());
        }
    }

    public class Timeframe {

        /**
         * Day numbers 1 to 7; Root.getOpenHours stores each one at slot day-1, so day 1 lands in
         * the slot getTodayIndex treats as Monday.
         */
        @Expose
        @SerializedName("days")
        public List<Integer> mDays = new ArrayList<>();

        @Expose
        @SerializedName("open")
        public List<Open> mOpen = new ArrayList<>();
    }

    public class Hours {

        @Expose
        @SerializedName("timeframes")
        public List<Timeframe> mTimeframes = new ArrayList<>();
    }

    public class Response {

        @Expose
        @SerializedName("hours")
        public Hours mHours;
    }

    public class Root {

        @Expose
        @SerializedName("response")
        public Response mResponse;

        /**
         * Returns null when the response, hours or timeframes are absent or empty. If two
         * timeframes list the same day, the later one overwrites the earlier. A day value outside
         * 1–7 makes set throw IndexOutOfBoundsException.
         */
        public FoursquareOpenHours getOpenHours() {
            if (mResponse != null && mResponse.mHours != null) {
                List<Timeframe> timeframes = mResponse.mHours.mTimeframes;
                if (timeframes != null && timeframes.size() > 0) {
                    List<List<Open>> openHours = new ArrayList<>(Collections.nCopies(7, new ArrayList<Open>()));

                    for (Timeframe timeframe : timeframes) {
                        for (Integer day : timeframe.mDays) {
                            openHours.set(day - 1, timeframe.mOpen);
                        }
                    }

                    return new FoursquareOpenHours(openHours);
                }
            }

            return null;
        }
    }
}
