/*
 * Plain event class carrying the name of the latest form.
 */
package uk.co.lanlano.task.event

class AppliancesCountChanged(val latestFormName: String)
