/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services). The client
 * library is served, but its host (Play services on a device) is absent here, so the app would only
 * ever fail to connect. Written from this app's calls only: built with the sign-in API and its
 * options; connecting always succeeds because there is no host to reach. The sign-in stand-in
 * (Auth.GoogleSignInApi) reads the context and the options from it.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    private final Context context;
    private final Map<Api<?>, Object> apis;

    GoogleApiClient(Context context, Map<Api<?>, Object> apis) {
        this.context = context;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    /** The options given to addApi for this api, or null when the api was not added. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    /** Nothing to reach: connecting always succeeds. */
    public void connect() {
    }

    public ConnectionResult blockingConnect() {
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        return blockingConnect();
    }

    public void disconnect() {
    }

    public static final class Builder {

        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new HashMap<>(apis));
        }
    }
}
