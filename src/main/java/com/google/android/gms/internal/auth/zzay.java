/*
 * Reads a zzax from a parcel. It takes the end offset from the header and then consumes fields
 * until the data position reaches it. Field 1 becomes the version and field 2 becomes the string;
 * all other ids are skipped.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Maps;

public final class zzay implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = Maps.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which select the field.
            switch ((char) readInt) {
                case 1:
                    i = Maps.readInt(readInt, parcel);
                    break;
                case 2:
                    str = Maps.createString(readInt, parcel);
                    break;
                default:
                    Maps.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end offset read from the header.
        Maps.ensureAtEnd(validateObjectHeader, parcel);
        // If no field 2 was present, str is null and the constructor throws NullPointerException.
        return new zzax(i, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzax[i];
    }
}
