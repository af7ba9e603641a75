/*
 * Robolectric runs these static methods in place of FullTextSearch's. Create hands out increasing
 * refs from SearchState.nextSearchRef and registers the search, and Destroy unregisters it. Search
 * looks the search up by ref and returns nothing for an unknown ref or for no words. Otherwise it
 * builds Hit entries (result, sort distance, rank), sorts them by distance and then rank, and
 * keeps the first 30. Coordinates get distance -2 and groups and categories get -1, so they sort
 * ahead of any hit with a non-negative distance. Towns are numbered in first-seen order over
 * Places.all(). GetDetail recounts that same order to turn a town id's entry back into the average
 * position of its places, so both depend on Places.all() keeping one order. Results are built
 * through FullTextResult's private constructor by reflection, so a change to that constructor's
 * parameters fails here with IllegalStateException.
 */
package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.search.fts.FullTextSearch;
import com.brilabex.aura.search.fts.ResultId;
import com.brilabex.aura.search.fts.SearchDetail;
import com.brilabex.aura.search.fts.SearchTrackingData;
import com.brilabex.aura.search.fts.data.CoordinatesResult;
import com.brilabex.aura.search.fts.data.FullTextResult;
import com.brilabex.aura.search.fts.data.HighlightedText;
import com.brilabex.aura.search.fts.data.SearchResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The core stand-in's part of FullTextSearch: searches the places of places.csv. A place matches
 * when every typed word starts a word of its name, address, town, category or the name of a group
 * of its category and at least one word is not only its town's, and is a POI hit (type 8); a town
 * matches on its name and is a city hit (type 2) in the middle of its places; a place group or
 * category whose name the words start is a category group (type 6) or category (type 7) hit, listed
 * first, whose detail is its place nearest the search position. A typed position, latitude
 * then longitude in degrees ("50.0875, 14.4213", "50.0875° N 14.4213° E"), is a coordinates hit
 * before all others.
 * Hits are ordered by their distance from the search position, towns first on a tie.
 */
@Implements(className = "com.brilabex.aura.search.fts.FullTextSearch", isInAndroidSdk = false)
public class ShadowFullTextSearch {

    static final int TYPE_CITY = 2;
    static final int TYPE_CATEGORY_GROUP = 6;
    static final int TYPE_CATEGORY = 7;
    static final int TYPE_POI = 8;
    /** The most hits a search gives. */
    private static final int MAX_RESULTS = 30;
    /** Latitude and longitude in degrees, each with an optional degree sign and hemisphere. */
    private static final Pattern COORDINATES = Pattern.compile(
            "([-+]?\\d{1,2}(?:\\.\\d+)?)\\s*°?\\s*([NS]?)\\s*[,;\\s]\\s*([-+]?\\d{1,3}(?:\\.\\d+)?)\\s*°?\\s*([EW]?)",
            Pattern.CASE_INSENSITIVE);

    @Implementation
    protected static long Create(FullTextSearch search) {
        synchronized (SearchState.class) {
            final long ref = SearchState.nextSearchRef++;
            SearchState.searches.put(ref, search);
            return ref;
        }
    }

    @Implementation
    protected static void Destroy(long searchRef) {
        synchronized (SearchState.class) {
            SearchState.searches.remove(searchRef);
        }
    }

    @Implementation
    protected static SearchResult[] Search(long searchRef, String text, long position) {
        final FullTextSearch search;
        synchronized (SearchState.class) {
            search = SearchState.searches.get(searchRef);
        }
        final String[] words = SearchState.words(text);
        if (search == null || words.length == 0) {
            return new SearchResult[0];
        }
        final String homeCountry = Places.countryOf(position);
        final List<Hit> hits = new ArrayList<>();

        // a typed position
        final Matcher coordinates = COORDINATES.matcher(text.trim());
        if (coordinates.matches()) {
            final double lat = Double.parseDouble(coordinates.group(1)) * ("S".equalsIgnoreCase(coordinates.group(2)) ? -1 : 1);
            final double lon = Double.parseDouble(coordinates.group(3)) * ("W".equalsIgnoreCase(coordinates.group(4)) ? -1 : 1);
            if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                final long typed = CoreState.fromDegrees(lat, lon);
                final LongPosition p = new LongPosition(typed);
                hits.add(new Hit(new CoordinatesResult(p.getY(), p.getX(), ShadowPoiDetailsInfo.GetAddressFromLongposition(typed),
                        SearchState.distanceString(position, typed)), -2, 0));
            }
        }

        // towns
        final Map<String, List<Places.Place>> towns = new LinkedHashMap<>();
        for (Places.Place place : Places.all()) {
            final String key = place.iso + "|" + place.city;
            if (!towns.containsKey(key)) {
                towns.put(key, new ArrayList<Places.Place>());
            }
            towns.get(key).add(place);
        }
        long townIndex = 0;
        for (List<Places.Place> town : towns.values()) {
            townIndex++;
            final Places.Place first = town.get(0);
            if (SearchState.matches(words, first.city)) {
                double lat = 0;
                double lon = 0;
                for (Places.Place place : town) {
                    lat += place.lat;
                    lon += place.lon;
                }
                final long townPosition = CoreState.fromDegrees(lat / town.size(), lon / town.size());
                final HighlightedText[] fields = fields(words, first.iso, first.city, null, null, null, null);
                final ResultId id = new ResultId(TYPE_CITY, first.iso, townIndex);
                hits.add(new Hit(create(search, id, fields, 0, 0, 0, first.iso, homeCountry, position, townPosition),
                        SearchState.orderDistance(position, townPosition), 0));
            }
        }

        // place groups and categories, listed first: the group's colour stays ARGB, a category's is ABGR
        for (Places.Group group : Places.groups()) {
            if (SearchState.matches(words, group.name)) {
                final HighlightedText[] fields = fields(words, null, null, null, null, group.name, null);
                hits.add(new Hit(create(search, new ResultId(TYPE_CATEGORY_GROUP, null, group.id), fields, 0, group.id,
                        group.color, null, homeCountry, position, LongPosition.InvalidNativeLong), -1, 0));
            }
        }
        for (int c = 0; c < Places.CATEGORIES.length; c++) {
            final String category = Places.CATEGORIES[c].replace('_', ' ');
            final Places.Group group = SearchState.groupOf(Places.CATEGORIES[c]);
            if (group != null && SearchState.matches(words, category)) {
                final HighlightedText[] fields = fields(words, null, null, null, null, group.name, null);
                fields[7] = SearchState.highlighted(category, words);
                hits.add(new Hit(create(search, new ResultId(TYPE_CATEGORY, null, c + 1), fields, c + 1, group.id,
                        argbToAbgr(group.color), null, homeCountry, position, LongPosition.InvalidNativeLong), -1, 1));
            }
        }

        // places
        for (Places.Place place : Places.all()) {
            final String category = place.category.replace('_', ' ');
            final StringBuilder groups = new StringBuilder();
            for (Places.Group group : Places.groups()) {
                if (group.categories.contains(place.category)) {
                    groups.append(group.name).append(' ');
                }
            }
            if (SearchState.matches(words, place.name, place.address, place.city, category, groups.toString())
                    && SearchState.matchesAny(words, place.name, place.address, category, groups.toString())) {
                final Places.Group group = SearchState.groupOf(place.category);
                final String[] street = splitNumber(place.address);
                final HighlightedText[] fields = fields(words, place.iso, place.city, street[0], street[1],
                        group != null ? group.name : null, place.name);
                fields[7] = SearchState.highlighted(category, words);
                final ResultId id = new ResultId(TYPE_POI, place.iso, place.id);
                final int color = group != null ? argbToAbgr(group.color) : 0;
                hits.add(new Hit(create(search, id, fields, place.categoryId, group != null ? group.id : 0, color,
                        place.iso, homeCountry, position, place.position()),
                        SearchState.orderDistance(position, place.position()), 1));
            }
        }

        Collections.sort(hits, new Comparator<Hit>() {
            @Override
            public int compare(Hit lhs, Hit rhs) {
                final int byDistance = Double.compare(lhs.mDistance, rhs.mDistance);
                return byDistance != 0 ? byDistance : Integer.compare(lhs.mRank, rhs.mRank);
            }
        });
        final int count = Math.min(hits.size(), MAX_RESULTS);
        final SearchResult[] results = new SearchResult[count];
        for (int i = 0; i < count; i++) {
            results[i] = hits.get(i).mResult;
        }
        return results;
    }

    @Implementation
    protected static SearchDetail GetDetail(ResultId id) {
        if (id.getType() == TYPE_POI) {
            return placeDetail(Places.byId(id.getEntry()));
        }
        if (id.getType() == TYPE_CATEGORY || id.getType() == TYPE_CATEGORY_GROUP) {
            // the place of the category, or of any category of the group, nearest the search position
            final Places.Group group = id.getType() == TYPE_CATEGORY_GROUP ? Places.groupById((int) id.getEntry()) : null;
            final long from = SearchState.searchPosition();
            Places.Place nearest = null;
            for (Places.Place place : Places.all()) {
                final boolean ofIt = group != null ? group.categories.contains(place.category) : place.categoryId == id.getEntry();
                if (ofIt && (nearest == null
                        || SearchState.orderDistance(from, place.position()) < SearchState.orderDistance(from, nearest.position()))) {
                    nearest = place;
                }
            }
            return placeDetail(nearest);
        }
        if (id.getType() == TYPE_CITY) {
            long index = 0;
            final Map<String, List<Places.Place>> towns = new LinkedHashMap<>();
            for (Places.Place place : Places.all()) {
                final String key = place.iso + "|" + place.city;
                if (!towns.containsKey(key)) {
                    towns.put(key, new ArrayList<Places.Place>());
                }
                towns.get(key).add(place);
            }
            for (List<Places.Place> town : towns.values()) {
                if (++index == id.getEntry()) {
                    double lat = 0;
                    double lon = 0;
                    for (Places.Place place : town) {
                        lat += place.lat;
                        lon += place.lon;
                    }
                    final Places.Place first = town.get(0);
                    return new SearchDetail(new LongPosition(CoreState.fromDegrees(lat / town.size(), lon / town.size())),
                            null, new PlaceInfo(first.iso, 0, first.city, null));
                }
            }
        }
        return null;
    }

    @Implementation
    protected static SearchTrackingData CollectTrackingData(String searchText, String resultTitle, String resultType,
                                                            String source, String iso, long resultPosition, int resultIndex) {
        return new SearchTrackingData(System.currentTimeMillis(), searchText, resultTitle, resultType, source, iso,
                resultPosition, resultIndex, SearchState.searchPosition());
    }

    private static SearchDetail placeDetail(Places.Place place) {
        if (place == null) {
            return null;
        }
        return new SearchDetail(new LongPosition(place.position()), null,
                new PlaceInfo(place.iso, place.categoryId, place.name, place.addressLine()));
    }

    /** The nine display fields of a hit: country, postal code, town, street, number, postal address, group, category, name. */
    private static HighlightedText[] fields(String[] words, String iso, String city, String street, String number,
                                            String group, String name) {
        final String country = iso != null ? new Locale("", iso).getDisplayCountry(Locale.ENGLISH) : null;
        return new HighlightedText[]{
                SearchState.highlighted(country, words),
                SearchState.highlighted(null, words),
                SearchState.highlighted(city, words),
                SearchState.highlighted(street, words),
                SearchState.highlighted(number, words),
                SearchState.highlighted(null, words),
                SearchState.highlighted(group, words),
                SearchState.highlighted(null, words),
                SearchState.highlighted(name, words)
        };
    }

    /** "Karlova 14" gives "Karlova" and "14"; an address without a number keeps it whole. */
    static String[] splitNumber(String address) {
        final int space = address.lastIndexOf(' ');
        if (space > 0 && Character.isDigit(address.charAt(space + 1))) {
            return new String[]{address.substring(0, space), address.substring(space + 1)};
        }
        return new String[]{address, null};
    }

    private static int argbToAbgr(int argb) {
        return (argb & 0xFF00FF00) | ((argb & 0x00FF0000) >>> 16) | ((argb & 0x000000FF) << 16);
    }

    /** A hit is built as the core builds it, through FullTextResult's package-private constructor. */
    private static SearchResult create(FullTextSearch search, ResultId id, HighlightedText[] fields, int categoryId,
                                       int groupId, int color, String iso, String homeCountry, long from, long to) {
        try {
            final Constructor<FullTextResult> constructor = FullTextResult.class.getDeclaredConstructor(
                    FullTextSearch.class, ResultId.class, HighlightedText[].class, int.class, int.class, int.class,
                    boolean.class, String.class);
            constructor.setAccessible(true);
            final boolean showCountry = homeCountry == null || !homeCountry.equals(iso);
            return constructor.newInstance(search, id, fields, categoryId, groupId, color, showCountry,
                    SearchState.distanceString(from, to));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build a FullTextResult", e);
        }
    }

    private static final class Hit {
        final SearchResult mResult;
        final double mDistance;
        final int mRank;

        Hit(SearchResult result, double distance, int rank) {
            mResult = result;
            mDistance = distance;
            mRank = rank;
        }
    }
}
