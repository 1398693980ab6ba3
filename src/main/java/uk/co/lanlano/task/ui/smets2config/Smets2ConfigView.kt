/*
 * Callback the presenter calls after onSave's createRequests call succeeds.
 */
package uk.co.lanlano.task.ui.smets2config

interface Smets2ConfigView {

    fun proceed()

}
