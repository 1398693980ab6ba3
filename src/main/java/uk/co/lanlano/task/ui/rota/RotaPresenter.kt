package uk.co.lanlano.task.ui.rota

import uk.co.lanlano.task.base.BasePresenter

/**
 * Adds a manual refresh on top of the start and stop lifecycle from BasePresenter.
 */
interface RotaPresenter : BasePresenter {

    /**
     * Update the users shifts from the remote server
     */
    fun refresh()
}
