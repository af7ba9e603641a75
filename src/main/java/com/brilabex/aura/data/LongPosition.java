package com.brilabex.aura.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the map as the core keeps it: x is the longitude and y the latitude, both in
 * hundred-thousandths of a degree. The core passes it packed into one long, x in the high 32 bits
 * and y in the low 32 bits.
 */
public class LongPosition implements Parcelable {

	/** Units of x and y in one degree. */
	private static final double UNITS_PER_DEGREE = 100000.0;
	private static final int INVALID_COORDINATE = Integer.MIN_VALUE;

	public static final LongPosition Invalid = new LongPosition(INVALID_COORDINATE, INVALID_COORDINATE);
	public static final long InvalidNativeLong = Invalid.toNativeLong();

	private final int mX;
	private final int mY;

	public LongPosition(long nativeLong) {
		mX = (int) (nativeLong >> 32);
		mY = (int) nativeLong;
	}

	public LongPosition(int x, int y) {
		mX = x;
		mY = y;
	}

	protected LongPosition(Parcel in) {
		mX = in.readInt();
		mY = in.readInt();
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	/** The longitude in degrees. */
	public double getDoubleX() {
		return mX / UNITS_PER_DEGREE;
	}

	/** The latitude in degrees. */
	public double getDoubleY() {
		return mY / UNITS_PER_DEGREE;
	}

	public long toNativeLong() {
		return ((long) mX << 32) | (mY & 0xFFFFFFFFL);
	}

	/** Whether the point lies on the globe: -180..180 degrees of longitude, -90..90 of latitude. */
	public boolean isValid() {
		return Math.abs((long) mX) <= 180 * (long) UNITS_PER_DEGREE
				&& Math.abs((long) mY) <= 90 * (long) UNITS_PER_DEGREE;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LongPosition)) {
			return false;
		}
		LongPosition other = (LongPosition) o;
		return mX == other.mX && mY == other.mY;
	}

	@Override
	public int hashCode() {
		return 31 * mX + mY;
	}

	@Override
	public String toString() {
		return "LongPosition(" + mX + ", " + mY + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mX);
		dest.writeInt(mY);
	}

	public static final Creator<LongPosition> CREATOR = new Creator<LongPosition>() {
		@Override
		public LongPosition createFromParcel(Parcel in) {
			return new LongPosition(in);
		}

		@Override
		public LongPosition[] newArray(int size) {
			return new LongPosition[size];
		}
	};
}
