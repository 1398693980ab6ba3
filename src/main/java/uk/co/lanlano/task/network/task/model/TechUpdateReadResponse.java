/*
 * Single technical update read from the reply's data field.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class TechUpdateReadResponse {

    @SerializedName("data")
    public TaskTechnicalUpdate technicalUpdate;

}
