/*
 * Copies an AppointmentEvent's id, timestamp and type into a request body whose JSON names are
 * appointmentUuid, captureDateTime and event.
 */
package uk.co.lanlano.task.network.fusion.model;

import com.google.gson.annotations.SerializedName;

import uk.co.lanlano.task.database.model.AppointmentEvent;

public class EventRequest {

    @SerializedName("appointmentUuid")
    public String appointmentId;

    @SerializedName("captureDateTime")
    public String timestamp;

    @SerializedName("event")
    public String type;

    public EventRequest(AppointmentEvent event) {
        appointmentId = event.appointmentId;
        timestamp = event.timestamp;
        type = event.type;
    }

}
