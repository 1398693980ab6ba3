/*
 * Callbacks through which the presenter pushes lists, messages, sync text and progress state to
 * the screen.
 */
package uk.co.lanlano.task.ui.smets2

import uk.co.lanlano.task.database.model.Smets2Log
import uk.co.lanlano.task.database.model.Smets2Request

interface Smets2View{
    fun showLogs(logs:List<Smets2Log>)
    fun showRequests(requests:List<Smets2Request>)
    fun displayMessage(message:String)
    fun setLastSync(timeAgo:String)
    fun setProgressVisibility(visible:Boolean)
}
