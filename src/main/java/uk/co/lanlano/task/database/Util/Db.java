package uk.co.lanlano.task.database.Util;

import android.database.Cursor;

/**
 * Reads one column of the cursor's current row by name. A column missing from the query throws
 * IllegalArgumentException, so a wrong name shows up at once.
 */
public class Db {

    private Db() {
    }

    /**
     * A database null gives null.
     */
    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * A database null gives 0.
     */
    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Booleans are stored as 1 and 0, so only 1 is true; a database null is false.
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        return getInt(cursor, columnName) == 1;
    }
}
