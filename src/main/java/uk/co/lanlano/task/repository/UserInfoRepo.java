/*
 * Sends single facts about the app and device to the task API for the stored user. Each public
 * method builds a UserInfoRequest from a key, a value, a label and the constant "App". All of them
 * go through postUserInfo, which reads task_user_id and posts on the io scheduler. The response is
 * ignored, errors are logged, and nothing is stored locally.
 */
package uk.co.lanlano.task.repository;

import android.os.Build;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.UserInfoRequest;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.DateUtil;

@Singleton
public class UserInfoRepo {
    private final TaskApi taskApi;
    private final StorageManager storageManager;

    @Inject
    public UserInfoRepo(TaskApi taskApi, StorageManager storageManager) {
        this.taskApi = taskApi;
        this.storageManager = storageManager;
    }

    public void postLastSync(String source) {
        String now = DateUtil.getDateNow("dd-MM-yyyy HH:mm:ss");
        // The value joins the current time and the source in parentheses, so source "login" gives
        // "<time> (login)".
        UserInfoRequest request = new UserInfoRequest("last_sync", now + " (" + source + ")", "Last Sync", "App");
        postUserInfo(request);
    }

    public void postAppVersion() {
        String version = storageManager.getString("installed_version");
        UserInfoRequest request = new UserInfoRequest("app_version", version, "App Version", "App");
        postUserInfo(request);
    }

    public void postNetwork(String networkInfo) {
        UserInfoRequest request = new UserInfoRequest("network_info", networkInfo, "Network Info", "App");
        postUserInfo(request);
    }

    public void postDeviceModel() {
        // Joins manufacturer, model and SDK level, for example "X - Y - SDK 28".
        String deviceInfo = Build.MANUFACTURER + " - " + Build.MODEL + " - SDK " + Build.VERSION.SDK_INT;
        UserInfoRequest request = new UserInfoRequest("device_info", deviceInfo, "Device Info", "App");
        postUserInfo(request);
    }

    private void postUserInfo(UserInfoRequest request) {
        // The user id is read on every post, so a changed stored id applies to later calls.
        int taskUserId = storageManager.getInt("task_user_id");
        taskApi.postUserInfo(request, taskUserId)
                .subscribeOn(Schedulers.io())
                .subscribe( r -> {
                }, Timber::e);
    }
}
