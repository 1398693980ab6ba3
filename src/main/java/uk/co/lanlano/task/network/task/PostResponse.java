/*
 * Empty response type; a reply body maps onto no fields.
 */
package uk.co.lanlano.task.network.task;

public class PostResponse {

}
