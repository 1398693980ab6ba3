/*
 * Holds one user's id, name and email; the second constructor copies them from the data part of a
 * UserResponse.
 */
package uk.co.lanlano.task.ui.appointments.model;

import uk.co.lanlano.task.network.task.model.UserResponse;

/**
 * The signed-in Task user shown in the drawer header.
 */
public class User {

    public int id;
    public String name;
    public String email;

    public User(int id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    /**
     * Throws NullPointerException if response.data is null.
     */
    public User(UserResponse response) {
        this(response.data.id, response.data.name, response.data.email);
    }
}
