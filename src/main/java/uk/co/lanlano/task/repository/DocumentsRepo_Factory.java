/*
 * Dagger factory that builds a DocumentsRepo from providers of TaskApi and DocumentsDao. get and
 * provideInstance pull a value from each provider and call the constructor. create wraps the
 * providers in a factory, and newDocumentsRepo builds directly from ready instances.
 */
package uk.co.lanlano.task.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.DocumentsDao;
import uk.co.lanlano.task.network.task.TaskApi;

public final class DocumentsRepo_Factory implements Factory<DocumentsRepo> {
  private final Provider<TaskApi> taskApiProvider;

  private final Provider<DocumentsDao> documentsDaoProvider;

  public DocumentsRepo_Factory(
      Provider<TaskApi> taskApiProvider, Provider<DocumentsDao> documentsDaoProvider) {
    this.taskApiProvider = taskApiProvider;
    this.documentsDaoProvider = documentsDaoProvider;
  }

  @Override
  public DocumentsRepo get() {
    return provideInstance(taskApiProvider, documentsDaoProvider);
  }

  public static DocumentsRepo provideInstance(
      Provider<TaskApi> taskApiProvider, Provider<DocumentsDao> documentsDaoProvider) {
    return new DocumentsRepo(taskApiProvider.get(), documentsDaoProvider.get());
  }

  public static DocumentsRepo_Factory create(
      Provider<TaskApi> taskApiProvider, Provider<DocumentsDao> documentsDaoProvider) {
    return new DocumentsRepo_Factory(taskApiProvider, documentsDaoProvider);
  }

  public static DocumentsRepo newDocumentsRepo(TaskApi taskApi, DocumentsDao documentsDao) {
    return new DocumentsRepo(taskApi, documentsDao);
  }
}
