/*
 * Dagger factory that builds a UserInfoRepo from providers of TaskApi and StorageManager. get
 * delegates to provideInstance, which takes one value from each provider and calls the
 * constructor. create wraps the providers, and newUserInfoRepo builds directly from ready
 * instances.
 */
package uk.co.lanlano.task.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;

public final class UserInfoRepo_Factory implements Factory<UserInfoRepo> {
  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public UserInfoRepo_Factory(
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public UserInfoRepo get() {
    return provideInstance(taskApiProvider, storageManagerProvider);
  }

  public static UserInfoRepo provideInstance(
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    return new UserInfoRepo(taskApiProvider.get(), storageManagerProvider.get());
  }

  public static UserInfoRepo_Factory create(
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    return new UserInfoRepo_Factory(taskApiProvider, storageManagerProvider);
  }

  public static UserInfoRepo newUserInfoRepo(TaskApi taskApi, StorageManager storageManager) {
    return new UserInfoRepo(taskApi, storageManager);
  }
}
