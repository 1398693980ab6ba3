/*
 * Supplies a FormQuestionsDao built on the BriteDatabase by AppModule.provideQuestionsDao. The
 * database is taken from its provider on each get(), and proxyProvideQuestionsDao converts a null
 * module result into a NullPointerException.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormQuestionsDao;

public final class AppModule_ProvideQuestionsDaoFactory implements Factory<FormQuestionsDao> {
  private final AppModule module;

  /**
   * Resolved lazily in provideInstance, not in the constructor.
   */
  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideQuestionsDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FormQuestionsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static FormQuestionsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return proxyProvideQuestionsDao(module, databaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor; neither checks the module or provider for null, so a
   * null surfaces only when get() runs.
   */
  public static AppModule_ProvideQuestionsDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideQuestionsDaoFactory(module, databaseProvider);
  }

  public static FormQuestionsDao proxyProvideQuestionsDao(AppModule instance,
      BriteDatabase database) {
    return Preconditions.checkNotNull(instance.provideQuestionsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
