/*
 * Declares one stop hook for repositories that hold subscriptions.
 */
package uk.co.lanlano.task.repository

interface RxRepo {
    fun stop()
}
