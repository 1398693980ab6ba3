/*
 * Response holding a Status plus the appointment list, which Gson reads from the JSON "data"
 * field.
 */
package uk.co.lanlano.task.network.fusion.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uk.co.lanlano.task.ui.appointments.model.Appointment;

public class AppointmentsResponse {

    public Status status;

    @SerializedName("data")
    public ArrayList<Appointment> appointments;

}
