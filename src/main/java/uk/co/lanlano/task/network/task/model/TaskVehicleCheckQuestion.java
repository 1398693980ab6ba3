/*
 * Vehicle check question with type, schedule, sequence, text and a mandatory flag.
 */
package uk.co.lanlano.task.network.task.model;

public class TaskVehicleCheckQuestion {
    public int id;
    public int type;
    public int schedule;
    public int sequence;
    public String text;
    public boolean mandatory;
}
