package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.search.fts.data.ContactResult;
import com.brilabex.aura.search.fts.data.HighlightedText;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The core stand-in's part of ContactsSearch: of the contacts the app read, those whose name the
 * typed words start and one of whose addresses lies on the stand-in's map (see
 * SearchState.geocode), that address first.
 */
@Implements(className = "com.brilabex.aura.search.fts.ContactsSearch", isInAndroidSdk = false)
public class ShadowContactsSearch {

    @Implementation
    protected static ContactResult[] Search(String text, long[] contactIds, String[] names, String[][] addresses) {
        final String[] words = SearchState.words(text);
        final long from = SearchState.searchPosition();
        final List<ContactResult> results = new ArrayList<>();
        for (int i = 0; i < contactIds.length; i++) {
            if (!SearchState.matches(words, names[i])) {
                continue;
            }
            for (int a = 0; a < addresses[i].length; a++) {
                final long position = SearchState.geocode(addresses[i][a]);
                if (new LongPosition(position).isValid()) {
                    final String[] descriptions = addresses[i].clone();
                    descriptions[a] = addresses[i][0];
                    descriptions[0] = addresses[i][a];
                    results.add(create(contactIds[i], SearchState.highlighted(names[i], words), descriptions, position,
                            SearchState.distanceString(from, position)));
                    break;
                }
            }
        }
        return results.toArray(new ContactResult[results.size()]);
    }

    /** Built as the core builds it, through ContactResult's package-private constructor. */
    private static ContactResult create(long id, HighlightedText name, String[] descriptions, long position, String distance) {
        try {
            final Constructor<ContactResult> constructor = ContactResult.class.getDeclaredConstructor(
                    long.class, HighlightedText.class, String[].class, long.class, String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(id, name, descriptions, position, distance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build a ContactResult", e);
        }
    }
}
