/*
 * Event pairing the selected stock item with its Android view.
 */
package uk.co.lanlano.task.event

import android.view.View

import uk.co.lanlano.task.database.model.StockItem

class StockItemSelectedEvent(val item: StockItem, val view: View)
