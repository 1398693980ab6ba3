/*
 * Document entry with id, name, category and path, plus an update date read from updated_at.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class TaskDocument {
    public int id;
    public String name;
    public TaskCategory category;

    @SerializedName("updated_at")
    public String updateDate;

    public String path;
}
