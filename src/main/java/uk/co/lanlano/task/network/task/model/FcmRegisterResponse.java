/*
 * Empty response type; Gson maps no fields from its body.
 */
package uk.co.lanlano.task.network.task.model;

public class FcmRegisterResponse {
}
