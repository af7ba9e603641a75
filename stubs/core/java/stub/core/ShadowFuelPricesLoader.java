package stub.core;

import com.brilabex.aura.poi.fuelprices.FuelInfo;
import com.brilabex.aura.poi.fuelprices.FuelPricesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The core stand-in's part of FuelPricesLoader: the fuel prices in the info of the petrol
 * stations of Places, sent back to the loader as the core does, on the core thread.
 */
@Implements(className = "com.brilabex.aura.poi.fuelprices.FuelPricesLoader", isInAndroidSdk = false)
public class ShadowFuelPricesLoader {

    /** The fuels by FuelInfo type: the key in a place's info and the name shown. */
    private static final String[][] FUELS = {{"petrol", "Petrol"}, {"diesel", "Diesel"}, {"lpg", "LPG"}, {"cng", "CNG"}};

    private static final Set<FuelPricesLoader> sClosed = Collections.newSetFromMap(new WeakHashMap<FuelPricesLoader, Boolean>());

    /** Stations found by id, else by position; those without prices are left out. */
    @Implementation
    protected static void LoadOnlineInfo(FuelPricesLoader loader, long[] arrPositions, long[] arrIds) {
        if (sClosed.contains(loader)) {
            return;
        }
        final List<FuelInfo[]> infos = new ArrayList<>();
        final List<Long> ids = new ArrayList<>();
        for (int i = 0; i < arrIds.length; i++) {
            Places.Place place = Places.byId(arrIds[i]);
            if (place == null && i < arrPositions.length) {
                place = Places.nearest(arrPositions[i], RouteState.NAME_RADIUS);
            }
            if (place == null) {
                continue;
            }
            final List<FuelInfo> fuels = new ArrayList<>();
            for (int type = 0; type < FUELS.length; type++) {
                final String price = place.info.get(FUELS[type][0]);
                if (price != null) {
                    fuels.add(new FuelInfo(FUELS[type][1], Float.parseFloat(price), place.currency(),
                            price + " " + place.currency(), type));
                }
            }
            if (!fuels.isEmpty()) {
                infos.add(fuels.toArray(new FuelInfo[0]));
                ids.add(arrIds[i]);
            }
        }
        final long[] poiIds = new long[ids.size()];
        for (int i = 0; i < poiIds.length; i++) {
            poiIds[i] = ids.get(i);
        }
        deliver(loader, infos.toArray(new FuelInfo[0][]), poiIds);
    }

    @Implementation
    protected static void Close(FuelPricesLoader loader) {
        sClosed.add(loader);
    }

    /** Calls the loader's callback for the core, as the core does through JNI. */
    private static void deliver(FuelPricesLoader loader, FuelInfo[][] infos, long[] poiIds) {
        try {
            final Method callback = FuelPricesLoader.class.getDeclaredMethod("onFuelPricesLoaded", FuelInfo[][].class, long[].class);
            callback.setAccessible(true);
            callback.invoke(loader, infos, poiIds);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
