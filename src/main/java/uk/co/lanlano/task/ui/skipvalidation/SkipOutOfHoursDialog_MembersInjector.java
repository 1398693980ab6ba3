/*
 * Dagger member injector for SkipOutOfHoursDialog: it keeps a provider and, on each injection,
 * takes a DAO from it and assigns it to the dialog's field.
 */
package uk.co.lanlano.task.ui.skipvalidation;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;

/**
 * Sets the form answers DAO on the dialog; the dialog calls inject itself in onCreate.
 */
public final class SkipOutOfHoursDialog_MembersInjector implements MembersInjector<SkipOutOfHoursDialog> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  public SkipOutOfHoursDialog_MembersInjector(Provider<FormAnswersDao> formAnswersDaoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
  }

  public static MembersInjector<SkipOutOfHoursDialog> create(
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    return new SkipOutOfHoursDialog_MembersInjector(formAnswersDaoProvider);
  }

  @Override
  public void injectMembers(SkipOutOfHoursDialog instance) {
    // get() is called once per injection, so whether dialogs share one DAO depends on the
    // provider's scope.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
  }

  public static void injectFormAnswersDao(SkipOutOfHoursDialog instance,
      FormAnswersDao formAnswersDao) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.formAnswersDao = formAnswersDao;
  }
}
