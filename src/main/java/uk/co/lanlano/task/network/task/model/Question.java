/*
 * Question definition from the server, with display flags, sequence, a validation regex and
 * message, an options list, and a raw JsonObject of option values that Gson keeps as an unparsed
 * tree.
 */
package uk.co.lanlano.task.network.task.model;

import com.google.gson.JsonObject;

import java.util.List;

public class Question {
    public int type;
    public int itemClass;
    public String id;
    public boolean visible;
    public boolean mandatory;
    public int sequence;
    public String key;
    public String text;
    public boolean smets2;
    public JsonObject optionValues;
    public int inputType;
    public String validationRegEx;
    public String validationMessage;
    public List<String> options;

}
