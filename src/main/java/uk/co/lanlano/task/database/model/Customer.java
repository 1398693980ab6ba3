/*
 * Customer details, including a list of vulnerabilities.
 */
package uk.co.lanlano.task.database.model;

import java.util.List;

public class Customer {
    public String
            name, password, comments;
    public List<String> vulnerabilities;

    /**
     * Joins the vulnerabilities one per line; the list must be non-null, and trim drops the final
     * newline.
     */
    public String getVulnerabilities() {
        String vuln = "";

        for (String v : vulnerabilities)
            vuln += v + "\n";

        return vuln.trim();
    }
}
