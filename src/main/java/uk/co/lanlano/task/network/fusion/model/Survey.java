/*
 * Bundles one form's identity and grouping fields with its questions and the owning appointment
 * id, copying each field out of a Form at construction.
 */
package uk.co.lanlano.task.network.fusion.model;

import java.util.List;

import uk.co.lanlano.task.database.model.Form;

public class Survey {

    public String appointmentId;

    public int id;
    public int sequence;
    public int rootId;
    public String name;
    public int groupId;
    public String groupName;
    public List<Question> questions;

    public Survey(String appointmentId, Form form, List<Question> questions) {
        this.appointmentId = appointmentId;
        this.id = form.id;
        this.sequence = form.sequence;
        this.rootId = form.rootId;
        this.name = form.name;
        this.groupId = form.groupId;
        this.groupName = form.groupName;
        // Only the list reference is stored, so later changes the caller makes to it show up here.
        this.questions = questions;
    }
}
