/*
 * Builds DocumentsDao instances for Dagger. get and provideInstance take a BriteDatabase from the
 * provider on each call and construct a new DAO, create wraps a provider, and newDocumentsDao
 * constructs one directly from a database.
 */
package uk.co.lanlano.task.dao;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsDao_Factory implements Factory<DocumentsDao> {
  private final Provider<BriteDatabase> databaseProvider;

  public DocumentsDao_Factory(Provider<BriteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentsDao get() {
    // Nothing is cached here, so each get constructs another DocumentsDao.
    return provideInstance(databaseProvider);
  }

  public static DocumentsDao provideInstance(Provider<BriteDatabase> databaseProvider) {
    return new DocumentsDao(databaseProvider.get());
  }

  public static DocumentsDao_Factory create(Provider<BriteDatabase> databaseProvider) {
    return new DocumentsDao_Factory(databaseProvider);
  }

  public static DocumentsDao newDocumentsDao(BriteDatabase database) {
    // Builds a DAO from a database the caller already holds, without going through a provider.
    return new DocumentsDao(database);
  }
}
