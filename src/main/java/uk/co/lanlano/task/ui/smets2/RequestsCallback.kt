/*
 * Receives the type of a request whose send button was tapped.
 */
package uk.co.lanlano.task.ui.smets2

interface RequestsCallback {
    fun onSendRequest( requestType: Int )
}
