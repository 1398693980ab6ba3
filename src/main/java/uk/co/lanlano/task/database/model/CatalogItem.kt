/*
 * Holds one catalog item built from a database Cursor, where the increments column holds a JSON
 * string array that Gson decodes into an Array<String>. The item passes between Android components
 * as a Parcelable, so writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order. When saved, only the item id, quantity and contract id are written, so the other
 * fields never go back through toContentValues.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import uk.co.lanlano.task.database.Util.Db

data class CatalogItem(
        val itemId: Int,
        val itemName: String,
        val description: String?,
        val itemUsage: String?,
        val imageUrl: String?,
        val increments: Array<String>,
        val sequence: Int,
        var quantity: Int,
        val contractId: Int,
        val contractName: String) : DbModel, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CatalogItem> = Creator()

        /**
         * The row's _id column becomes itemId, while toContentValues writes that value back under
         * item_id instead.
         */
        fun create(cursor: Cursor,
                   gson: Gson) : CatalogItem {
            val itemId = Db.getInt(cursor, "_id")
            val itemName = Db.getString(cursor, "name")
            val description = Db.getString(cursor, "description")
            val itemUsage = Db.getString(cursor, "item_usage")
            val imageUrl = Db.getString(cursor, "image_url")
            val increments = Db.getString(cursor, "increments")
            // For example, the stored text ["1","5","10"] becomes a three-element array holding
            // "1", "5" and "10".
            val incrementsArray = getIncrementsFromJson(increments, gson)
            val sequence = Db.getInt(cursor, "sequence")
            val quantity = Db.getInt(cursor, "quantity")
            val contractId = Db.getInt(cursor, "contract_id")
            val contractName = Db.getString(cursor, "contract_name")

            return CatalogItem(
                itemId, itemName, description, itemUsage,
                imageUrl, incrementsArray, sequence, quantity,
                contractId, contractName
            )
        }

        private fun getIncrementsFromJson(increments: String, gson: Gson) : Array<String> {
            // The anonymous TypeToken subclass keeps the Array<String> type available at runtime,
            // so Gson knows what to build.
            val arrayType = object: TypeToken<Array<String>?>(){}.type

            return gson.fromJson(increments, arrayType)
        }
    }

    /**
     * Quantity is the only var field, so it is the value callers can change on an item before
     * saving it.
     */
    override fun toContentValues(): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("item_id", itemId)
        contentValues.put("quantity", quantity)
        contentValues.put("contract_id", contractId)

        return contentValues
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written as they are, and createFromParcel reads them back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeString(itemName)
        parcel.writeString(description)
        parcel.writeString(itemUsage)
        parcel.writeString(imageUrl)
        parcel.writeStringArray(increments)
        parcel.writeInt(sequence)
        parcel.writeInt(quantity)
        parcel.writeInt(contractId)
        parcel.writeString(contractName)
    }

    class Creator : Parcelable.Creator<CatalogItem> {
        /**
         * Reads in exactly the order writeToParcel writes; reading one field out of order would
         * shift every later value.
         */
        override fun createFromParcel(`in`: Parcel): CatalogItem {
            return CatalogItem(
                //order is important!
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.createStringArray()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CatalogItem?> {
            return arrayOfNulls(size)
        }
    }
}
