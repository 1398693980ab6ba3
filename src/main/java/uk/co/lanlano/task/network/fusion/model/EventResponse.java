/*
 * Empty response type, so Gson maps no fields from the reply.
 */
package uk.co.lanlano.task.network.fusion.model;

public class EventResponse {
}
