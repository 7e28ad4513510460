/*
 * Decodes a zzaz. It uses the header to find where the object ends, then reads fields until that
 * point. Field 1 becomes the version, field 2 the string and field 3 the byte array. Any other id
 * is skipped.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Maps;

public final class zzba implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = Maps.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        byte[] bArr = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits kept by the char cast are the field id.
            switch ((char) readInt) {
                case 1:
                    i = Maps.readInt(readInt, parcel);
                    break;
                case 2:
                    str = Maps.createString(readInt, parcel);
                    break;
                case 3:
                    // bArr stays null if field 3 never appears.
                    bArr = Maps.createByteArray(readInt, parcel);
                    break;
                default:
                    Maps.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        Maps.ensureAtEnd(validateObjectHeader, parcel);
        // A null str or bArr at this point makes the zzaz constructor throw NullPointerException,
        // so both fields 2 and 3 must be present in the parcel.
        return new zzaz(i, str, bArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzaz[i];
    }
}
