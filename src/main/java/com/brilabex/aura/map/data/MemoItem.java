package com.brilabex.aura.map.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.data.LongPosition;

/**
 * A place the user keeps in the core's memo store (home, work, a favourite, a recent): its id,
 * packed position, the label it is stored under, the text it was first found by and the kind of
 * map selection it came from.
 */
public class MemoItem {

	/**
	 * The core's memo kinds. Each carries the number the core and the widget provider's
	 * memo_type column use.
	 */
	public enum EMemoType implements Parcelable {
		memoHistory(0),
		memoFavorites(1),
		memoHome(2),
		memoWork(3),
		memoRoute(4),
		memoTravelFavorites(5);

		private final int mValue;

		EMemoType(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name());
		}

		public static final Creator<EMemoType> CREATOR = new Creator<EMemoType>() {
			@Override
			public EMemoType createFromParcel(Parcel in) {
				return EMemoType.valueOf(in.readString());
			}

			@Override
			public EMemoType[] newArray(int size) {
				return new EMemoType[size];
			}
		};
	}

	private final long mId;
	private final long mPosition;
	private final String mStrData;
	private final String mStrOrigText;
	private final int mSelType;

	public MemoItem(long id, long position, String strData, String strOrigText, int selType) {
		mId = id;
		mPosition = position;
		mStrData = strData;
		mStrOrigText = strOrigText;
		mSelType = selType;
	}

	public long getId() {
		return mId;
	}

	public LongPosition getLongPosition() {
		return new LongPosition(mPosition);
	}

	/** The label the item is stored under. */
	public String getStrData() {
		return mStrData;
	}

	/** The text the place was found by before it was stored. */
	public String getStrOrigText() {
		return mStrOrigText;
	}

	public int getSelType() {
		return mSelType;
	}
}
