package stub.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core stand-in's map data: the places of places.csv and the place groups of poi_groups.csv
 * (stubs/core/resources, on the test class path), read once. Columns of places.csv: id, name,
 * address, city, iso, category, lat, lon, info; info holds key=value pairs split by '|' (fuel
 * prices per litre, parking price and free spaces, the online rating from 0 to 10 and its votes,
 * opening hours as PoiSearchState.openHours reads them). No field holds a comma.
 */
public final class Places {

    /** The place categories; a category's id is its index here plus one. */
    public static final String[] CATEGORIES = {"restaurant", "cafe", "hotel", "parking", "petrol_station",
            "supermarket", "bank", "pharmacy", "hospital", "museum", "sight", "railway_station", "speed_camera"};

    /** Currencies of the countries in the data. */
    private static final Map<String, String> CURRENCIES = new HashMap<>();

    static {
        CURRENCIES.put("CZ", "CZK");
        CURRENCIES.put("DE", "EUR");
    }

    /** The selection type of a place of the data; the selection's data is the place's id. */
    public static final int SEL_TYPE_POI = 3;

    /** How far from the nearest place the stand-in's map still has roads, in metres. */
    public static final double MAP_REACH = 100000.0;

    public static final class Place {
        public final long id;
        public final String name;
        public final String address;
        public final String city;
        public final String iso;
        public final String category;
        public final int categoryId;
        public final double lat;
        public final double lon;
        public final Map<String, String> info;

        Place(String[] f) {
            id = Long.parseLong(f[0]);
            name = f[1];
            address = f[2];
            city = f[3];
            iso = f[4];
            category = f[5];
            categoryId = categoryId(f[5]);
            lat = Double.parseDouble(f[6]);
            lon = Double.parseDouble(f[7]);
            info = new HashMap<>();
            if (f.length > 8 && !f[8].isEmpty()) {
                for (String pair : f[8].split("\\|")) {
                    final int eq = pair.indexOf('=');
                    info.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }

        /** The position as LongPosition's packed long. */
        public long position() {
            return CoreState.fromDegrees(lat, lon);
        }

        /** "address, city", the way the stand-in writes an address on one line. */
        public String addressLine() {
            return address + ", " + city;
        }

        public String currency() {
            final String currency = CURRENCIES.get(iso);
            return currency != null ? currency : "EUR";
        }
    }

    public static final class Group {
        public final int id;
        public final String code;
        public final String name;
        public final int color;
        public final List<String> categories;

        Group(String[] f) {
            id = Integer.parseInt(f[0]);
            code = f[1];
            name = f[2];
            color = (int) Long.parseLong(f[3].substring(1), 16);
            final List<String> list = new ArrayList<>();
            Collections.addAll(list, f[4].split("\\|"));
            categories = Collections.unmodifiableList(list);
        }
    }

    private static List<Place> sPlaces;
    private static List<Group> sGroups;

    private Places() {
    }

    public static int categoryId(String category) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].equals(category)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            final List<Place> places = new ArrayList<>();
            for (String[] f : read("places.csv")) {
                places.add(new Place(f));
            }
            sPlaces = Collections.unmodifiableList(places);
        }
        return sPlaces;
    }

    public static synchronized List<Group> groups() {
        if (sGroups == null) {
            final List<Group> groups = new ArrayList<>();
            for (String[] f : read("poi_groups.csv")) {
                groups.add(new Group(f));
            }
            sGroups = Collections.unmodifiableList(groups);
        }
        return sGroups;
    }

    public static Place byId(long id) {
        for (Place place : all()) {
            if (place.id == id) {
                return place;
            }
        }
        return null;
    }

    public static Group groupById(int id) {
        for (Group group : groups()) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    /** The place nearest the position within maxMetres; null when there is none. */
    public static Place nearest(long position, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : all()) {
            final double d = CoreState.distance(position, place.position());
            if (d <= bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** The country of the position: that of the nearest place within the map's reach, else null. */
    public static String countryOf(long position) {
        final Place place = nearest(position, MAP_REACH);
        return place != null ? place.iso : null;
    }

    /** The rows of a CSV file of stubs/core/resources, without its header. */
    static List<String[]> read(String name) {
        final List<String[]> rows = new ArrayList<>();
        final InputStream in = Places.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path (stubs/core/resources)");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line = reader.readLine(); // the header
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    rows.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
        return rows;
    }
}
