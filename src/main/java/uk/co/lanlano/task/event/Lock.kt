/*
 * Event with no fields; being a plain class, it has no data-class equality.
 */
package uk.co.lanlano.task.event

class Lock
