/*
 * Lets a host act on the user's ignore or amend choice for mismatched serials.
 */
package uk.co.lanlano.task.ui.workflow

interface Callback {

    fun ignoreMismatch()

    fun amendMismatch()
}
