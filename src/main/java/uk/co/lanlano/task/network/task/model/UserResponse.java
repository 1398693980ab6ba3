/*
 * User details wrapped in a data object; the constructor fills id, name and email directly and
 * leaves active at 0.
 */
package uk.co.lanlano.task.network.task.model;

public class UserResponse {

    public Data data;

    public class Data {
        public int id;
        public String name;
        public String email;
        public int active;
    }

    public UserResponse(int id, String name, String email) {
        Data data = new Data();
        data.id = id;
        data.name = name;
        data.email = email;

        this.data = data;
    }

}
