/*
 * Uploads locally stored pictures to S3 through TransferUtility and records upload progress in
 * PicturesDao. postAllPendingPictures fetches an auth token and hands it to the Cognito
 * credentials provider as a Google login. It then loads either one appointment's pictures or every
 * unsent one and starts an upload every 500 ms. Each picture row stores its transfer id. This
 * class is the transfer listener, and onStateChanged uses that id to find the row and stamp
 * submittedDate when the upload completes.
 */
package uk.co.lanlano.task.repository;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.ObjectMetadata;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.database.model.Picture;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.util.DateUtil;

public class PicturesRepo implements TransferListener {
    private final PicturesDao picturesDao;
    private final AppointmentsDao appointmentsDao;
    private final TransferUtility transferUtility;
    private final CognitoCredentialsProvider credentialsProvider;
    private final AuthHelper authHelper;
    private final StorageManager storageManager;

    public PicturesRepo(
            PicturesDao picturesDao,
            AppointmentsDao appointmentsDao,
            TransferUtility transferUtility,
            CognitoCredentialsProvider credentialsProvider,
            AuthHelper authHelper,
            StorageManager storageManager) {
        this.picturesDao = picturesDao;
        this.appointmentsDao = appointmentsDao;
        this.transferUtility = transferUtility;
        this.credentialsProvider = credentialsProvider;
        this.authHelper = authHelper;
        this.storageManager = storageManager;
    }

    public void postAllPendingPictures() {
        // A null id selects the branch that loads every not-submitted picture.
        postAllPendingPictures(null);
    }

    private void postAllPendingPictures(String appointmentId) {
        authHelper.getToken()
                .filter(token -> token != null && !token.isEmpty())
                .map(id -> {
                    // setLogins takes a map from login provider to token, here keyed by the Google
                    // accounts provider.
                    Map map = new HashMap();
                    map.put("accounts.google.com", id);
                    return map;
                })
                .flatMap(map -> {
                    // The logins are set before any picture is loaded, so every upload in this run
                    // uses credentials for this token.
                    credentialsProvider.setLogins(map);
                    // A non-empty id loads all of that appointment's pictures, which
                    // reSubmitPictures uses after resetting them. A single snapshot is taken
                    // either way.
                    if (appointmentId != null && !appointmentId.isEmpty()) {
                        return picturesDao.getByAppointment(appointmentId)
                                .firstOrError()
                                .toObservable();
                    } else {
                        return picturesDao.getAllNotSubmitted()
                                .firstOrError()
                                .toObservable();
                    }
                })
                .flatMap(list -> {
                    Timber.d("Number of pictures " + list.size());
                    // Pictures start one per 500 ms tick, so five pictures begin at about 0.5 s to
                    // 2.5 s.
                    return Observable.zip(
                            Observable.fromIterable(list),
                            Observable.interval(500, TimeUnit.MILLISECONDS),
                            (picture, delay) -> picture);
                })
                .subscribe(picture -> {
                    File file = new File(picture.path);
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    // Each object is requested with AES-256 server-side encryption.
                    objectMetadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);

                    // When the file is gone, only the path is logged and the row is left
                    // untouched.
                    if (file.exists()) {
                        try {
                            TransferObserver transferObserver = transferUtility.upload(
                                    "s3-ew2-p-survey-data-01",
                                    getKey(picture),
                                    file,
                                    objectMetadata
                            );
                            transferObserver.setTransferListener(this);
                            Timber.d("Transfer ID = " + transferObserver.getId() + " key =" + picture.key);
                            // Saving the transfer id on the row is what lets onStateChanged find
                            // this picture later.
                            picture.awsUploadId = transferObserver.getId();
                            picturesDao.update(picture);
                        } catch (IllegalArgumentException e) {
                            Timber.e(e);
                        }
                    } else Timber.e("Missing image - " + picture.path);
                }, Timber::e);
    }

    /**
     * Builds the object key. With S3_NS "ns", appointment "A1" and key "k" it gives
     * "ns/A1/k.jpeg"; with an empty S3_NS it gives "A1/k.jpeg".
     */
    private String getKey(Picture picture) {
        String ns = storageManager.getString("S3_NS");
        if (ns.isEmpty()) {
            return picture.appointmentId + "/" + picture.key + ".jpeg";
        } else {
            return ns + "/" + picture.appointmentId + "/" + picture.key + ".jpeg";
        }
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only COMPLETED touches the database; every other state is just logged.
        if (state == TransferState.COMPLETED) {
            picturesDao.getByUploadId(id)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .subscribe(picture -> {
                        // Stamping submittedDate records the time the upload finished, not the
                        // time it started.
                        picture.submittedDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
                        picturesDao.update(picture);
                    }, Timber::e);
            Timber.d(state.toString() + " id = " + id);
        } else {
            Timber.d(state.toString());
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Timber.d("Uploading... " + bytesCurrent + " of " + bytesTotal);
    }

    @Override
    public void onError(int id, Exception e) {
        Timber.e(e);
    }

    public void deleteOld() {
        picturesDao.deleteOld();
    }

    /**
     * Lists the folders under the images base path and deletes each one whose name is not an
     * appointment id in the current snapshot. The path is joined by plain concatenation, so the
     * base path must end with a separator.
     */
    private void deleteOldImageFolders() {
        appointmentsDao.getAll()
                .firstOrError()
                .subscribe(appointments -> {
                    File fileObj = new File(storageManager.getImagesBasePath());
                    if (fileObj.isDirectory()) {
                        for (String folderName: fileObj.list()) {
                            Timber.d("folder name: " + folderName);
                            if (!contains(appointments, folderName)) {
                                storageManager.deleteFolder(storageManager.getImagesBasePath() + folderName);
                                Timber.d("folder deleted: " + folderName);
                            }
                        }
                    }
                }, Timber::e);
    }

    public void reSubmitPictures(String appointmentId) {
        // The reset is issued before posting, so the appointment's pictures are uploaded again.
        picturesDao.resetSubmission(appointmentId);
        postAllPendingPictures(appointmentId);
    }

    /**
     * Linear search comparing each appointment id with the folder name.
     */
    private boolean contains(List<Appointment> appointments, String id) {
        for (Appointment appointment : appointments)
            if (appointment.id.equals(id))
                return true;

        return false;
    }

    public void save(Picture picture) {
        picturesDao.insert(picture);
    }

    public void delete(String appointmentId, String key) {
        // Loads the row first to get its file path, then deletes the file and afterwards the row.
        picturesDao.get(appointmentId, key)
                .firstOrError()
                .subscribe(picture -> {
                    Timber.i("delete file: " + picture.key);
                    storageManager.deleteFile(picture.path);
                    picturesDao.delete(appointmentId, key);
                });
    }

}
