package stub.core;

import com.brilabex.aura.resources.ValueUnitPair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The core stand-in's part of ResourceManager: formats in metric units (m and km, km/h, h and
 * min), positions in degrees (LongPosition's units are 1/100000 degree), sizes in B/KB/MB/GB and
 * clock times from the machine's clock. Of texts it has only those of its data: the product (the
 * app it runs in), the TMC vendor (none) and the names of the catalogue's countries; for any other
 * key the app keeps the text of its own string resources.
 */
@Implements(className = "com.brilabex.aura.resources.ResourceManager", isInAndroidSdk = false)
public class ShadowResourceManager {

	private static final double UNITS_PER_DEGREE = 100000.0;
	private static final String HIERARCHY_ISO = "hierarchy.iso.";

	@Implementation
	protected static String GetCoreString(String key) {
		if ("%product%".equals(key)) {
			return RuntimeEnvironment.getApplication().getApplicationInfo()
					.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString();
		}
		if ("%tmcVendor%".equals(key)) {
			return "";
		}
		if (key != null && key.startsWith(HIERARCHY_ISO)) {
			final String iso = key.substring(HIERARCHY_ISO.length());
			for (StoreState.Node node : StoreState.catalogue()) {
				if (!StoreState.KIND_FOLDER.equals(node.kind) && node.iso.equalsIgnoreCase(iso)) {
					return node.title;
				}
			}
		}
		return null;
	}

	/** Below 1 km in whole metres, below 10 km to 0.1 km, beyond in whole km. */
	@Implementation
	protected static String FormatDistance(int nDistance) {
		if (Math.abs(nDistance) < 1000) {
			return nDistance + " m";
		}
		double km = Math.round(nDistance / 100.0) / 10.0;
		if (Math.abs(km) < 10) {
			return String.format(Locale.getDefault(), "%.1f km", km);
		}
		return Math.round(nDistance / 1000.0) + " km";
	}

	@Implementation
	protected static double FormatSpeed(double speed, boolean bRound) {
		return bRound ? Math.round(speed) : speed;
	}

	@Implementation
	protected static ValueUnitPair<String, String> FormatSpeedWithUnits(double speed) {
		return new ValueUnitPair<>(String.valueOf(Math.round(speed)), "km/h");
	}

	/** Whole minutes, rounded: "45 min", "1 h", "2 h 5 min". */
	@Implementation
	protected static String FormatTimeSpanToShortWords(long nSeconds) {
		long minutes = Math.round(nSeconds / 60.0);
		long hours = minutes / 60;
		minutes %= 60;
		if (hours == 0) {
			return minutes + " min";
		}
		return minutes == 0 ? hours + " h" : hours + " h " + minutes + " min";
	}

	@Implementation
	protected static String FormatETA(long nSeconds) {
		Date arrival = new Date(System.currentTimeMillis() + nSeconds * 1000L);
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(arrival);
	}

	@Implementation
	protected static String FormatPosition(int x, int y) {
		return FormatLatitude(y) + ", " + FormatLongitude(x);
	}

	/** e.g. 4814370 gives "48.14370° N". */
	@Implementation
	protected static String FormatLatitude(int y) {
		return formatDegrees(y, y < 0 ? "S" : "N");
	}

	@Implementation
	protected static String FormatLongitude(int x) {
		return formatDegrees(x, x < 0 ? "W" : "E");
	}

	private static String formatDegrees(int units, String hemisphere) {
		return String.format(Locale.US, "%.5f° %s", Math.abs(units) / UNITS_PER_DEGREE, hemisphere);
	}

	/** Steps of 1024: "512 B", "1.5 KB", "12.3 MB", "1.2 GB". */
	@Implementation
	protected static String FormatBytes(long nBytes) {
		if (nBytes < 1024) {
			return nBytes + " B";
		}
		String[] units = {"KB", "MB", "GB", "TB"};
		double value = nBytes;
		int unit = -1;
		do {
			value /= 1024;
			unit++;
		} while (value >= 1024 && unit < units.length - 1);
		return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
	}

	@Implementation
	protected static String FormatCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}

	@Implementation
	protected static String FormatCurrentTimeStampToDigits(boolean bSeconds, boolean b24Hours) {
		String pattern = (b24Hours ? "HH:mm" : "h:mm") + (bSeconds ? ":ss" : "") + (b24Hours ? "" : " a");
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	/** The maps folder inside the data folder the core was started with; null before that. */
	@Implementation
	protected static String GetMapPath() {
		return CoreState.dataPath == null ? null : new File(CoreState.dataPath, "maps").getPath();
	}
}
