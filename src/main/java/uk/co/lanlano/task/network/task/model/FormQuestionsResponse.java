/*
 * Form name and group together with its list of question definitions.
 */
package uk.co.lanlano.task.network.task.model;

import java.util.List;

public class FormQuestionsResponse {
    public String name;
    public String group;
    public List<Question> questions;
}
