/*
 * Lets the catalog item list pass quantity-button taps and whole-row taps back to its owner.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.View

import uk.co.lanlano.task.database.model.CatalogItem

interface Callback {

    fun showQuantityDialog(catalogItem: CatalogItem)

    fun onItemClicked(catalogItem: CatalogItem, view: View)
}
