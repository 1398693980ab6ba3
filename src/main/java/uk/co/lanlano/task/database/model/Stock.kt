/*
 * Maps one stock record between three forms: a database cursor row, a network StockJson, and the
 * ContentValues used to write the row. The cursor constructor and toContentValues use the same
 * column names, so a renamed column must be changed in both. JSON input is flattened: item class,
 * name and WAN technology come from the nested item object, and contract id and name come from the
 * nested contract. Appointment id and timestamp are not read from the JSON; only the cursor
 * constructor and the three-argument JSON constructor fill them.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor
import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.stock.StockJson

/**
 * Flat, immutable row model; appointmentId and timestamp default to an empty string, not null,
 * when a caller does not supply them.
 */
data class Stock(val id: Int,
                 val serial: String?,
                 val itemId: Int,
                 val itemClass: Int,
                 val itemName: String,
                 val guid: String?,
                 val gpfGuid: String?,
                 val installCode: String?,
                 val status: Int,
                 val dispatchDate: String?,
                 val contract: Int,
                 val contractName: String,
                 val wanTechnology: String?,
                 val appointmentId: String? = "",
                 val timestamp: String? = "") : DbModel {

    /**
     * Looks up each field through Db by the same column name that toContentValues writes, so the
     * two lists must stay in step.
     */
    constructor(cursor: Cursor) : this(
            id = Db.getInt(cursor, "_id"),
            serial = Db.getString(cursor, "serial"),
            itemId = Db.getInt(cursor, "item_id"),
            itemClass = Db.getInt(cursor, "item_class"),
            itemName = Db.getString(cursor, "item_name"),
            guid = Db.getString(cursor, "guid"),
            gpfGuid = Db.getString(cursor, "gpf_guid"),
            installCode = Db.getString(cursor, "install_code"),
            status = Db.getInt(cursor, "status"),
            dispatchDate = Db.getString(cursor, "dispatch_date"),
            contract = Db.getInt(cursor, "contract"),
            contractName = Db.getString(cursor, "contract_name"),
            wanTechnology = Db.getString(cursor, "wan_technology"),
            appointmentId = Db.getString(cursor, "appointment_id"),
            timestamp = Db.getString(cursor, "timestamp")
    )

    /**
     * Used when there is no appointment context, so appointmentId and timestamp keep their
     * empty-string defaults.
     */
    constructor(stockJson: StockJson) : this(
            id = stockJson.id,
            serial = stockJson.serial,
            itemId = stockJson.itemId,
            itemClass = stockJson.item.itemClass,
            itemName = stockJson.item.name,
            guid = stockJson.guid,
            gpfGuid = stockJson.gpfGuid,
            installCode = stockJson.installCode,
            status = stockJson.status,
            dispatchDate = stockJson.dispatchDate,
            contract = stockJson.contract.id,
            contractName = stockJson.contract.name,
            wanTechnology = stockJson.item.wanTechnology
    )

    /**
     * Same mapping as the single-argument JSON constructor plus the two caller-supplied fields, so
     * any change to the JSON mapping must be copied into both constructors.
     */
    constructor(stockJson: StockJson, appointmentId: String?, timestamp: String?) : this(
            id = stockJson.id,
            serial = stockJson.serial,
            itemId = stockJson.itemId,
            itemClass = stockJson.item.itemClass,
            itemName = stockJson.item.name,
            guid = stockJson.guid,
            gpfGuid = stockJson.gpfGuid,
            installCode = stockJson.installCode,
            status = stockJson.status,
            dispatchDate = stockJson.dispatchDate,
            contract = stockJson.contract.id,
            contractName = stockJson.contract.name,
            wanTechnology = stockJson.item.wanTechnology,
            appointmentId = appointmentId,
            timestamp = timestamp
    )

    /**
     * Writes every property, including _id, so the values describe a complete row; nullable fields
     * such as serial are stored as SQL NULL when they are null.
     */
    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("_id", this@Stock.id)
            put("serial", this@Stock.serial)
            put("item_id", this@Stock.itemId)
            put("item_class", this@Stock.itemClass)
            put("item_name", this@Stock.itemName)
            put("guid", this@Stock.guid)
            put("gpf_guid", this@Stock.gpfGuid)
            put("install_code", this@Stock.installCode)
            put("status", this@Stock.status)
            put("dispatch_date", this@Stock.dispatchDate)
            put("contract", this@Stock.contract)
            put("contract_name", this@Stock.contractName)
            put("wan_technology", this@Stock.wanTechnology)
            put("appointment_id", this@Stock.appointmentId)
            put("timestamp", this@Stock.timestamp)
        }
    }

    /**
     * Compile-time constants, inlined at each place they are used.
     */
    companion object {
        const val STATUS_QUARANTINED = 18

        const val ITEM_CLASS_GAS_S2 = 6
        const val ITEM_CLASS_ELEC_S2 = 7
        const val ITEM_CLASS_COMMS_S2 = 8
        const val ITEM_CLASS_DEVICE_TYPE_2 = 9
    }
}
