/*
 * Rebuilds objects from Android Parcels for one of thirty types, with the type fixed by the
 * integer given to the constructor and kept in $r8$classId, which both newArray and
 * createFromParcel switch on. Most branches of createFromParcel walk a tagged field stream.
 * Maps.validateObjectHeader gives the object's end position, and each field starts with an int
 * header whose low 16 bits name the field. Known ids are decoded by the matching Maps reader,
 * unknown ones are skipped, and the collected values go to a constructor. Branch 2 instead reads a
 * bare strong binder, and branches 25 and 26 read a bare string that is matched to an enum value.
 * The static zza writes a GetServiceRequest in the tagged form that branch 12 reads back, so the
 * two must agree on field numbers and value kinds.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.common.Transport$UnsupportedTransportException;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.Attachment$UnsupportedAttachmentException;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.common.base.Ascii;
import com.google.common.collect.Maps;

import java.util.ArrayList;

public final class zzc implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int $r8$classId;

    /**
     * The id is assigned once and the field is final, so one instance serves a single type for its
     * whole life. Ids 0 to 28 each have their own branch in both switches, and every other value,
     * negative ones included, falls to the default branches that handle zzad.
     */
    public zzc(int i) {
        this.$r8$classId = i;
    }

    /**
     * The array element type for an id must match the object createFromParcel returns for that id.
     * For example, id 21 yields Feature[] here and a Feature there, and id 12 yields
     * GetServiceRequest in both. When adding a type, both switches need a case with the same
     * number.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new AccountChangeEventsResponse[i];
            case 1:
                return new CloudMessage[i];
            case 2:
                return new zzd[i];
            case 3:
                return new Scope[i];
            case 4:
                return new Status[i];
            case 5:
                return new TelemetryData[i];
            case 6:
                return new MethodInvocation[i];
            case 7:
                return new zat[i];
            case 8:
                return new zav[i];
            case 9:
                return new RootTelemetryConfiguration[i];
            case 10:
                return new zzk[i];
            case 11:
                return new ConnectionTelemetryConfiguration[i];
            case 12:
                return new GetServiceRequest[i];
            case 13:
                return new zaa[i];
            case 14:
                return new StringToIntConverter[i];
            case 15:
                return new zac[i];
            case 16:
                return new zam[i];
            case 17:
                return new zan[i];
            case 18:
                return new zal[i];
            case 19:
                return new SafeParcelResponse[i];
            case 20:
                return new ConnectionResult[i];
            case 21:
                return new Feature[i];
            case 22:
                return new zzo[i];
            case 23:
                return new zzq[i];
            case 24:
                return new zzs[i];
            case 25:
                return new Transport[i];
            case 26:
                return new Attachment[i];
            case 27:
                return new zzz[i];
            case 28:
                return new zzab[i];
            // Reached for 29 and any other unlisted id, the same ids that reach the default branch
            // of createFromParcel, so both stay paired on zzad.
            default:
                return new zzad[i];
        }
    }

    /**
     * Writes a GetServiceRequest as a tagged object that case 12 of createFromParcel reads back,
     * with the same field numbers 1 to 8 and 10 to 15. No field 9 is written, and the reader sends
     * 9 to skipUnknownField. The int i is passed unchanged to the typed-array and parcelable
     * writers for the nested Scope, Feature and Account values.
     */
    public static void zza(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // Ascii.zza returns a position that is kept in start and handed back to Ascii.zzb after
        // the last field. Any new field therefore has to be written between these two calls.
        int start = Ascii.zza(20293, parcel);
        int field1 = getServiceRequest.zzc_2;
        // Each int field is written as an Ascii.zzc header carrying the field number and 4,
        // followed by the raw value from writeInt. The same pair repeats for fields 2, 3, 12, 13
        // and 14, and case 12 reads these fields back with Maps.readInt or Maps.readBoolean.
        Ascii.zzc(parcel, 1, 4);
        parcel.writeInt(field1);
        int field2 = getServiceRequest.zzd;
        Ascii.zzc(parcel, 2, 4);
        parcel.writeInt(field2);
        int field3 = getServiceRequest.zze;
        Ascii.zzc(parcel, 3, 4);
        parcel.writeInt(field3);
        // The string, binder, array, bundle and account fields use Ascii helpers that take the
        // field number directly, so they need no separate zzc call. Field 4 and field 15 are both
        // read back with Maps.createString.
        Ascii.writeString(parcel, 4, getServiceRequest.zzf, false);
        Ascii.writeIBinder(parcel, 5, getServiceRequest.zzg);
        Ascii.writeTypedArray(parcel, 6, getServiceRequest.zzh, i);
        Ascii.writeBundle(parcel, 7, getServiceRequest.zzi, false);
        Ascii.writeParcelable(parcel, 8, getServiceRequest.zzj, i, false);
        // Fields 10 and 11 are both Feature arrays. Case 12 starts both from
        // GetServiceRequest.zzb, so an array missing from a parcel still reads back as that
        // default.
        Ascii.writeTypedArray(parcel, 10, getServiceRequest.zzk, i);
        Ascii.writeTypedArray(parcel, 11, getServiceRequest.zzl, i);
        boolean field12 = getServiceRequest.zzm;
        Ascii.zzc(parcel, 12, 4);
        // Booleans go out as int 1 for true and 0 for false. The reader turns them back into
        // booleans with Maps.readBoolean for fields 12 and 14.
        parcel.writeInt(field12 ? 1 : 0);
        int field13 = getServiceRequest.zzn;
        Ascii.zzc(parcel, 13, 4);
        parcel.writeInt(field13);
        boolean field14 = getServiceRequest.zzo;
        Ascii.zzc(parcel, 14, 4);
        parcel.writeInt(field14 ? 1 : 0);
        Ascii.writeString(parcel, 15, getServiceRequest.zzp, false);
        Ascii.zzb(start, parcel);
    }

    /**
     * Builds one object of the type chosen by $r8$classId, starting at the parcel's current
     * position. Each tagged branch declares its locals with defaults, overwrites them as fields
     * arrive, and then builds the result. The parcel must be positioned at the start of the
     * object, because the header is read first.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.$r8$classId) {
            case 0: {
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop below stops once dataPosition reaches it.
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                ArrayList field2 = null;
                int field1 = 0;
                // Fields may arrive in any order and any may be missing. A missing field keeps its
                // initial value, here 0 or null. A repeated id simply overwrites the earlier
                // value, because each branch only assigns.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // The cast to char keeps only the low 16 bits of the header. A header of
                    // 65538, which is 0x10002, gives field id 2, and 65537 gives 1. Every Maps
                    // reader is handed the whole header, not just the id.
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        // Ids this branch does not know are stepped over instead of failing, so a
                        // parcel carrying extra fields still decodes the ones that are known.
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 2 becomes an ArrayList built element by element through
                        // AccountChangeEvent.CREATOR. It stays null when the parcel has no field
                        // 2.
                        field2 = Maps.createTypedList(parcel, readInt, AccountChangeEvent.CREATOR);
                    }
                }
                // Called after the loop with the same end position. The loop only compares the
                // position before reading each header, so it never checks where the last field's
                // read actually stopped.
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new AccountChangeEventsResponse(field1, field2);
            }
            case 1: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Only field 1 is recognised here. If the parcel lacks it, the CloudMessage is
                    // built with a null Intent.
                    if (((char) readInt) != 1) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        intent = (Intent) Maps.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new CloudMessage(intent);
            }
            case 2:
                // This branch has no object header and no field loop. The parcel holds only a
                // strong binder, which is read directly and passed to zzd.
                return new zzd(parcel.readStrongBinder());
            case 3: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 1 is an int and field 2 a string. Both go to Scope in field-id order,
                    // with 0 and null when absent.
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field2 = Maps.createString(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new Scope(field1, field2);
            }
            case 4: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String field2 = null;
                PendingIntent field3 = null;
                ConnectionResult field4 = null;
                int field1 = 0;
                // Status reads field 1000 as well as fields 1 to 4. An id of 1000 fits within the
                // 16 bits that the char cast keeps, so the comparison below can match it.
                int field1000 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        // Fields 3 and 4 are nested parcelables decoded through the PendingIntent
                        // and ConnectionResult creators. ConnectionResult is also the type that
                        // case 20 of this class builds.
                        field3 = (PendingIntent) Maps.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = (ConnectionResult) Maps.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (fieldId != 1000) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field1000 = Maps.readInt(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // The constructor takes field 1000 first and then fields 1 to 4, so its argument
                // order does not follow field-id order.
                return new Status(field1000, field1, field2, field3, field4);
            }
            case 5: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 2 is a list whose elements are read by MethodInvocation.CREATOR.
                        // MethodInvocation is the type case 6 builds, so TelemetryData nests those
                        // objects.
                        field2 = Maps.createTypedList(parcel, readInt, MethodInvocation.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new TelemetryData(field1, field2);
            }
            case 6: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                long field4 = 0;
                long field5 = 0;
                String field6 = null;
                String field7 = null;
                // Field 9 starts at -1 rather than 0. A parcel without field 9 therefore passes -1
                // as the last constructor argument, while every other missing field gives 0 or
                // null.
                int field9 = -1;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Maps.readInt(readInt, parcel);
                            break;
                        case 2:
                            field2 = Maps.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Maps.readInt(readInt, parcel);
                            break;
                        case 4:
                            // Fields 4 and 5 are longs read with Maps.readLong, while fields 1, 2,
                            // 3, 8 and 9 are ints.
                            field4 = Maps.readLong(readInt, parcel);
                            break;
                        case 5:
                            field5 = Maps.readLong(readInt, parcel);
                            break;
                        case 6:
                            field6 = Maps.createString(readInt, parcel);
                            break;
                        case 7:
                            field7 = Maps.createString(readInt, parcel);
                            break;
                        // The char literals are plain numbers: '\b' is 8 and '\t' is 9, so these
                        // labels are field ids 8 and 9. Case 12 uses the same notation, with '\n'
                        // for 10, '\f' for 12 and '\r' for 13.
                        case '\b':
                            field8 = Maps.readInt(readInt, parcel);
                            break;
                        case '\t':
                            field9 = Maps.readInt(readInt, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // All nine values go to the constructor in field-id order.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 7: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                int field1 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Account and GoogleSignInAccount are decoded through their own creators
                        // and stay null when fields 2 or 4 are missing. zat receives the four
                        // values in field-id order.
                        account = (Account) Maps.createParcelable(parcel, readInt, Account.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 4) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) Maps.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new zat(field1, account, field3, googleSignInAccount);
            }
            case 8: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is taken as a raw IBinder through Maps.readIBinder rather than
                        // through a creator. The booleans in fields 4 and 5 default to false.
                        binder = Maps.readIBinder(readInt, parcel);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) Maps.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        // The two booleans are read with Maps.readBoolean, the counterpart of the
                        // 1 or 0 ints that zza writes for its boolean fields.
                        field4 = Maps.readBoolean(readInt, parcel);
                    } else if (fieldId != 5) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field5 = Maps.readBoolean(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new zav(field1, binder, connectionResult, field4, field5);
            }
            case 9: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                int field1 = 0;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.readBoolean(readInt, parcel);
                    } else if (fieldId == 3) {
                        field3 = Maps.readBoolean(readInt, parcel);
                    } else if (fieldId == 4) {
                        field4 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 5) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field5 = Maps.readInt(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // The five values go to RootTelemetryConfiguration in field-id order: ints 1, 4
                // and 5, and booleans 2 and 3.
                return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
            }
            case 10: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                int field3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        // Field 1 is a Bundle and field 2 a Feature array. Feature is the type
                        // case 21 of this class reconstructs.
                        bundle = Maps.createBundle(readInt, parcel);
                    } else if (fieldId == 2) {
                        features = (Feature[]) Maps.createTypedArray(parcel, readInt, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 4) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) Maps.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // Unlike the other branches, zzk is made with its no-argument constructor and then
                // filled by direct assignment. zza to zzd receive fields 1 to 4 in order, and
                // missing fields leave null or 0 in place.
                zzk result = new zzk();
                result.zza = bundle;
                result.zzb = features;
                result.zzc = field3;
                result.zzd = connectionTelemetryConfiguration;
                return result;
            }
            case 11: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean field2 = false;
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] field4 = null;
                int field5 = 0;
                boolean field3 = false;
                int[] field6 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Field 1 nests a RootTelemetryConfiguration, the type case 9 builds.
                            // The int arrays in fields 4 and 6 stay null when absent.
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) Maps.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            field2 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 3:
                            field3 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 4:
                            field4 = Maps.createIntArray(readInt, parcel);
                            break;
                        case 5:
                            field5 = Maps.readInt(readInt, parcel);
                            break;
                        case 6:
                            field6 = Maps.createIntArray(readInt, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // The constructor takes the nested configuration from field 1 and then fields 2 to
                // 6 in order.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, field2, field3, field4, field5, field6);
            }
            case 12: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                IBinder binder = null;
                // Several fields here start from non-empty values. Both Feature arrays begin as
                // GetServiceRequest.zzb, the scopes as GetServiceRequest.zza, and the bundle as a
                // new empty Bundle. A parcel missing fields 6, 7, 10 or 11 therefore still yields
                // those values instead of null.
                Feature[] field10 = GetServiceRequest.zzb;
                Feature[] field11 = field10;
                int field1 = 0;
                Bundle bundle = new Bundle();
                Scope[] scopes = GetServiceRequest.zza;
                Account account = null;
                String field4 = null;
                int field2 = 0;
                boolean field12 = false;
                int field3 = 0;
                int field13 = 0;
                boolean field14 = false;
                String field15 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Maps.readInt(readInt, parcel);
                            break;
                        case 2:
                            field2 = Maps.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Maps.readInt(readInt, parcel);
                            break;
                        case 4:
                            field4 = Maps.createString(readInt, parcel);
                            break;
                        case 5:
                            binder = Maps.readIBinder(readInt, parcel);
                            break;
                        case 6:
                            // Scopes are decoded through Scope.CREATOR, the type case 3 builds.
                            // This overwrites the default only when field 6 is actually present.
                            scopes = (Scope[]) Maps.createTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = Maps.createBundle(readInt, parcel);
                            break;
                        case '\b':
                            account = (Account) Maps.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        // Field 9 shares the default path and is skipped. This matches zza, which
                        // never writes a field 9.
                        case '\t':
                        default:
                            Maps.skipUnknownField(readInt, parcel);
                            break;
                        case '\n':
                            field10 = (Feature[]) Maps.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case 11:
                            field11 = (Feature[]) Maps.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case '\f':
                            field12 = Maps.readBoolean(readInt, parcel);
                            break;
                        case '\r':
                            field13 = Maps.readInt(readInt, parcel);
                            break;
                        case 14:
                            field14 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 15:
                            field15 = Maps.createString(readInt, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow field-id order from 1 to 15, leaving out 9. Any field added to
                // zza needs a matching case here.
                return new GetServiceRequest(field1, field2, field3, field4, binder, scopes, bundle, account, field10, field11, field12, field13, field14, field15);
            }
            case 13: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 2 nests a StringToIntConverter, which case 14 reads as an int plus
                        // a list of zac, the type of case 15.
                        stringToIntConverter = (StringToIntConverter) Maps.createParcelable(parcel, readInt, StringToIntConverter.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new zaa(field1, stringToIntConverter);
            }
            case 14: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        // The list elements are decoded by zac.CREATOR. zac holds two ints and a
                        // string, read by case 15.
                        field2 = Maps.createTypedList(parcel, readInt, zac.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new StringToIntConverter(field1, field2);
            }
            case 15: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                int field3 = 0;
                String field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field3 = Maps.readInt(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zac receives fields 1, 2 and 3 in field-id order.
                return new zac(field1, field2, field3);
            }
            case 16: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                FastJsonResponse$Field field = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 3 is a nested FastJsonResponse$Field read through its creator. It
                        // stays null when absent.
                        field = (FastJsonResponse$Field) Maps.createParcelable(parcel, readInt, FastJsonResponse$Field.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zam takes the Field from field 3 first, then the string from field 2, then the
                // int from field 1, which is the reverse of field-id order.
                return new zam(field, field2, field1);
            }
            case 17: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                String field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is a list of zal, and each zal in turn holds a list of zam (case
                        // 18). Case 19 nests a zan, so the three branches read one tree.
                        field2 = Maps.createTypedList(parcel, readInt, zal.CREATOR);
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field3 = Maps.createString(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zan takes the int from field 1, then the string from field 3, then the list from
                // field 2.
                return new zan(field1, field3, field2);
            }
            case 18: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList field3 = null;
                String field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field3 = Maps.createTypedList(parcel, readInt, zam.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zal receives its int, string and list of zam in field-id order.
                return new zal(field1, field2, field3);
            }
            case 19: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                zan field3 = null;
                Parcel field2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Copy the raw bytes of the nested parcel into a new Parcel.
                        int readSize = Maps.readSize(readInt, parcel);
                        int dataPosition = parcel.dataPosition();
                        // A size of 0 leaves the response's parcel null rather than making an
                        // empty Parcel.
                        if (readSize != 0) {
                            Parcel obtain = Parcel.obtain();
                            field2 = obtain;
                            // For a size of, say, 24 read at position 100, the 24 bytes from 100
                            // to 123 are appended to a newly obtained Parcel. That Parcel is not
                            // recycled here; it is passed on into the SafeParcelResponse.
                            obtain.appendFrom(parcel, dataPosition, readSize);
                            // Moves the source position to just past the copied bytes, 124 in that
                            // example, so the next header is read after the nested data.
                            parcel.setDataPosition(dataPosition + readSize);
                        } else {
                            field2 = null;
                        }
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field3 = (zan) Maps.createParcelable(parcel, readInt, zan.CREATOR);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // The constructor receives the int, the copied Parcel or null, and the nested zan
                // from field 3.
                return new SafeParcelResponse(field1, field2, field3);
            }
            case 20: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field1 = 0;
                String field4 = null;
                PendingIntent pendingIntent = null;
                int field2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.readInt(readInt, parcel);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) Maps.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field4 = Maps.createString(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // ConnectionResult gets fields 1 to 4 in order, with the PendingIntent from field
                // 3 decoded through its creator.
                return new ConnectionResult(field1, field2, pendingIntent, field4);
            }
            case 21: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int field2 = 0;
                String field1 = null;
                // Field 3 defaults to -1, so a Feature decoded without it carries -1 for its long.
                long field3 = -1;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 3) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field3 = Maps.readLong(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // The constructor takes the string from field 1, then the long from field 3, then
                // the int from field 2.
                return new Feature(field1, field3, field2);
            }
            case 22: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String field1 = null;
                IBinder binder = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Maps.createString(readInt, parcel);
                            break;
                        case 2:
                            field2 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 3:
                            field3 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 4:
                            binder = Maps.readIBinder(readInt, parcel);
                            break;
                        case 5:
                            field5 = Maps.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            field6 = Maps.readBoolean(readInt, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zzo receives fields 1 to 6 in field-id order. The IBinder from field 4 sits
                // between the booleans from fields 3 and 5.
                return new zzo(field1, field2, field3, binder, field5, field6);
            }
            case 23: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                boolean field1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.readBoolean(readInt, parcel);
                    } else if (fieldId == 2) {
                        field2 = Maps.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        field3 = Maps.readInt(readInt, parcel);
                    } else if (fieldId != 4) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field4 = Maps.readInt(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zzq is given field 3, then field 4, then the string from field 2, and the
                // boolean from field 1 last.
                return new zzq(field3, field4, field2, field1);
            }
            case 24: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String field1 = null;
                boolean field3 = false;
                IBinder binder = null;
                boolean field4 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        field1 = Maps.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        binder = Maps.readIBinder(readInt, parcel);
                    } else if (fieldId == 3) {
                        field3 = Maps.readBoolean(readInt, parcel);
                    } else if (fieldId != 4) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field4 = Maps.readBoolean(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zzs receives the string, binder and two booleans in field-id order.
                return new zzs(field1, binder, field3, field4);
            }
            case 25: {
                // No object header here. The parcel holds only a string, which is compared with
                // each Transport constant's zzb in declaration order, and the first equal one is
                // returned.
                String readString = parcel.readString();
                try {
                    Transport[] values = Transport.values();
                    int length = values.length;
                    for (int index = 0; index < length; index++) {
                        Transport transport = values[index];
                        if (readString.equals(transport.zzb)) {
                            return transport;
                        }
                    }
                    // Reached only when no constant's zzb equals the string. The text hybrid still
                    // maps to Transport.HYBRID, and any other unmatched text leads to the
                    // exception.
                    if (readString.equals("hybrid")) {
                        return Transport.HYBRID;
                    } else {
                        throw new Transport$UnsupportedTransportException(String.format("Transport %s not supported", readString));
                    }
                } catch (Transport$UnsupportedTransportException e) {
                    // createFromParcel declares no checked exceptions, so the
                    // unsupported-transport exception is wrapped. An unmatched string therefore
                    // reaches the caller as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
            case 26: {
                String readString = parcel.readString();
                try {
                    // Also reads a bare string, leaving the matching to Attachment.fromString. An
                    // unsupported value comes back as a RuntimeException wrapping the checked
                    // exception.
                    return Attachment.fromString(readString);
                } catch (Attachment$UnsupportedAttachmentException e) {
                    throw new RuntimeException(e);
                }
            }
            case 27: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field1 = Maps.readBoolean(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zzz holds a single boolean from field 1, false when absent.
                return new zzz(field1);
            }
            case 28: {
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                long field1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field1 = Maps.readLong(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                // zzab holds a single long from field 1, 0 when absent.
                return new zzab(field1);
            }
            default: {
                // Every id other than 0 to 28 lands here and builds zzad from one boolean in field
                // 1. This mirrors the default of newArray, so a creator made with 29, or any
                // out-of-range id, consistently handles zzad.
                int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        Maps.skipUnknownField(readInt, parcel);
                    } else {
                        field1 = Maps.readBoolean(readInt, parcel);
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new zzad(field1);
            }
        }
    }
}
