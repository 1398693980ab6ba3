/*
 * Pairs an appointment and question key with mandatory and visible flags.
 */
package uk.co.lanlano.task.database.model

data class FormAnswerConfig(
    val appointmentId: String,
    val questionKey: String,
    val mandatory: Boolean,
    val visible: Boolean
)
