/*
 * Contract: a network refresh returning nothing, and a database read as a stream.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable

import uk.co.lanlano.task.ui.appointments.model.Appointment

interface AppointmentRepo {
    fun getFromNetwork()
    fun getFromDatabase(): Observable<List<Appointment>>
}
