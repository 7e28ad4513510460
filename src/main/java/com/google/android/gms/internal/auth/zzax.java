/*
 * Parcelable holder for a version and one required string. The version is written as field 1 and
 * the string as field 2. The zzay creator reverses this using the same ids.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzax extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzax> CREATOR = new zzay();
    final int zza;
    public final String zzb;

    public zzax(int version, String str) {
        // zza is fixed at 1, and the version parameter plays no part in it.
        this.zza = 1;
        // A null string is rejected here, so zzb is never null once an instance exists.
        if (str == null)
            throw new NullPointerException("null reference");
        else
            this.zzb = str;
    }

    public zzax(String str) {
        this(1, str);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        Ascii.zzb(start, dest);
    }
}
