package uk.co.lanlano.task.ui.rota

import uk.co.lanlano.task.database.model.Rota

/**
 * Implemented by the screen showing the rota; setRota is called on the main thread.
 */
interface RotaView {

    /**
     * Set the rota
     * @param schedule the shifts for the month
     */
    fun setRota(schedule: List<Rota>)
}
