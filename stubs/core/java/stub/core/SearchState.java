package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.search.fts.FullTextSearch;
import com.brilabex.aura.search.fts.data.HighlightedText;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The core stand-in's search: the search objects the app created, and the matching shared by the
 * searches. A text matches when each typed word starts a word of it, ignoring case and accents;
 * the matched parts are what the highlights mark.
 */
public final class SearchState {

    /** The full-text searches by their reference. */
    static final Map<Long, FullTextSearch> searches = new HashMap<>();
    static long nextSearchRef = 1;

    private SearchState() {
    }

    public static synchronized void reset() {
        searches.clear();
        nextSearchRef = 1;
    }

    /** Lower case without accents, so "Náměstí" and "namesti" compare equal. */
    static String normalize(String text) {
        if (text == null) {
            return "";
        }
        final String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** The typed words; none for a blank text. */
    static String[] words(String text) {
        final String normalized = normalize(text).trim();
        return normalized.isEmpty() ? new String[0] : normalized.split("[\\s,]+");
    }

    /**
     * Where the typed words start words of the text: start and end offsets, two a match. The
     * offsets are those of the text itself, as accents leave its length unchanged once removed
     * one by one.
     */
    static int[] highlights(String text, String[] words) {
        final List<Integer> ranges = new ArrayList<>();
        if (text != null) {
            final String normalized = normalizeKeepLength(text);
            int i = 0;
            while (i < normalized.length()) {
                while (i < normalized.length() && !Character.isLetterOrDigit(normalized.charAt(i))) {
                    i++;
                }
                int longest = 0;
                for (String word : words) {
                    if (word.length() > longest && normalized.startsWith(word, i)) {
                        longest = word.length();
                    }
                }
                if (longest > 0) {
                    ranges.add(i);
                    ranges.add(i + longest);
                }
                while (i < normalized.length() && Character.isLetterOrDigit(normalized.charAt(i))) {
                    i++;
                }
            }
        }
        final int[] result = new int[ranges.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = ranges.get(k);
        }
        return result;
    }

    static HighlightedText highlighted(String text, String[] words) {
        return new HighlightedText(text != null ? text : "", highlights(text, words));
    }

    /** Whether every typed word starts a word of one of the texts. */
    static boolean matches(String[] words, String... texts) {
        final StringBuilder all = new StringBuilder();
        for (String text : texts) {
            if (text != null) {
                all.append(' ').append(normalize(text));
            }
        }
        final String[] targets = all.toString().trim().split("[^\\p{L}\\p{N}]+");
        for (String word : words) {
            boolean found = false;
            for (String target : targets) {
                if (target.startsWith(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Whether some typed word starts a word of one of the texts. */
    static boolean matchesAny(String[] words, String... texts) {
        for (String word : words) {
            if (matches(new String[]{word}, texts)) {
                return true;
            }
        }
        return false;
    }

    /** Each character without its accents, one for one. */
    private static String normalizeKeepLength(String text) {
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final String one = normalize(String.valueOf(text.charAt(i)));
            builder.append(one.length() == 1 ? one.charAt(0) : Character.toLowerCase(text.charAt(i)));
        }
        return builder.toString();
    }

    /** The place the search is ordered from: the app's search position. */
    static long searchPosition() {
        return ShadowMapControlsManager.GetSearchPosition();
    }

    /**
     * The distance as the core writes it, from the vehicle when there is a fix, else from the
     * given position; null when either position is unknown.
     */
    static String distanceString(long from, long to) {
        final long origin = CoreState.hasFix() ? CoreState.vehiclePosition : from;
        if (!new LongPosition(origin).isValid() || !new LongPosition(to).isValid()) {
            return null;
        }
        return ShadowResourceManager.FormatDistance((int) Math.round(CoreState.distance(origin, to)));
    }

    /** The distance for ordering; unknown positions last. */
    static double orderDistance(long from, long to) {
        if (!new LongPosition(from).isValid() || !new LongPosition(to).isValid()) {
            return Double.MAX_VALUE;
        }
        return CoreState.distance(from, to);
    }

    /**
     * Where a postal address lies: the place of the stand-in's map at that address (its street
     * and number both in the text), else the middle of the town named in the text; invalid when
     * neither is found.
     */
    static long geocode(String address) {
        final String[] addressWords = words(address);
        if (addressWords.length == 0) {
            return LongPosition.InvalidNativeLong;
        }
        Places.Place best = null;
        for (Places.Place place : Places.all()) {
            if (containsAll(addressWords, words(place.address))) {
                if (best == null || containsAll(addressWords, words(place.city))) {
                    best = place;
                }
            }
        }
        if (best != null) {
            return best.position();
        }
        double lat = 0;
        double lon = 0;
        int count = 0;
        for (Places.Place place : Places.all()) {
            if (containsAll(addressWords, words(place.city))) {
                lat += place.lat;
                lon += place.lon;
                count++;
            }
        }
        return count > 0 ? CoreState.fromDegrees(lat / count, lon / count) : LongPosition.InvalidNativeLong;
    }

    private static boolean containsAll(String[] text, String[] wanted) {
        if (wanted.length == 0) {
            return false;
        }
        for (String w : wanted) {
            boolean found = false;
            for (String t : text) {
                if (t.equals(w)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The colour of a place category's group as ARGB; 0 when it is in none. */
    static int categoryColor(String category) {
        final Places.Group group = groupOf(category);
        return group != null ? group.color : 0;
    }

    static Places.Group groupOf(String category) {
        for (Places.Group group : Places.groups()) {
            if (group.categories.contains(category)) {
                return group;
            }
        }
        return null;
    }

    /** The colour of a category by its id, ARGB; 0 when unknown. */
    static int categoryColor(int categoryId) {
        return categoryId > 0 && categoryId <= Places.CATEGORIES.length ? categoryColor(Places.CATEGORIES[categoryId - 1]) : 0;
    }
}
