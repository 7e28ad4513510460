/*
 * Builds a zzav from a parcel. It reads the header to find the end offset, then loops over the
 * fields up to that offset and dispatches on the field id taken from the low 16 bits of each field
 * header. The version, string and count are gathered this way.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Maps;

public final class zzaw implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = Maps.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        // Stays 0 when the parcel has no field 3, so zzc is then 0.
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = Maps.readInt(readInt, parcel);
                    break;
                case 2:
                    str = Maps.createString(readInt, parcel);
                    break;
                case 3:
                    i2 = Maps.readInt(readInt, parcel);
                    break;
                default:
                    // Unrecognised ids are skipped, so extra fields do not stop the read.
                    Maps.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        Maps.ensureAtEnd(validateObjectHeader, parcel);
        // A missing field 2 leaves str null, and the zzav constructor then throws.
        return new zzav(i, str, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzav[i];
    }
}
