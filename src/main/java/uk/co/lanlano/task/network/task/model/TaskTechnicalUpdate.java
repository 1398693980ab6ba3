/*
 * Technical update entry with title, path, type and read state; the creation date, read date and
 * reader come from snake_case JSON names.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class TaskTechnicalUpdate {
    public int id;
    public String title;
    public String path;
    public int type;

    public boolean read;
    @SerializedName("created_at")
    public String createdDate;

    @SerializedName("read_date")
    public String readDate;
    @SerializedName("read_by")
    public String readBy;
}
