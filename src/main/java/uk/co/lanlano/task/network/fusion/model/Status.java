/*
 * Success flag plus a nested Error holding a message.
 */
package uk.co.lanlano.task.network.fusion.model;

public class Status {

    public boolean successful;
    public Error error;

    public class Error {

        public String message;

    }

}
