package uk.co.lanlano.task.database.Util;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Builds the create statements of the tables whose columns carry no declared type.
 */
public class SqlUtil {

    public static final String COL_ID = "_id";

    private SqlUtil() {
    }

    /**
     * Gives "CREATE TABLE IF NOT EXISTS table (col, ...)", so re-running it on upgrade keeps an
     * existing table and its rows. The columns are left without a type, so every value keeps the
     * type it was written with (numbers sort as numbers, text compares as text). When the columns
     * hold no "_id", an "_id INTEGER PRIMARY KEY AUTOINCREMENT" is put first; a table that lists
     * its own "_id" keeps it as a plain column. A non-null uniqueColumns, for example
     * "appointment_id, key", adds "UNIQUE(appointment_id, key) ON CONFLICT REPLACE", so a new row
     * with the same values replaces the old one.
     *
     * @param tableName     table to create
     * @param uniqueColumns comma separated columns of the unique key, or null for none
     * @param columns       column names
     */
    public static String getCreateStatement(String tableName, String uniqueColumns, String... columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append(" (");

        boolean hasId = false;
        for (String column : columns) {
            if (COL_ID.equals(column.trim())) {
                hasId = true;
                break;
            }
        }

        String separator = "";
        if (!hasId) {
            sql.append(COL_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            separator = ", ";
        }

        for (String column : columns) {
            sql.append(separator).append(column.trim());
            separator = ", ";
        }

        if (uniqueColumns != null && !uniqueColumns.trim().isEmpty()) {
            sql.append(separator)
                    .append("UNIQUE(")
                    .append(uniqueColumns.trim())
                    .append(") ON CONFLICT REPLACE");
        }

        return sql.append(")").toString();
    }

    /**
     * Whether the database already holds a table of that name, as an upgrade needs to know before
     * it alters one.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?",
                new String[]{tableName}) > 0;
    }
}
