/*
 * Screen callbacks the presenter drives: four serial fields, moving forward and short messages.
 */
package uk.co.lanlano.task.ui.smets2stock

interface Smets2StockView {

    fun setElecSerial(serial: String)
    fun setGasSerial(serial: String)
    fun setType2DeviceSerial(serial: String)
    fun setCommsSerial(serial: String)

    fun next()

    fun showMessage(text: String)

}
