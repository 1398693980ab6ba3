/*
 * Marker event with no data; the posting itself is the whole message.
 */
package uk.co.lanlano.task.event;

public class ValidateQuestionsEvent {
}
