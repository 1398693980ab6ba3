package uk.co.lanlano.task.network.task;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.lanlano.task.network.Headers;
import uk.co.lanlano.task.storage.StorageManager;

/**
 * Puts the stored Google ID token ("gt") on every request as "authorization: Bearer <token>".
 * The token is read per request, so one refreshed by ReachAuthenticator is used at once.
 */
public class ReachInterceptor implements Interceptor {

    private final StorageManager storageManager;

    public ReachInterceptor(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = storageManager.getString(StorageManager.TOKEN);

        Request request = chain.request().newBuilder()
                .header(Headers.AUTHORIZATION, Headers.BEARER + (token == null ? "" : token))
                .build();

        return chain.proceed(request);
    }
}
