/*
 * Uploads a copy of one of the app's SQLite database files to S3. Each send copies the file into
 * the files directory and builds a Cognito-backed S3 client. It then waits for a non-empty Google
 * token, which is set as the Cognito login before the upload starts. The helper is its own
 * transfer listener and records each upload's copy under its transfer id, so completion or an
 * error deletes the copy belonging to that transfer.
 */
package uk.co.lanlano.task.database.Util;

import android.content.Context;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

import uk.co.lanlano.task.network.HostSetting;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.util.FileUtil;

public class PostDatabaseHelper implements TransferListener {

    private final Context context;
    private final AuthHelper authHelper;
    private final StorageManager storageManager;
    /**
     * The copy uploaded under each transfer id; callbacks delete the copy recorded for their own id.
     */
    private final Map<Integer, File> uploads = new ConcurrentHashMap<>();

    public PostDatabaseHelper(Context context, AuthHelper authHelper, StorageManager storageManager) {
        this.context = context;
        this.authHelper = authHelper;
        this.storageManager = storageManager;
    }

    public void sendTaskDbS3() {
        sendDbS3("database");
    }

    public void sendAwsDbS3() {
        sendDbS3("awss3transfertable.db");
    }

    /**
     * Returns early, after logging, when the copy fails, so no client is built and nothing is
     * uploaded.
     */
    private void sendDbS3(String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        // For dbName "database" the copy is the files dir plus "/temp_database"; the upload reads
        // this copy, not the live database file.
        File copy = new File(context.getFilesDir() + "/temp_" + dbName);

        try {
            FileUtil.copy(dbFile, copy);
        } catch (IOException e) {
            Timber.e(e);
            return;
        }

        // A new provider and client are built on every send, and the logins set later apply to
        // this provider only.
        CognitoCredentialsProvider credentialsProvider = HostSetting.credentialsProvider(context,
                "eu-west-2:IDENTITY_POOL_ID_PLACEHOLDER",
                Regions.EU_WEST_2
        );

        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
        HostSetting.apply(context, s3Client);

        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(s3Client)
                .context(context)
                .build();

        // Upload once a non-empty Google token is available as the Cognito login
        authHelper.getToken()
                .filter(t -> t != null && !t.isEmpty())
                .map(token -> {
                    Map<String, String> logins = new HashMap<>();
                    logins.put("accounts.google.com", token);

                    return logins;
                })
                .doOnNext(credentialsProvider::setLogins)
                .subscribe(logins -> {
                    // Runs for every token that passes the filter, each starting its own upload;
                    // the key joins the stored user id and the current epoch milliseconds, so user
                    // 42 at 1700000000000 gives "databases/42_1700000000000".
                    TransferObserver observer = transferUtility.upload(
                            "example-uploads-bucket",
                            "databases/" + storageManager.getInt("task_user_id") + "_" + Calendar.getInstance().getTimeInMillis(),
                            copy
                    );
                    // The copy is recorded before the listener is attached, so any callback for
                    // this id finds it.
                    uploads.put(observer.getId(), copy);
                    observer.setTransferListener(this);
                }, Timber::e);

    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Timber.d(state.toString() + " id = " + id);
        // Only COMPLETED deletes the copy here; errors are handled in onError.
        if (state == TransferState.COMPLETED)
            deleteCopy(id);
    }

    private void deleteCopy(int id) {
        // remove returns null for an unknown or already handled id, so a repeated call deletes
        // nothing.
        File copy = uploads.remove(id);
        if (copy != null)
            copy.delete();
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Timber.d("Uploading... " + bytesCurrent + " of " + bytesTotal);
    }

    @Override
    public void onError(int id, Exception e) {
        deleteCopy(id);
        Timber.e(e);
    }
}
