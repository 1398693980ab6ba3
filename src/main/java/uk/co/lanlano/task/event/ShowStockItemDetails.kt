/*
 * Event pairing a catalog item with the Android view it concerns.
 */
package uk.co.lanlano.task.event

import android.view.View

import uk.co.lanlano.task.database.model.CatalogItem

class ShowStockItemDetails(val catalogItem: CatalogItem, val view: View)
