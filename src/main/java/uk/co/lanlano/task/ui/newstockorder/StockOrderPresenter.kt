/*
 * Extends the base presenter with clearOrder and getCount, and neither returns a value.
 */
package uk.co.lanlano.task.ui.newstockorder

import uk.co.lanlano.task.base.BasePresenter

interface StockOrderPresenter : BasePresenter {

    fun clearOrder()
    fun getCount()
}
