/*
 * Parcelable record of a required string and an int count. writeToParcel writes the version as
 * field 1, the string as field 2 and the count as field 3. The zzaw creator reads the same ids
 * back.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzav extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzav> CREATOR = new zzaw();
    final int zza;
    public final String zzb;
    public final int zzc;

    public zzav(int version, String str, int count) {
        // The version parameter is ignored, and zza is always 1.
        this.zza = 1;
        if (str == null)
            throw new NullPointerException("null reference");
        else
            this.zzb = str;
        // The count is stored as given, with no range check, so zero and negative values are kept.
        this.zzc = count;
    }

    public zzav(String str, int count) {
        this(1, str, count);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        int count = this.zzc;
        // As with field 1, the count is declared with size 4 before its int is written.
        Ascii.zzc(dest, 3, 4);
        dest.writeInt(count);
        Ascii.zzb(start, dest);
    }
}
