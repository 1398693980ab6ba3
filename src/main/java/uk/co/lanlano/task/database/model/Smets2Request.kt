/*
 * Holds one SMETS 2 request for an appointment and converts it between a database Cursor row and
 * ContentValues. The properties type and name are stored in the columns request_type and
 * request_name. The companion object gathers the integer codes that the type and status fields
 * take, for both the database and the network: install types, request types and response statuses.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.database.Util.Db

data class Smets2Request(val id: String, val appointmentId: String, val type: Int, val name: String, val status: Int, val sequence: Int): DbModel {
    /**
     * Columns are looked up by name, so these names must match the keys written in
     * toContentValues, or a stored request would not read back.
     */
    constructor(cursor: Cursor) :
            this(Db.getString(cursor, "id"),
                    Db.getString(cursor, "appointment_id"),
                    Db.getInt(cursor, "request_type"),
                    Db.getString(cursor, "request_name"),
                    Db.getInt(cursor, "status"),
                    Db.getInt(cursor, "sequence"))

    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("id", id)
        values.put("appointment_id", appointmentId)
        values.put("request_type", type)
        values.put("request_name", name)
        values.put("status", status)
        values.put("sequence", sequence)

        return values
    }

    /**
     * Install types and request types both start at 1, so a value of 1 or 2 means different things
     * depending on which field holds it.
     */
    companion object {
        // database/ network values
        // Install types
        const val USMART = 1
        const val APROSE = 2

        // SMETS 2 Requests
        const val ELEC_INSTALL_AND_COMMISSION_METER = 1
        const val GAS_INSTALL_AND_COMMISSION_METER = 2
        const val ELEC_INSTALL_AND_LEAVE_METER = 3
        const val GAS_INSTALL_AND_LEAVE_METER = 4
        const val COMMS_HUB_REPLACEMENT = 5
        const val REMOVE_ELEC_METER = 6
        const val REMOVE_GAS_METER = 7
        const val INSTALL_TYPE_2_DEVICE_IHD = 8
        const val TYPE_2_DEVICE_REMOVE = 9
        const val VALIDATE_APPOINTMENT = 10
        const val CHFInstallSuccessSMWAN = 11
        const val CHFInstallNoSMWAN = 12
        const val CHFFaultReturn = 13
        const val CHFNoFaultReturn = 14
        const val XITTDA = 15
        const val XTTMTA = 16
        const val TYPE_2_DEVICE_DECOMMISSION = 17
        const val TYPE_2_ADDITIONAL_DEVICE_DECOMMISSION = 18
        const val CHECK_INVENTORY = 19
        const val INSTALL_TYPE_2_DEVICE_PPMID = 20
        /**
         * The request codes skip 21, so 20 is followed directly by 22.
         */
        const val INSTALL_TYPE_2_DEVICE_GAS = 22
        const val INSTALL_TYPE_2_DEVICE_ELEC = 23

        // SMETS 2 Response
        const val STATUS_NOT_READY = 0
        const val STATUS_DATA_RECEIVED = 1
        const val STATUS_DATA_SENT = 2
        const val STATUS_SUCCESS = 3
        const val STATUS_FAIL = 4
        /**
         * Unlike the other statuses, which run from 0 to 4, this code is 100.
         */
        const val STATUS_READY_TO_SUBMIT = 100
    }
}
