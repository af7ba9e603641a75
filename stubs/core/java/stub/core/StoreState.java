package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.data.ProductEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The core stand-in's map store and marketplace: the catalogue of map packages of
 * maps_catalogue.csv (folders, countries, countries made of regions, with sizes), which of them
 * are on the device, and the products of store_products.csv (stubs/core/resources). Columns of
 * maps_catalogue.csv: id, parent, kind (folder, component or group), iso (the core's three-letter
 * code, regions with a two-digit number added), title, size in MB, and the area of a country or
 * region as a box: south, west, north, east in degrees (neighbours' boxes overlap at borders). The
 * packages under VOICES_TTS and VOICES_STANDARD are voices. A fresh install has the maps of the
 * countries that places.csv has places in, and the voices. Columns of store_products.csv: id,
 * title, price, installable (1 or 0), links (store link ids split by '|'), description. Nothing is
 * ever bought.
 */
public final class StoreState {

    private static final long BYTES_IN_MB = 1024L * 1024L;

    public static final String KIND_FOLDER = "folder";
    public static final String KIND_COMPONENT = "component";
    public static final String KIND_GROUP = "group";
    public static final String VOICES_TTS = "manage-voices-tts";
    public static final String VOICES_STANDARD = "manage-voices-nontts";

    /** A package, country or folder of the catalogue; its index is its place in the catalogue. */
    public static final class Node {
        public final int index;
        public final String id;
        public final String parent;
        public final String kind;
        public final String iso;
        public final String title;
        public final long size;
        /** South, west, north, east in degrees; null for folders, groups and voices. */
        public final double[] area;

        Node(int index, String[] f) {
            this.index = index;
            id = f[0];
            parent = f[1].isEmpty() ? null : f[1];
            kind = f[2];
            iso = f[3];
            title = f[4];
            size = Long.parseLong(f[5]) * BYTES_IN_MB;
            area = f[6].isEmpty() ? null : new double[] {Double.parseDouble(f[6]), Double.parseDouble(f[7]),
                    Double.parseDouble(f[8]), Double.parseDouble(f[9])};
        }

        public boolean isVoice() {
            return VOICES_TTS.equals(parent) || VOICES_STANDARD.equals(parent);
        }
    }

    /** A product of the marketplace. */
    public static final class Product {
        public final String id;
        public final String title;
        public final String price;
        public final boolean installable;
        /** The store links (such as "voucher-upgrade") that lead to the product. */
        public final List<String> links;
        public final String description;

        Product(String[] f) {
            id = f[0];
            title = f[1];
            price = f[2];
            installable = "1".equals(f[3]);
            final List<String> list = new ArrayList<>();
            for (String link : f[4].split("\\|")) {
                if (!link.isEmpty()) {
                    list.add(link);
                }
            }
            links = Collections.unmodifiableList(list);
            description = f[5];
        }
    }

    private static List<Node> sCatalogue;
    private static List<Product> sProducts;

    /** The ids of the packages on the device. */
    public static final Set<String> installed = new LinkedHashSet<>();
    /** The packages downloading, in the order they were asked for, with the bytes they have so far. */
    public static final Map<String, Long> downloads = new LinkedHashMap<>();
    /** The ids of the installed packages of which the store has a newer version. */
    public static final Set<String> updates = new LinkedHashSet<>();
    /** Whether a list request is running (it ends when its list is sent or it is cancelled). */
    public static boolean requestRunning;
    /** The store message waiting for the user's confirmation; null when none. */
    public static String pendingMessage;
    /** The monetization requests the app made: source and whether the user asked. */
    public static final List<Object[]> monetizationRequests = new ArrayList<>();

    static {
        reset();
    }

    private StoreState() {
    }

    /** Puts the store back as a fresh install finds it. */
    public static synchronized void reset() {
        installed.clear();
        final Set<String> countries = new HashSet<>();
        for (Places.Place place : Places.all()) {
            countries.add(new Locale("", place.iso).getISO3Country().toLowerCase(Locale.ROOT));
        }
        for (Node node : catalogue()) {
            if (KIND_COMPONENT.equals(node.kind) && (countries.contains(countryIso(node.iso)) || node.isVoice())) {
                installed.add(node.id);
            }
        }
        updates.clear();
        downloads.clear();
        requestRunning = false;
        pendingMessage = null;
        monetizationRequests.clear();
    }

    /** "deu02" belongs to "deu". */
    public static String countryIso(String iso) {
        return iso != null && iso.length() > 3 ? iso.substring(0, 3) : iso;
    }

    public static synchronized List<Node> catalogue() {
        if (sCatalogue == null) {
            final List<Node> nodes = new ArrayList<>();
            for (String[] f : Places.read("maps_catalogue.csv")) {
                nodes.add(new Node(nodes.size(), f));
            }
            sCatalogue = Collections.unmodifiableList(nodes);
        }
        return sCatalogue;
    }

    public static synchronized List<Product> products() {
        if (sProducts == null) {
            final List<Product> products = new ArrayList<>();
            for (String[] f : Places.read("store_products.csv")) {
                products.add(new Product(f));
            }
            sProducts = Collections.unmodifiableList(products);
        }
        return sProducts;
    }

    public static Node node(String id) {
        for (Node node : catalogue()) {
            if (node.id.equals(id)) {
                return node;
            }
        }
        return null;
    }

    public static List<Node> children(String parentId) {
        final List<Node> children = new ArrayList<>();
        for (Node node : catalogue()) {
            if (parentId == null ? node.parent == null : parentId.equals(node.parent)) {
                children.add(node);
            }
        }
        return children;
    }

    /** The product with this id, or that a store link with this id leads to; null when none. */
    public static Product product(String id) {
        for (Product product : products()) {
            if (product.id.equals(id) || product.links.contains(id)) {
                return product;
            }
        }
        return null;
    }

    public static synchronized boolean isInstalled(String id) {
        return installed.contains(id);
    }

    /** The maps on the device (voices not counted). */
    public static synchronized int installedCount() {
        int count = 0;
        for (String id : installed) {
            final Node node = node(id);
            count += node != null && node.isVoice() ? 0 : 1;
        }
        return count;
    }

    /** The first voice on the device; null when there is none. */
    public static Node firstInstalledVoice() {
        for (Node node : catalogue()) {
            if (node.isVoice() && isInstalled(node.id)) {
                return node;
            }
        }
        return null;
    }

    /**
     * The core's code of the country at the position: that of the smallest package whose area holds
     * it; null when none does.
     */
    public static String countryAt(long position) {
        final LongPosition p = new LongPosition(position);
        Node best = null;
        double bestSize = Double.MAX_VALUE;
        for (Node node : catalogue()) {
            final double[] a = node.area;
            if (a != null && p.getDoubleY() >= a[0] && p.getDoubleX() >= a[1] && p.getDoubleY() <= a[2] && p.getDoubleX() <= a[3]
                    && (a[2] - a[0]) * (a[3] - a[1]) < bestSize) {
                bestSize = (a[2] - a[0]) * (a[3] - a[1]);
                best = node;
            }
        }
        return best != null ? countryIso(best.iso) : null;
    }

    /** The catalogue place of a node's parent; -1 at the top. */
    public static int parentIndex(Node node) {
        final Node parent = node.parent != null ? node(node.parent) : null;
        return parent != null ? parent.index : -1;
    }

    /** A node as a store list gives it. */
    public static StoreEntry toEntry(Node node) {
        if (KIND_COMPONENT.equals(node.kind)) {
            return toComponent(node);
        }
        if (KIND_GROUP.equals(node.kind)) {
            final List<ComponentEntry> regions = new ArrayList<>();
            for (Node child : children(node.id)) {
                if (KIND_COMPONENT.equals(child.kind)) {
                    regions.add(toComponent(child));
                }
            }
            return new ComponentGroupEntry(node.id, node.title, null, node.iso, regions);
        }
        return new StoreEntry(node.id, node.title, null);
    }

    public static ComponentEntry toComponent(Node node) {
        return new ComponentEntry(node.id, node.title, null, node.iso, node.size, node.size, node.index,
                parentIndex(node), false, updates.contains(node.id),
                isInstalled(node.id) ? ComponentEntry.InstallStatus.IsInstalled : ComponentEntry.InstallStatus.IsNotInstalled);
    }

    /** An installed package as the offline maps screen lists it (not a download in progress). */
    public static OfflineMapEntry toOfflineMap(Node node) {
        return new OfflineMapEntry(node.iso, node.title, node.size, false, null, node.id, node.index, parentIndex(node));
    }

    /** Nothing is bought in the stand-in, so no licence is active. */
    public static ProductDetailEntry toDetail(Product product) {
        return new ProductDetailEntry(product.id, product.title, null, ProductEntry.ELicenseStatus.LsNotActivated,
                product.description, product.price, 0L, product.installable);
    }
}
