/*
 * Parsed Distance Matrix reply, where rows hold elements and each element has distance and
 * duration text.
 */
package uk.co.lanlano.task.network.google.model;

import java.util.ArrayList;

public class DistanceResponse {

    public ArrayList<Row> rows;

    public class Row {

        public ArrayList<Element> elements;

        public class Element {
            public DistanceElement distance;
            public DistanceElement duration;
        }

        public class DistanceElement {
            public String text;
        }

    }

    /**
     * Uses only the first element of the first row and returns "" when distance is absent; rows
     * and elements must be non-empty or get(0) throws.
     */
    public String getDistance() {
        return rows.get(0).elements.get(0).distance != null ? rows.get(0).elements.get(0).distance.text : "";
    }

    public String getDurattion() {
        return rows.get(0).elements.get(0).duration != null ? rows.get(0).elements.get(0).duration.text : "";
    }


}
