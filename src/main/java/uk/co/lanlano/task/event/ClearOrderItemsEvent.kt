/*
 * Event with no fields; as a plain class, instances compare by identity.
 */
package uk.co.lanlano.task.event

class ClearOrderItemsEvent
