/*
 * Builds a UsersRepo from a TaskApi and a UsersDao by calling AppModule.provideUsersRepo. The
 * stored providers are only resolved inside provideInstance, once per get(), and
 * proxyProvideUsersRepo rejects a null repository.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.UsersDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.UsersRepo;

public final class AppModule_ProvideUsersRepoFactory implements Factory<UsersRepo> {
  private final AppModule module;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public AppModule_ProvideUsersRepoFactory(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.module = module;
    this.taskApiProvider = taskApiProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public UsersRepo get() {
    return provideInstance(module, taskApiProvider, usersDaoProvider);
  }

  public static UsersRepo provideInstance(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<UsersDao> usersDaoProvider) {
    // The API is resolved before the DAO. When the DAO comes from a factory such as
    // AppModule_ProvideUsersDaoFactory, this call also fetches the database and builds a new DAO.
    return proxyProvideUsersRepo(module, taskApiProvider.get(), usersDaoProvider.get());
  }

  public static AppModule_ProvideUsersRepoFactory create(AppModule module,
      Provider<TaskApi> taskApiProvider, Provider<UsersDao> usersDaoProvider) {
    return new AppModule_ProvideUsersRepoFactory(module, taskApiProvider, usersDaoProvider);
  }

  public static UsersRepo proxyProvideUsersRepo(AppModule instance, TaskApi taskApi,
      UsersDao usersDao) {
    // The repository is returned without being stored, so two get() calls give two separate
    // results from the module unless the module itself reuses an instance.
    return Preconditions.checkNotNull(instance.provideUsersRepo(taskApi, usersDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
