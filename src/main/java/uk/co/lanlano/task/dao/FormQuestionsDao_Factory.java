/*
 * Supplies FormQuestionsDao instances to Dagger from a Provider of BriteDatabase. Each get() asks
 * the provider for a database and builds a fresh DAO, so no instance is cached here. The static
 * helpers build one from a provider or from a database already in hand.
 */
package uk.co.lanlano.task.dao;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormQuestionsDao_Factory implements Factory<FormQuestionsDao> {
  private final Provider<BriteDatabase> databaseProvider;

  public FormQuestionsDao_Factory(Provider<BriteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FormQuestionsDao get() {
    return provideInstance(databaseProvider);
  }

  public static FormQuestionsDao provideInstance(Provider<BriteDatabase> databaseProvider) {
    return new FormQuestionsDao(databaseProvider.get());
  }

  public static FormQuestionsDao_Factory create(Provider<BriteDatabase> databaseProvider) {
    return new FormQuestionsDao_Factory(databaseProvider);
  }

  public static FormQuestionsDao newFormQuestionsDao(BriteDatabase database) {
    return new FormQuestionsDao(database);
  }
}
