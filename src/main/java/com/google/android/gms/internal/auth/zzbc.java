/*
 * Rebuilds a zzbb from a parcel. It reads the header for the end offset, then loops over fields
 * until that offset, collecting the version, the string and a PendingIntent. The intent is decoded
 * through PendingIntent.CREATOR. Unrecognised ids are skipped.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Maps;

public final class zzbc implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int validateObjectHeader = Maps.validateObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast reduces the field header to the 16-bit id used by the cases.
            switch ((char) readInt) {
                case 1:
                    i = Maps.readInt(readInt, parcel);
                    break;
                case 2:
                    str = Maps.createString(readInt, parcel);
                    break;
                case 3:
                    // PendingIntent.CREATOR is passed in so the nested parcelable is rebuilt as a
                    // PendingIntent.
                    pendingIntent = (PendingIntent) Maps.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                default:
                    Maps.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        Maps.ensureAtEnd(validateObjectHeader, parcel);
        // If field 2 or 3 was missing, its variable is null and the zzbb constructor throws
        // NullPointerException.
        return new zzbb(i, str, pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzbb[i];
    }
}
