/*
 * Links a user to a named contract with a shared flag. It can be read from a cursor, written as
 * ContentValues, or passed between Android components as a Parcelable. writeToParcel and CREATOR
 * must keep the same field order: two ints, a string, then an int for shared.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

import uk.co.lanlano.task.database.Util.Db

data class UserContract(
        val userId: Int,
        val contractId: Int,
        val contractName: String,
        val shared: Boolean
) : DbModel, Parcelable {
    constructor(cursor: Cursor) :
            this(Db.getInt(cursor, "user_id"),
                    Db.getInt(cursor, "contract_id"),
                    Db.getString(cursor, "contract_name"),
                    Db.getBoolean(cursor, "shared"))

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("user_id", userId)
        cv.put("contract_id", contractId)
        cv.put("contract_name", contractName)
        cv.put("shared", shared)
        return cv
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(contractId)
        parcel.writeString(contractName)
        // Parcel has no boolean writer here, so shared becomes 1 or 0, and it is read back as true
        // for any nonzero value.
        parcel.writeInt((if (shared) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserContract> = object : Parcelable.Creator<UserContract> {
            // Fields are read in exactly the order writeToParcel wrote them, so swapping the two
            // ints on one side would silently swap userId and contractId.
            override fun createFromParcel(source: Parcel): UserContract = UserContract(
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserContract?> = arrayOfNulls(size)
        }
    }
}
