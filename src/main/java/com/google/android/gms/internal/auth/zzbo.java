/*
 * Task-based client for the auth proxy API. Each public method packs a zzbk or zzbl call into a
 * TaskApiCall with a fixed method key and submits it, returning the resulting Task. The header
 * fetch is submitted through doRead and the proxy request through doWrite.
 */
package com.google.android.gms.internal.auth;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApi$Settings;
import com.google.android.gms.common.api.internal.TaskApiCall$Builder;
import com.google.android.gms.tasks.Task;

public final class zzbo extends GoogleApi {
    public zzbo(Activity activity, AuthProxyOptions authProxyOptions) {
        // A null options argument falls back to AuthProxyOptions.zza. The activity is passed both
        // as the context and as the activity argument.
        super(activity, activity, AuthProxy.API, authProxyOptions == null ? AuthProxyOptions.zza : authProxyOptions, GoogleApi$Settings.DEFAULT_SETTINGS);
    }

    public zzbo(Context context, AuthProxyOptions authProxyOptions) {
        // Applies the same null fallback, but passes null where the Activity constructor passes
        // the activity.
        super(context, null, AuthProxy.API, authProxyOptions == null ? AuthProxyOptions.zza : authProxyOptions, GoogleApi$Settings.DEFAULT_SETTINGS);
    }

    public final Task<String> getSpatulaHeader() {
        TaskApiCall$Builder builder = new TaskApiCall$Builder();
        builder.zaa = new zzbk(this);
        // This call carries method key 1520; the proxy request below carries 1518.
        builder.zad = 1520;
        return doRead(builder.build());
    }

    public final Task<ProxyResponse> performProxyRequest(ProxyRequest proxyRequest) {
        TaskApiCall$Builder builder = new TaskApiCall$Builder();
        // The request is captured in the zzbl call that the builder will run.
        builder.zaa = new zzbl(this, proxyRequest);
        builder.zad = 1518;
        return doWrite(builder.build());
    }
}
