/*
 * Callback that completes a task with a ProxyResponse. The response's Play services status code is
 * wrapped in a Status, and that Status, the response and the task are passed together to
 * setResultOrApiException.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import okio.Okio__OkioKt;

final class zzbm extends zzbd {
    final TaskCompletionSource zza;

    /**
     * The zzbo argument is not kept; only the completion source is stored.
     */
    public zzbm(zzbo authApiClientImpl, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzbd
    public final void zzb(ProxyResponse proxyResponse) {
        Okio__OkioKt.setResultOrApiException(new Status(proxyResponse.googlePlayServicesStatusCode, null), proxyResponse, this.zza);
    }
}
