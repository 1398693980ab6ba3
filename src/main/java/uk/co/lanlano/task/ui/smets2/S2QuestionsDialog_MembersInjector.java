/*
 * Holds one provider per injected field; injectMembers pulls a value from each and hands it to a
 * static setter, which writes the package-private field directly.
 */
package uk.co.lanlano.task.ui.smets2;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.Smets2RequestRepo;

/**
 * Sets the form answers DAO and the request repo on the dialog; the dialog calls inject itself in
 * onCreate.
 */
public final class S2QuestionsDialog_MembersInjector implements MembersInjector<S2QuestionsDialog> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<Smets2RequestRepo> smets2RequestRepoProvider;

  public S2QuestionsDialog_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.smets2RequestRepoProvider = smets2RequestRepoProvider;
  }

  public static MembersInjector<S2QuestionsDialog> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider) {
    return new S2QuestionsDialog_MembersInjector(formAnswersDaoProvider, smets2RequestRepoProvider);
  }

  @Override
  public void injectMembers(S2QuestionsDialog instance) {
    // Each call asks the providers anew, so whether two dialogs share a DAO or repo is decided by
    // the provider's scope, not here.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectSmets2RequestRepo(instance, smets2RequestRepoProvider.get());
  }

  /**
   * Static, so a component can assign the field without creating this injector; the write works
   * only because the field is package-private and this class is in the dialog's package.
   */
  public static void injectFormAnswersDao(S2QuestionsDialog instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectSmets2RequestRepo(S2QuestionsDialog instance,
      Smets2RequestRepo smets2RequestRepo) {
    instance.smets2RequestRepo = smets2RequestRepo;
  }
}
