/*
 * Plain event carrying one form name in a capitalised property, FormName.
 */
package uk.co.lanlano.task.event

class RemoveAppliance(val FormName: String)
