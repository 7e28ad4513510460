package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import okio.Okio__OkioKt;

/**
 * Callback that completes a task with a header string. It chooses a status from whether the string
 * is null and passes the status, the string and the task to setResultOrApiException.
 */
final class zzbn extends zzbd {
    final TaskCompletionSource zza;

    public zzbn(zzbo authApiClientImpl, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzbd
    public final void zzc(String str) {
        // A non-null string is paired with RESULT_SUCCESS; null is paired with status code 3006.
        Okio__OkioKt.setResultOrApiException(str != null ? Status.RESULT_SUCCESS : new Status(3006, null), str, zza);
    }
}
