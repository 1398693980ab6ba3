/*
 * Shows stored and user-entered serials side by side for the elec and gas removed serials, then
 * passes the user's choice on. getInstance packs the mismatches into the arguments Bundle.
 * onCreateView reads them back, shows only the sections whose key appears, and wires the two
 * buttons to the callback. The lateinit callback must be assigned before either button is pressed,
 * or the click throws.
 */
package uk.co.lanlano.task.ui.workflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import uk.co.lanlano.task.BaseDialogFragment
import uk.co.lanlano.task.R

class RemovedSerialMismatchDialog : BaseDialogFragment() {

    lateinit var callback: Callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mismatched_serials, container, false)

        val serialMismatches = arguments!!.getParcelableArrayList<MismatchedSerial>(SERIAL_MISMATCHES)

        val elecContainer = view.findViewById<ViewGroup>(R.id.elec)
        val elecExisting = view.findViewById<TextView>(R.id.existingElecMsn)
        val elecNew = view.findViewById<TextView>(R.id.insertedElecMsn)

        val gasContainer = view.findViewById<ViewGroup>(R.id.gas)
        val gasExisting = view.findViewById<TextView>(R.id.existingGasMsn)
        val gasNew = view.findViewById<TextView>(R.id.insertedGasMsn)

        // Entries with any other key are skipped. If a key appears twice, the later entry's text
        // overwrites the earlier one. A section whose key never appears keeps whatever visibility
        // the layout gives it.
        for (s in serialMismatches) {
            when (s.key) {
                "elec_removed_serial" -> {
                    elecContainer.visibility = View.VISIBLE
                    elecExisting.text = s.existing
                    elecNew.text = s.userInput
                }
                "gas_removed_serial" -> {
                    gasContainer.visibility = View.VISIBLE
                    gasExisting.text = s.existing
                    gasNew.text = s.userInput
                }
            }
        }

        val ignore = view.findViewById<Button>(R.id.ignore)
        // Each button notifies the callback first and then dismisses, so one press reports one
        // choice and closes the dialog.
        ignore.setOnClickListener {
            callback.ignoreMismatch()
            dismiss()
        }
        val amend = view.findViewById<Button>(R.id.amend)
        amend.setOnClickListener {
            callback.amendMismatch()
            dismiss()
        }

        return view
    }

    companion object {

        private const val SERIAL_MISMATCHES = "serial_mismatches"

        /**
         * Storing the list in arguments rather than a field lets the fragment framework keep it
         * when the dialog is recreated, so onCreateView can rebuild the same view.
         */
        fun getInstance(misMatches: ArrayList<MismatchedSerial>): RemovedSerialMismatchDialog {
            val dialog = RemovedSerialMismatchDialog()

            val bundle = Bundle()
            bundle.putParcelableArrayList(SERIAL_MISMATCHES, misMatches)
            dialog.arguments = bundle

            return dialog
        }
    }
}
