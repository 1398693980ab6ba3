/*
 * Carries one serial mismatch (the stored value, the value the user typed, and the key naming
 * which field it came from) as a Parcelable, so a list of them can travel inside a fragment's
 * arguments Bundle.
 */
package uk.co.lanlano.task.ui.workflow

import android.os.Parcel
import android.os.Parcelable

class MismatchedSerial(val existing: String, val userInput: String, val key: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(existing)
        parcel.writeString(userInput)
        parcel.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MismatchedSerial> = Creator()
    }

    class Creator : Parcelable.Creator<MismatchedSerial> {

        override fun createFromParcel(parcel: Parcel): MismatchedSerial {
            // The three strings are read back in the same order writeToParcel writes them; the !!
            // holds because each property is a non-null String.
            return MismatchedSerial(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MismatchedSerial?> {
            return arrayOfNulls(size)
        }

    }
}
