/*
 * Fills the four injected fields of an AboutActivity from their providers. injectMembers asks each
 * provider once per call, in the order api, storage, events DAO, config DAO, and writes the
 * results through the static setters. Other wiring code can also call these setters directly with
 * ready instances. The setters write the package-visible fields straight, with no null check, so
 * whatever a provider returns ends up in the activity.
 */
package uk.co.lanlano.task.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AppEventsDao> eventsDaoProvider;

  private final Provider<ConfigDao> configDaoProvider;

  public AboutActivity_MembersInjector(
      Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppEventsDao> eventsDaoProvider,
      Provider<ConfigDao> configDaoProvider) {
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppEventsDao> eventsDaoProvider,
      Provider<ConfigDao> configDaoProvider) {
    return new AboutActivity_MembersInjector(
        taskApiProvider, storageManagerProvider, eventsDaoProvider, configDaoProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Each get happens on every injection, so an unscoped provider hands out a fresh instance each
    // time, while a scoped one returns its shared instance.
    injectTaskApi(instance, taskApiProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectEventsDao(instance, eventsDaoProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
  }

  /**
   * Used both by injectMembers and by callers that already hold an instance and skip the provider.
   */
  public static void injectTaskApi(AboutActivity instance, TaskApi taskApi) {
    instance.taskApi = taskApi;
  }

  public static void injectStorageManager(AboutActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectEventsDao(AboutActivity instance, AppEventsDao eventsDao) {
    instance.eventsDao = eventsDao;
  }

  public static void injectConfigDao(AboutActivity instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }
}
