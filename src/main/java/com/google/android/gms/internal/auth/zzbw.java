/*
 * Mutable parcelable holding a version and an optional string, which writeToParcel emits as fields
 * 1 and 2. The zzbx creator reads them back. The string can be filled in after construction
 * through zza(String).
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzbw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbw> CREATOR = new zzbx();
    final int zza;
    String zzb;

    public zzbw() {
        // The no-argument form fixes the version at 1 and leaves zzb null until zza(String) sets
        // it.
        this.zza = 1;
    }

    public zzbw(int version, String str) {
        // This constructor keeps the version as given and accepts a null string, unlike the record
        // classes that reject null.
        this.zza = version;
        this.zzb = str;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        Ascii.zzb(start, dest);
    }

    public final zzbw zza(String str) {
        // Returns this, so the setter can be chained right after construction.
        this.zzb = str;
        return this;
    }
}
