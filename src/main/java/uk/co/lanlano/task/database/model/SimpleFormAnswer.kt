package uk.co.lanlano.task.database.model

/**
 * Holds one answer value for a question key within an appointment.
 */
data class SimpleFormAnswer(val appointmentId: String, val questionKey: String, val value: String)
