/*
 * Request body that sets a read flag and its date, with the date sent as read_date.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.annotations.SerializedName;

public class TechUpdateReadRequest {

    public boolean read;
    @SerializedName("read_date")
    public String readDate;

    public TechUpdateReadRequest(boolean read, String readDate) {
        this.read = read;
        this.readDate = readDate;
    }
}
