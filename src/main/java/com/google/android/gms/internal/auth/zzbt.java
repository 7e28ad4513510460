/*
 * GoogleApiClient-based entry points for the header fetch and the proxy request. Each method
 * null-checks its arguments, wraps them in a zzbs or zzbq operation and hands that operation to
 * doWrite on the client's zaa. The PendingResult from doWrite is returned.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.zabv;

import okio.Utf8;

public final class zzbt {
    public final PendingResult getSpatulaHeader(GoogleApiClient googleApiClient) {
        Utf8.checkNotNull(googleApiClient);
        zzbs spatulaHeaderOperation = new zzbs(this, googleApiClient);
        // The cast means the client must be a zabv, and any other GoogleApiClient type throws
        // ClassCastException. Unlike zzbo, the header fetch goes through doWrite here.
        return ((zabv) googleApiClient).zaa.doWrite(spatulaHeaderOperation);
    }

    public final PendingResult performProxyRequest(GoogleApiClient googleApiClient, ProxyRequest proxyRequest) {
        Utf8.checkNotNull(googleApiClient);
        Utf8.checkNotNull(proxyRequest);
        zzbq proxyRequestOperation = new zzbq(this, googleApiClient, proxyRequest);
        return ((zabv) googleApiClient).zaa.doWrite(proxyRequestOperation);
    }
}
