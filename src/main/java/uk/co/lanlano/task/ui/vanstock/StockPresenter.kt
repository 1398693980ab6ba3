/*
 * Van stock presenter contract: network refresh and wiring up a search field.
 */
package uk.co.lanlano.task.ui.vanstock

import android.widget.TextView

import uk.co.lanlano.task.base.BasePresenter

interface StockPresenter : BasePresenter {

    fun refresh()

    fun initSearch(searchView: TextView)
}
