/*
 * Forwards appliance reads, inserts and deletes to ApplianceDao, passing its results back
 * unchanged.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable

import uk.co.lanlano.task.dao.ApplianceDao
import uk.co.lanlano.task.database.model.Appliance

class ApplianceRepo(private val applianceDao: ApplianceDao) {

    fun getAppliances(appointmentId: String): Observable<List<Appliance>> = applianceDao.getByAppointment(appointmentId)

    /**
     * Returns whatever id or row value the DAO's insert yields.
     */
    fun addAppliance(appliance: Appliance): Long {
        return applianceDao.insert(appliance)
    }

    /**
     * Returns the DAO's delete result for the form name and appointment pair.
     */
    fun removeAppliance(formName: String, appointmentId: String): Int {
        return applianceDao.delete(formName, appointmentId)
    }

    fun deleteOld() {
        applianceDao.deleteOld()
    }
}
