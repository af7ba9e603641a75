/*
 * Keeps each search in a static map under a reference that counts up from 100001; reset() empties
 * the map and the tree entries and restarts that count. Each quick-search row of a country, city
 * or street carries a tree entry: its index plus one in a shared list, reused for the same iso,
 * city and street. That number, passed back to setQuickSearchItem, picks the parent whose children
 * the next level lists. Every fill rescans all places. items() pages the filled list and gives an
 * empty array for an unknown reference or a start outside the list.
 */
package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;
import com.brilabex.aura.search.model.data.PoiListItem;
import com.brilabex.aura.search.model.data.StreetSearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The core stand-in's list searches, read by reference through SearchManager: the nearby search of
 * a POI group (the places of the group's categories around a position, nearest first with their
 * distance from it, from the offline data or the "online" info of Places) and the step-by-step
 * quick search (countries, their cities, the streets of a city and the house numbers of a street,
 * from the places' addresses).
 * A search fills its list at once (a quick search when set to a level, a POI search when started),
 * so it is never still processing.
 */
public final class PoiSearchState {

    /** How far around its position a nearby search lists places, in metres. */
    static final double NEARBY_RADIUS = 50000.0;

    // quick search levels, QuickSearchItem.ItemType ordinals
    private static final int COUNTRY = 0;
    private static final int CITY = 1;
    private static final int STREET = 2;
    private static final int HOUSE_NUMBER = 3;

    // icons of the quick search rows (search.model.holder.ViewHolder ICON_ values)
    private static final int ICON_STREET = 0;
    private static final int ICON_STREET_CITY_CENTER = 2;
    private static final int ICON_STREET_ADDRESS_POINT = 3;

    /** Selection type of an address point of the quick search. */
    private static final int SEL_TYPE_ADDRESS = 1;

    private static final class Search {
        final boolean quick;
        final int source;
        final long position;
        final int groupId;
        int level;
        long treeEntry;
        final List<ListItem> items = new ArrayList<>();

        Search(boolean quick, int source, long position, int groupId) {
            this.quick = quick;
            this.source = source;
            this.position = position;
            this.groupId = groupId;
        }
    }

    private static final Map<Long, Search> sSearches = new HashMap<>();
    /** Tree entries of the quick search: entry i + 1 is {iso, city, street} (unset parts null). */
    private static final List<String[]> sTreeEntries = new ArrayList<>();
    // apart from the full-text searches' references
    private static long sNextRef = 100001;

    private PoiSearchState() {
    }

    public static synchronized void reset() {
        sSearches.clear();
        sTreeEntries.clear();
        sNextRef = 100001;
    }

    static synchronized NearbyPoiGroup[] groups() {
        final List<NearbyPoiGroup> groups = new ArrayList<>();
        for (Places.Group group : Places.groups()) {
            groups.add(new NearbyPoiGroup(group.name, group.color, group.id, group.code));
        }
        return groups.toArray(new NearbyPoiGroup[0]);
    }

    static synchronized long createPoiSearch(int source, long position, int groupId) {
        final long ref = sNextRef++;
        sSearches.put(ref, new Search(false, source, position, groupId));
        return ref;
    }

    static synchronized long createQuickSearch() {
        final long ref = sNextRef++;
        sSearches.put(ref, new Search(true, 0, LongPosition.InvalidNativeLong, 0));
        return ref;
    }

    static synchronized void destroy(long ref) {
        sSearches.remove(ref);
    }

    static synchronized boolean isKnown(long ref) {
        return sSearches.containsKey(ref);
    }

    static synchronized void setQuickSearchItem(long ref, int itemType, long treeEntry) {
        final Search search = sSearches.get(ref);
        if (search != null) {
            search.level = itemType;
            search.treeEntry = treeEntry;
            // the offline quick search lists a level as soon as it is set
            search.items.clear();
            search.items.addAll(quickItems(itemType, treeEntry));
        }
    }

    /** Fills the list; a quick search that was set to a level lists it, a POI search its places. */
    static synchronized void start(long ref) {
        final Search search = sSearches.get(ref);
        if (search == null) {
            return;
        }
        search.items.clear();
        if (search.quick) {
            search.items.addAll(quickItems(search.level, search.treeEntry));
        } else {
            search.items.addAll(nearbyItems(search.source, search.position, search.groupId));
        }
    }

    static synchronized void cancel(long ref) {
        // the lists are filled at once, there is nothing running to stop
    }

    static synchronized int count(long ref) {
        final Search search = sSearches.get(ref);
        return search != null ? search.items.size() : 0;
    }

    static synchronized ListItem[] items(long ref, int from, int count) {
        final Search search = sSearches.get(ref);
        if (search == null || from < 0 || from >= search.items.size()) {
            return new ListItem[0];
        }
        final int end = Math.min(search.items.size(), from + count);
        return search.items.subList(from, end).toArray(new ListItem[0]);
    }

    private static List<ListItem> nearbyItems(int source, final long position, int groupId) {
        final List<ListItem> items = new ArrayList<>();
        final Places.Group group = Places.groupById(groupId);
        if (group == null || !new LongPosition(position).isValid()) {
            return items;
        }
        final List<Places.Place> places = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (group.categories.contains(place.category) && CoreState.distance(position, place.position()) <= NEARBY_RADIUS
                    && hasSourceInfo(source, place)) {
                places.add(place);
            }
        }
        Collections.sort(places, new Comparator<Places.Place>() {
            @Override
            public int compare(Places.Place a, Places.Place b) {
                return Double.compare(CoreState.distance(position, a.position()), CoreState.distance(position, b.position()));
            }
        });

        for (Places.Place place : places) {
            final String distance = ShadowResourceManager.FormatDistance((int) Math.round(CoreState.distance(position, place.position())));
            if (source == NearbyPoiDataProvider.SOURCE_BRILABEX) {
                items.add(new PoiListItem(place.name, new MapSelection(place.position(), Places.SEL_TYPE_POI, place.id),
                        place.id, place.categoryId, distance, openHours(place)));
            } else {
                items.add(new OnlinePoiListItem(place.name, new LongPosition(place.position()), onlinePrice(source, place),
                        distance, onlineInfo(source, place), openHours(place),
                        place.info.containsKey("rating") ? Float.parseFloat(place.info.get("rating")) : -1f));
            }
        }
        return items;
    }

    /** The online fuel prices and parking services list only the places they have data of. */
    private static boolean hasSourceInfo(int source, Places.Place place) {
        switch (source) {
            case NearbyPoiDataProvider.SOURCE_FUEL_PRICES:
                return place.info.containsKey("petrol") || place.info.containsKey("diesel");
            case NearbyPoiDataProvider.SOURCE_PARKOPEDIA:
                return place.info.containsKey("price");
            default:
                return true;
        }
    }

    private static String onlinePrice(int source, Places.Place place) {
        switch (source) {
            case NearbyPoiDataProvider.SOURCE_FUEL_PRICES: {
                final String petrol = place.info.get("petrol");
                return (petrol != null ? petrol : place.info.get("diesel")) + " " + place.currency();
            }
            case NearbyPoiDataProvider.SOURCE_PARKOPEDIA:
                return place.info.get("price");
            default:
                return null;
        }
    }

    private static String onlineInfo(int source, Places.Place place) {
        if (source == NearbyPoiDataProvider.SOURCE_PARKOPEDIA && place.info.containsKey("free")) {
            return place.info.get("free") + " free";
        }
        if ((source == NearbyPoiDataProvider.SOURCE_FOURSQUARE || source == NearbyPoiDataProvider.SOURCE_BOOKING)
                && place.info.containsKey("rating")) {
            return (place.info.get("rating") + " " + (place.info.containsKey("votes") ? place.info.get("votes") : "")).trim();
        }
        return null;
    }

    /**
     * The place's opening hours as the online provider writes them (Foursquare's hours JSON), from
     * the data's "hours", e.g. "1-5:0900-1200 1300-1700/6:1000-1400" (days 1, Monday, to 7, then
     * the intervals of those days); null when it has none.
     */
    static String openHours(Places.Place place) {
        final String hours = place.info.get("hours");
        if (hours == null) {
            return null;
        }
        final StringBuilder json = new StringBuilder("{\"response\":{\"hours\":{\"timeframes\":[");
        final String[] frames = hours.split("/");
        for (int f = 0; f < frames.length; f++) {
            final String[] daysAndOpen = frames[f].split(":");
            final String[] days = daysAndOpen[0].split("-");
            final int first = Integer.parseInt(days[0]);
            final int last = Integer.parseInt(days[days.length - 1]);
            json.append(f > 0 ? "," : "").append("{\"days\":[");
            for (int day = first; day <= last; day++) {
                json.append(day > first ? "," : "").append(day);
            }
            json.append("],\"open\":[");
            final String[] intervals = daysAndOpen[1].split(" ");
            for (int i = 0; i < intervals.length; i++) {
                final String[] startEnd = intervals[i].split("-");
                json.append(i > 0 ? "," : "").append("{\"start\":\"").append(startEnd[0])
                        .append("\",\"end\":\"").append(startEnd[1]).append("\"}");
            }
            json.append("]}");
        }
        return json.append("]}}}").toString();
    }

    private static List<ListItem> quickItems(int level, long treeEntry) {
        final String[] parent = treeEntry > 0 && treeEntry <= sTreeEntries.size() ? sTreeEntries.get((int) treeEntry - 1)
                : new String[3];
        // first place of each entry, in the data's order
        final Map<String, Places.Place> entries = new LinkedHashMap<>();
        for (Places.Place place : Places.all()) {
            final String street = street(place.address);
            final String number = houseNumber(place.address);
            switch (level) {
                case COUNTRY:
                    putFirst(entries, place.iso, place);
                    break;
                case CITY:
                    if (place.iso.equals(parent[0])) {
                        putFirst(entries, place.city, place);
                    }
                    break;
                case STREET:
                    if (place.iso.equals(parent[0]) && place.city.equals(parent[1])) {
                        putFirst(entries, street, place);
                    }
                    break;
                case HOUSE_NUMBER:
                    if (place.iso.equals(parent[0]) && place.city.equals(parent[1]) && street.equals(parent[2]) && number != null) {
                        putFirst(entries, number, place);
                    }
                    break;
                default:
                    break;
            }
        }

        final List<ListItem> items = new ArrayList<>();
        for (Map.Entry<String, Places.Place> entry : entries.entrySet()) {
            final Places.Place place = entry.getValue();
            final MapSelection selection = new MapSelection(place.position(), SEL_TYPE_ADDRESS, 0L);
            switch (level) {
                case COUNTRY:
                    items.add(new StreetSearchItem(countryName(place.iso), null, ICON_STREET, selection,
                            treeEntry(place.iso, null, null)));
                    break;
                case CITY:
                    items.add(new StreetSearchItem(place.city, countryName(place.iso), ICON_STREET_CITY_CENTER, selection,
                            treeEntry(place.iso, place.city, null)));
                    break;
                case STREET:
                    items.add(new StreetSearchItem(entry.getKey(), place.city, ICON_STREET, selection,
                            treeEntry(place.iso, place.city, entry.getKey())));
                    break;
                default:
                    items.add(new StreetSearchItem(entry.getKey(), place.name, ICON_STREET_ADDRESS_POINT,
                            new MapSelection(place.position(), Places.SEL_TYPE_POI, place.id), 0L));
                    break;
            }
        }
        return items;
    }

    private static void putFirst(Map<String, Places.Place> entries, String key, Places.Place place) {
        if (!entries.containsKey(key)) {
            entries.put(key, place);
        }
    }

    private static long treeEntry(String iso, String city, String street) {
        for (int i = 0; i < sTreeEntries.size(); i++) {
            final String[] entry = sTreeEntries.get(i);
            if (eq(entry[0], iso) && eq(entry[1], city) && eq(entry[2], street)) {
                return i + 1;
            }
        }
        sTreeEntries.add(new String[]{iso, city, street});
        return sTreeEntries.size();
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** "Wilsonova 8" lies in "Wilsonova"; an address without a number is the street itself. */
    private static String street(String address) {
        final String number = houseNumber(address);
        return number != null ? address.substring(0, address.length() - number.length()).trim() : address;
    }

    private static String houseNumber(String address) {
        final int space = address.lastIndexOf(' ');
        final String last = space >= 0 ? address.substring(space + 1) : "";
        return !last.isEmpty() && Character.isDigit(last.charAt(0)) ? last : null;
    }

    private static String countryName(String iso) {
        return new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
    }
}
