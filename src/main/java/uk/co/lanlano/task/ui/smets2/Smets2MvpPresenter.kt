/*
 * Actions the SMETS2 screen's view can request from its presenter, on top of BasePresenter.
 */
package uk.co.lanlano.task.ui.smets2

import uk.co.lanlano.task.base.BasePresenter

interface Smets2MvpPresenter : BasePresenter {
    fun startLastSyncTimeAgoTimer()
    fun getS2Appointment()
    fun getLogs()
    fun getRequests()
    fun sendRequest(type : Int)
}
