/*
 * Declares the app's key-value settings and its image-file storage as one interface. The string
 * constants are the keys used with the typed save and get methods. The remaining methods create,
 * find, write and delete image files and folders under a base path. Values are stored under each
 * constant's text, so changing that text makes anything already saved under the old text
 * unreachable.
 */
package uk.co.lanlano.task.storage;

import android.graphics.Bitmap;
import android.os.Environment;

import io.reactivex.Observable;

import java.io.File;

public interface StorageManager {

    String TOKEN = "gt";
    String TASK_USER_ID = "task_user_id";
    String TASK_USER_EMAIL = "task_user_email";
    String TASK_USER_NAME = "task_user_name";
    /**
     * Evaluated once, when the interface is initialized, from the device's public DCIM directory.
     * The result ends with a slash.
     */
    String IMAGES_BASE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Task/";
    String FUSION_BASE_URL = "fusion_url";
    String REGISTERED_FCM = "registered_fcm";
    String REGISTERED_FCM_TIMESTAMP = "registered_fcm_timestamp";
    String INSTALLED_VERSION = "installed_version";
    String LOCK_APP = "lock_app";
    String LOCK_TIMESTAMP = "lock_timestamp";
    String LOCK_MESSAGE = "lock_message";
    String LOCK_TITLE = "lock_title";
    String SHOW_ROTA_MENU = "SHOW_ROTA_MENU";
    String S2_LOG_LEVEL = "S2_LOG_LEVEL";
    String FUSION_S3_NS = "S3_NS";
    String S2_SR_CALLBACKS_ENABLED = "S2_SR_CALLBACKS_ENABLED";
    String SEND_SMETS2_REQUEST = "send_smets2_request";
    String LAST_SMETS2_SYNC = "last_smets2_sync";
    String NUM_APPOINTMENT_DAYS = "NUM_APPOINTMENT_DAYS";
    String SHOW_MY_ORDERS_MENU = "SHOW_MY_ORDERS_MENU";

    void saveString(String key, String value);

    Observable<String> getStringObservable(String key);

    String getString(String key);

    boolean getBoolean(String key);

    void saveBoolean(String key, boolean value);

    void saveLong(String key, long value);

    long getLong(String key);

    int getInt(String key);

    void saveInt(String key, int value);

    String getImagesBasePath();

    void createJobImagesFolder(String path);
    void deleteFolder(String folderPath);

    File getImageFile(String code, String path);

    File createTempImageFile(String code, String imageName);

    void saveImage(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat compressFormat);

    void deleteFile(String fullFilename);
}
