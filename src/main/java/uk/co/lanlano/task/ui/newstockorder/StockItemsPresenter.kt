/*
 * Declares the actions a stock item list can ask of its presenter: changing an item's quantity,
 * adding or removing an item, searching by name, and showing one item together with the view that
 * was tapped.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.View

import uk.co.lanlano.task.base.BasePresenter
import uk.co.lanlano.task.database.model.CatalogItem

interface StockItemsPresenter: BasePresenter {

    fun quantityChanged(catalogItem: CatalogItem)

    fun addItem(catalogItem: CatalogItem)

    fun removeItem(catalogItem: CatalogItem)

    fun search(name: String)

    fun showItem(catalogItem: CatalogItem, view: View)
}
