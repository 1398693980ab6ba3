/*
 * Dagger member injector for SkipValidationDialog: each injection takes a ConfigDao from the held
 * provider and assigns it to the dialog.
 */
package uk.co.lanlano.task.ui.skipvalidation;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;

/**
 * Sets the config DAO on the dialog; the dialog calls inject itself in onCreate.
 */
public final class SkipValidationDialog_MembersInjector implements MembersInjector<SkipValidationDialog> {
  private final Provider<ConfigDao> configDaoProvider;

  public SkipValidationDialog_MembersInjector(Provider<ConfigDao> configDaoProvider) {
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<SkipValidationDialog> create(
      Provider<ConfigDao> configDaoProvider) {
    return new SkipValidationDialog_MembersInjector(configDaoProvider);
  }

  @Override
  public void injectMembers(SkipValidationDialog instance) {
    // get() is called once per injected dialog; the dialog then reads from this DAO in its own
    // onCreate, right after injecting.
    injectConfigDao(instance, configDaoProvider.get());
  }

  public static void injectConfigDao(SkipValidationDialog instance, ConfigDao configDao) {
    // The field has to stay package-private, because this class sets it directly.
    instance.configDao = configDao;
  }
}
