package uk.co.lanlano.task.util;

/**
 * A dotted app version such as "1.2.10", compared part by part as numbers, so 1.2.10 is newer
 * than 1.2.9. Missing parts count as 0 (1.2 equals 1.2.0). Each part is read from its leading
 * digits, so "2-beta" counts as 2 and a part without digits as 0.
 */
public class Version implements Comparable<Version> {

    private final int[] parts;

    public Version(String versionName) {
        String text = versionName == null ? "" : versionName.trim();
        String[] fields = text.isEmpty() ? new String[0] : text.split("\\.");
        parts = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            parts[i] = leadingNumber(fields[i].trim());
        }
    }

    /**
     * Negative when this version is older than other, 0 when equal, positive when newer.
     */
    @Override
    public int compareTo(Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String field) {
        int end = 0;
        while (end < field.length() && Character.isDigit(field.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(field.substring(0, end));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
