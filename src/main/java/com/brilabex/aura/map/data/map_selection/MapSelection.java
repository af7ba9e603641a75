package com.brilabex.aura.map.data.map_selection;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.data.LongPosition;

/**
 * A selection on the map as the core identifies it: the packed position, the kind of object
 * selected (0 for a bare position) and that object's own data, e.g. a contact or POI id.
 */
public class MapSelection implements Parcelable {

	/** Selects nothing: an invalid position of a bare position's kind. */
	public static final MapSelection EMPTY = new MapSelection(LongPosition.InvalidNativeLong, 0, 0L);

	private final long mPosition;
	private final int mNavSelType;
	private final long mData;

	public MapSelection(long position, int navSelType, long data) {
		mPosition = position;
		mNavSelType = navSelType;
		mData = data;
	}

	protected MapSelection(Parcel in) {
		mPosition = in.readLong();
		mNavSelType = in.readInt();
		mData = in.readLong();
	}

	/** A selection of the bare position, with no object under it. */
	public static MapSelection createSelectionFromPosition(LongPosition position) {
		return new MapSelection(position.toNativeLong(), 0, 0L);
	}

	public LongPosition getPosition() {
		return new LongPosition(mPosition);
	}

	public int getNavSelType() {
		return mNavSelType;
	}

	public long getData() {
		return mData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MapSelection)) {
			return false;
		}
		MapSelection other = (MapSelection) o;
		return mPosition == other.mPosition && mNavSelType == other.mNavSelType && mData == other.mData;
	}

	@Override
	public int hashCode() {
		int result = (int) (mPosition ^ (mPosition >>> 32));
		result = 31 * result + mNavSelType;
		return 31 * result + (int) (mData ^ (mData >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mPosition);
		dest.writeInt(mNavSelType);
		dest.writeLong(mData);
	}

	public static final Creator<MapSelection> CREATOR = new Creator<MapSelection>() {
		@Override
		public MapSelection createFromParcel(Parcel in) {
			return new MapSelection(in);
		}

		@Override
		public MapSelection[] newArray(int size) {
			return new MapSelection[size];
		}
	};
}
