/*
 * Sets the PermissionsChecker on a PermissionsActivity. injectMembers takes one instance from the
 * provider on each call, and the static setter writes it straight into the activity's field, which
 * therefore cannot be private.
 */
package uk.co.lanlano.task.ui.permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector
    implements MembersInjector<PermissionsActivity> {
  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public PermissionsActivity_MembersInjector(
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  public static MembersInjector<PermissionsActivity> create(
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new PermissionsActivity_MembersInjector(permissionsCheckerProvider);
  }

  @Override
  public void injectMembers(PermissionsActivity instance) {
    // The provider is asked anew on every call, so whether activities share a checker depends on
    // how that provider is scoped.
    injectPermissionsChecker(instance, permissionsCheckerProvider.get());
  }

  public static void injectPermissionsChecker(
      PermissionsActivity instance, PermissionsChecker permissionsChecker) {
    instance.permissionsChecker = permissionsChecker;
  }
}
