/*
 * Address lines plus postcode, joined into one string that skips empty parts.
 */
package uk.co.lanlano.task.database.model;

public class Address {
    public String
            line1,
            line2,
            line3,
            line4,
            line5,
            line6,
            postCode;

    public String getFormattedAddress() {
        String address = "";
        String[] lines = {line1, line2, line3, line4, line5, line6, postCode};

        // Every part must be non-null, since isEmpty is called on each; "1 High St", "" and "AB1
        // 2CD" give "1 High St\nAB1 2CD" once trim drops the last newline.
        for (String line : lines)
            address += !line.isEmpty() ? line + "\n" : "";

        return address.trim();
    }
}
