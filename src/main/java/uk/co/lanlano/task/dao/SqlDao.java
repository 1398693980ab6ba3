/*
 * Common contract for the table DAOs, whose implementations also inherit the shared timestamp
 * column name used by their deleteOld.
 */
package uk.co.lanlano.task.dao;

import io.reactivex.Observable;

import java.util.List;

interface SqlDao<T> {
    String COL_TIMESTAMP = "timestamp";

    Observable<T> get(String id);
    Observable<List<T>> getAll();
    void bulkInsert(List<T> data);
    long insert(T data);
    int update(T data);
    int deleteAll(boolean isFullSync);
    int delete(long id);
    void deleteOld();
}
