/*
 * Lets the presenter hand the view a fresh list of catalog items.
 */
package uk.co.lanlano.task.ui.newstockorder

import uk.co.lanlano.task.database.model.CatalogItem

interface StockItemsView {

    fun setStockItems(items: List<CatalogItem>)
}
