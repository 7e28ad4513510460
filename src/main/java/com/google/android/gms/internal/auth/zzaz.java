/*
 * Parcelable record pairing a required string with a required byte array. It writes the version as
 * field 1, the string as field 2 and the bytes as field 3. The zzba creator decodes it back by the
 * same ids.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzaz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();
    final int zza;
    public final String zzb;
    public final byte[] zzc;

    public zzaz(int version, String str, byte[] data) {
        // The version argument is discarded, so zza is always 1.
        this.zza = 1;
        if (str == null)
            throw new NullPointerException("null reference");
        else
            this.zzb = str;
        // A null array is rejected, but an empty array is accepted and stored as given.
        if (data == null)
            throw new NullPointerException("null reference");
        else
            this.zzc = data;
    }

    public zzaz(String str, byte[] data) {
        this(1, str, data);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        // Field 3 carries the array held in zzc.
        Ascii.writeByteArray(dest, 3, this.zzc, false);
        Ascii.zzb(start, dest);
    }
}
