/*
 * Sets a RiskEncounteredDialog's configDao from a provider held since construction. injectMembers
 * calls get() once per injection and passes the result to the static setter, which can also be
 * used on its own.
 */
package uk.co.lanlano.task.ui.riskassessment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;

public final class RiskEncounteredDialog_MembersInjector implements MembersInjector<RiskEncounteredDialog> {
  private final Provider<ConfigDao> configDaoProvider;

  public RiskEncounteredDialog_MembersInjector(Provider<ConfigDao> configDaoProvider) {
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<RiskEncounteredDialog> create(
      Provider<ConfigDao> configDaoProvider) {
    return new RiskEncounteredDialog_MembersInjector(configDaoProvider);
  }

  @Override
  public void injectMembers(RiskEncounteredDialog instance) {
    injectConfigDao(instance, configDaoProvider.get());
  }

  /**
   * Plain assignment with no null check.
   */
  public static void injectConfigDao(RiskEncounteredDialog instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }
}
