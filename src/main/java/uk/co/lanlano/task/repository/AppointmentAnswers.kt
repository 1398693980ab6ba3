/*
 * Pairs a single appointment with its list of form answers.
 */
package uk.co.lanlano.task.repository

import uk.co.lanlano.task.database.model.FormAnswer
import uk.co.lanlano.task.ui.appointments.model.Appointment

data class AppointmentAnswers(val appointment: Appointment, val answers: List<FormAnswer>)
