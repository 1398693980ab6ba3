/*
 * Fills the ConfigDao field of a QuickContactsDialog. injectMembers takes a value from the
 * provider on each call, and the static setter assigns it straight to the field, so that field
 * must not be private.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;

public final class QuickContactsDialog_MembersInjector implements MembersInjector<QuickContactsDialog> {
  private final Provider<ConfigDao> configDaoProvider;

  public QuickContactsDialog_MembersInjector(Provider<ConfigDao> configDaoProvider) {
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<QuickContactsDialog> create(
      Provider<ConfigDao> configDaoProvider) {
    return new QuickContactsDialog_MembersInjector(configDaoProvider);
  }

  @Override
  public void injectMembers(QuickContactsDialog instance) {
    injectConfigDao(instance, configDaoProvider.get());
  }

  public static void injectConfigDao(QuickContactsDialog instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }
}
