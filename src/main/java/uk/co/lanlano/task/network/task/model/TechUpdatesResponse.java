/*
 * List of technical updates read from the reply's JSON data field.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechUpdatesResponse {

    @SerializedName("data")
    public List<TaskTechnicalUpdate> technicalUpdates;

}
