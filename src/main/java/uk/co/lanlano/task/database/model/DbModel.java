/*
 * Contract for models that can be written as database row values.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;

public interface DbModel {
    ContentValues toContentValues();
}
