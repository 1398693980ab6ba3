/*
 * Page of documents read from JSON "data", with pagination details held in meta.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentsResponse {

    @SerializedName("data")
    public List<TaskDocument> documents;

    public Meta meta;
}
