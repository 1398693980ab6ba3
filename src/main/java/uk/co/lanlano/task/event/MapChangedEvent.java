/*
 * Event holding one string, map, fixed when the object is built.
 */
package uk.co.lanlano.task.event;

public class MapChangedEvent {

    public final String map;

    public MapChangedEvent(String map) {
        this.map = map;
    }
}
