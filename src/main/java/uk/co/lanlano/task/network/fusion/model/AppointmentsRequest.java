/*
 * Request body holding a single date string, set at construction.
 */
package uk.co.lanlano.task.network.fusion.model;

public class AppointmentsRequest {

    public String date;

    public AppointmentsRequest(String date) {
        this.date = date;
    }
}
