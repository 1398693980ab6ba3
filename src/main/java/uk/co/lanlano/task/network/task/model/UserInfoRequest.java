/*
 * Request entry of key, value, name and tag, all set once in the constructor; the class also holds
 * four snake_case key names and the tag string "App" as constants.
 */
package uk.co.lanlano.task.network.task.model;

public class UserInfoRequest {

    public static final String DEVICE_INFO = "device_info";
    public static final String APP_VERSION = "app_version";
    public static final String LAST_SYNC = "last_sync";
    public static final String NETWORK_INFO = "network_info";

    public static final String TAG = "App";

    public String key;
    public String value;
    public String name;
    public String tag;

    public UserInfoRequest(String key, String value, String name, String tag) {
        this.key = key;
        this.value = value;
        this.name = name;
        this.tag = tag;
    }
}
