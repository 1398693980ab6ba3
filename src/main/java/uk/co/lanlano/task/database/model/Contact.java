/*
 * Plain holder for a contact's name and telephone number.
 */
package uk.co.lanlano.task.database.model;

public class Contact {
    public String
            name,
            telephoneNumber;
}
