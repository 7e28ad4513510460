/*
 * Parcelable record pairing a required string with a required PendingIntent. The version, string
 * and intent are written as fields 1, 2 and 3, and the zzbc creator reads them back. The intent is
 * nested as its own parcelable, using the flags passed to writeToParcel.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzbb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();
    final int zza;
    public final String zzb;
    public final PendingIntent zzc;

    public zzbb(int version, String str, PendingIntent pendingIntent) {
        // The version argument is unused, and zza is set to 1.
        this.zza = 1;
        if (str == null)
            throw new NullPointerException("null reference");
        else
            this.zzb = str;
        // A null intent is rejected, so zzc always holds a PendingIntent.
        if (pendingIntent == null)
            throw new NullPointerException("null reference");
        else
            this.zzc = pendingIntent;
    }

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        // The caller's flags are passed on, so the PendingIntent is written with the same flags as
        // this object.
        Ascii.writeParcelable(dest, 3, this.zzc, flags, false);
        Ascii.zzb(start, dest);
    }
}
