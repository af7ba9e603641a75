/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as a header followed by numbered fields. Each field starts with an int whose
 * low 16 bits are the field id and whose high 16 bits are all set, then an int with the field's
 * byte size, then the value; SafeParcelReader skips fields it does not know by that size.
 */
public class SafeParcelWriter {
    /**
     * Field id that marks the object header.
     */
    static final int OBJECT_HEADER = 20293;

    /**
     * Starts the object; returns the position completeHeader needs.
     */
    public static int beginHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    /**
     * Writes the object's size into its header.
     */
    public static void completeHeader(Parcel parcel, int start) {
        completeField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeSizeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    /**
     * A null value is written as an empty field only when writeNull is set, else left out.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeSizeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        completeField(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeSizeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStrongBinder(value);
        completeField(parcel, start);
    }

    private static void writeSizeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(size);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // the size is filled in by completeField
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void completeField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
