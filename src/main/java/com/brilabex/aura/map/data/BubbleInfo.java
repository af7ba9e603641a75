package com.brilabex.aura.map.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A bubble the core shows over the map: the place it points at, its label and the id of the
 * object under it (a POI id, 0 for a bare position).
 */
public class BubbleInfo implements Parcelable {

	private final long mId;
	private final String mLabel;
	private final MapSelection mSelection;

	public BubbleInfo(long id, String label, MapSelection selection) {
		mId = id;
		mLabel = label;
		mSelection = selection;
	}

	protected BubbleInfo(Parcel in) {
		mId = in.readLong();
		mLabel = in.readString();
		mSelection = in.readParcelable(MapSelection.class.getClassLoader());
	}

	public long getId() {
		return mId;
	}

	public String getLabel() {
		return mLabel;
	}

	public MapSelection getSelection() {
		return mSelection;
	}

	public LongPosition getLongPosition() {
		return mSelection.getPosition();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(mLabel);
		dest.writeParcelable(mSelection, flags);
	}

	public static final Creator<BubbleInfo> CREATOR = new Creator<BubbleInfo>() {
		@Override
		public BubbleInfo createFromParcel(Parcel in) {
			return new BubbleInfo(in);
		}

		@Override
		public BubbleInfo[] newArray(int size) {
			return new BubbleInfo[size];
		}
	};
}
