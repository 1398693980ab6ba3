/*
 * Holds one link between an item and a contract. It can be written to the database as
 * ContentValues, or sent through a Parcel and rebuilt by Creator, which reads the fields back in
 * the order writeToParcel writes them.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable

data class ItemContract(val itemId: Int, val contractId: Int, val contractName: String, val shared: Boolean) : DbModel, Parcelable {

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()

        cv.put("item_id", itemId)
        cv.put("contract_id", contractId)
        cv.put("contract_name", contractName)
        cv.put("shared", shared)

        return cv
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeInt(contractId)
        parcel.writeString(contractName)
        // The flag is sent as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (shared) 1 else 0)
    }

    class Creator : Parcelable.Creator<ItemContract> {
        override fun createFromParcel(parcel: Parcel): ItemContract {
            return ItemContract(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ItemContract?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR = ItemContract.Creator()
    }
}
