/*
 * Models a stock item type that can be stored in the database and passed between Android
 * components as a Parcelable. The increments array has no native column type, so toContentValues
 * encodes it as a JSON array string with Gson, and createStockItem decodes it back using the same
 * Array<String> type token. Writing to and reading from a Parcel follow one fixed field order that
 * both sides must share. Equality and hashing use only id.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.stock.StockItemJson

/**
 * Because increments is an Array, the generated data-class equals would compare it by reference;
 * the overrides below ignore every field except id.
 */
data class StockItem(val id: Int,
                     val name: String,
                     val description: String?,
                     val itemUsage: String?,
                     val imageUrl: String?,
                     val increments: Array<String>,
                     val sequence: Int) : DbModel, Parcelable {

    constructor(stockItemJson: StockItemJson) : this(
            id = stockItemJson.id,
            name = stockItemJson.name,
            description = stockItemJson.description,
            itemUsage = stockItemJson.itemUsage,
            imageUrl = stockItemJson.imageUrl,
            increments = stockItemJson.increments,
            sequence = stockItemJson.sequence
    )

    // Items are compared by id only
    override fun equals(other: Any?): Boolean {
        // Any object that is not a StockItem, including null, is unequal; two items with the same
        // id but different names or increments are equal.
        val item = other as? StockItem ?: return false
        return id == item.id
    }

    override fun hashCode(): Int {
        // Returning id keeps hashCode consistent with id-only equality, so items behave correctly
        // as HashSet members or HashMap keys.
        return id
    }

    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("_id", this@StockItem.id)
            put("name", this@StockItem.name)
            put("description", this@StockItem.description)
            put("item_usage", this@StockItem.itemUsage)
            put("image_url", this@StockItem.imageUrl)
            // Stored as JSON text; for example, an array holding "1" and "5" becomes the string
            // ["1","5"].
            put("increments", getIncrementsJson(this@StockItem.increments))
            put("sequence", this@StockItem.sequence)
        }
    }

    private fun getIncrementsJson(increments: Array<String>): String {
        val gson = GsonBuilder().create()
        val type = object : TypeToken<Array<String>>() {}.type
        return gson.toJson(increments, type)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(itemUsage)
        parcel.writeString(imageUrl)
        // The field order here must match the reads in createFromParcel exactly; a Parcel carries
        // no field names, so a mismatch silently shifts values into the wrong fields.
        parcel.writeStringArray(increments)
        parcel.writeInt(sequence)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockItem> = object : Parcelable.Creator<StockItem> {
            override fun createFromParcel(parcel: Parcel): StockItem {
                // Reads fields in the same order as writeToParcel; the !! on name and increments
                // throws NullPointerException if null was read for either.
                return StockItem(
                        id = parcel.readInt(),
                        name = parcel.readString()!!,
                        description = parcel.readString(),
                        itemUsage = parcel.readString(),
                        imageUrl = parcel.readString(),
                        increments = parcel.createStringArray()!!,
                        sequence = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StockItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Rebuilds an item from a cursor row written by toContentValues and turns the increments
         * JSON string back into an array.
         */
        fun createStockItem(cursor: Cursor): StockItem {
            val id = Db.getInt(cursor, ("_id"))
            val name = Db.getString(cursor, ("name"))
            val description = Db.getString(cursor, ("description"))
            val itemUsage = Db.getString(cursor, ("item_usage"))
            val imageUrl = Db.getString(cursor, ("image_url"))
            val incrementsString: String = Db.getString(cursor, ("increments"))
            val increments = getIncrementsFromJson(incrementsString)
            val sequence = Db.getInt(cursor, ("sequence"))
            return StockItem(
                    id = id,
                    name = name,
                    description = description,
                    itemUsage = itemUsage,
                    imageUrl = imageUrl,
                    increments = increments,
                    sequence = sequence
            )
        }

        private fun getIncrementsFromJson(increments: String): Array<String> {
            val gson = GsonBuilder().create()
            val type = object : TypeToken<Array<String>>() {}.type
            // Parses the text produced by getIncrementsJson, which must be a JSON array of
            // strings.
            return gson.fromJson<Array<String>>(increments, type)

        }
    }

}
