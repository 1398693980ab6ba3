package uk.co.lanlano.task.network;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One stored setting, "server_host" in the app's "default_prefs" preferences (e.g.
 * "http://127.0.0.1:8080"), that sends every server call of the app (Task, Stock, Reach, S2,
 * Fusion, Distance Matrix, S3 and Cognito) to that host, keeping each URL's path. While it is
 * unset, every call goes to the URL the code names.
 */
public class HostSetting implements Interceptor {

    public static final String KEY = "server_host";
    private static final String PREFS = "default_prefs";

    private final Context context;

    public HostSetting(Context context) {
        this.context = context;
    }

    /** The stored host, or null when none is set. */
    public static HttpUrl host(Context context) {
        return HttpUrl.parse(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, ""));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl host = host(context);
        if (host == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(host.scheme()).host(host.host()).port(host.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /** Cognito credentials for the pool, fetched from the stored host when one is set. */
    public static CognitoCredentialsProvider credentialsProvider(Context context, String poolId, Regions region) {
        HttpUrl host = host(context);
        if (host == null) {
            return new CognitoCredentialsProvider(poolId, region);
        }
        AmazonCognitoIdentityClient identityClient =
                new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        identityClient.setRegion(Region.getRegion(region));
        identityClient.setEndpoint(host.toString());
        return new CognitoCredentialsProvider(null, poolId, null, null, identityClient, null);
    }

    /** Points the S3 client at the stored host when one is set. */
    public static void apply(Context context, AmazonS3Client s3) {
        HttpUrl host = host(context);
        if (host != null) {
            s3.setEndpoint(host.toString());
        }
    }
}
