/*
 * Holds the authorization header name and scheme prefixes, each ending in a space before the
 * credential.
 */
package uk.co.lanlano.task.network;

public class Headers {
    public static final String AUTHORIZATION = "authorization";
    public static final String BEARER = "Bearer ";
    public static final String BASIC = "Basic ";
}
