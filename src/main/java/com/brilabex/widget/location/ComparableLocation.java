/*
 * Location whose equality is based only on latitude and longitude, so it can serve as a key in
 * hash-based collections.
 */
package com.brilabex.widget.location;

import android.location.Location;

/**
 * A location that equals another one at the same latitude and longitude.
 */
public class ComparableLocation extends Location {

	public ComparableLocation(String provider) {
		super(provider);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Location)) {
			return false;
		}
		final Location other = (Location) o;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and hashCode
		// follows the same rules.
		return Double.compare(getLatitude(), other.getLatitude()) == 0
				&& Double.compare(getLongitude(), other.getLongitude()) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * Double.valueOf(getLatitude()).hashCode() + Double.valueOf(getLongitude()).hashCode();
	}
}
