/*
 * Plain holder for a comment's text, author and date added.
 */
package uk.co.lanlano.task.database.model;

public class Comment {
    public String
            comment,
            addedByUser,
            dateAdded;
}
