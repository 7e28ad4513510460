/*
 * Parcelable holder for a version number and one required string. writeToParcel emits the version
 * as field 1 and the string as field 2, between the start and end calls on Ascii. The zzar creator
 * reads the object back by the same field ids.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Ascii;

public final class zzaq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(int version, String str) {
        // The version argument is not stored, so zza is 1 whatever value the caller or the parcel
        // supplied.
        this.zza = 1;
        if (str == null)
            throw new NullPointerException("null reference");
        else
            this.zzb = str;
    }

    public zzaq(String str) {
        this(1, str);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here is handed to zzb at the end of the method, so every field must
        // be written between these two calls.
        int start = Ascii.zza(20293, dest);
        int ver = this.zza;
        // Field 1 is declared with size 4, the byte width of the int written next.
        Ascii.zzc(dest, 1, 4);
        dest.writeInt(ver);
        Ascii.writeString(dest, 2, this.zzb, false);
        Ascii.zzb(start, dest);
    }
}
