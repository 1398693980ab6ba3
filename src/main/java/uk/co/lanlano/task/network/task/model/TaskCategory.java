/*
 * Category wrapped in a data object holding its id and name.
 */
package uk.co.lanlano.task.network.task.model;

public class TaskCategory {

    public Data data;

    public class Data {

        public int id;
        public String name;

    }

}
