/*
 * Wires a form screen's presenter and fields from an outer AppComponent plus a FormModule, using
 * Dagger's runtime helpers. The Builder collects both parts, and initialize() wraps each
 * AppComponent lookup in a small Provider before handing those providers to the FormModule
 * presenter factory. That presenter provider is wrapped in DoubleCheck, so one component instance
 * hands out one presenter. inject() then sets every injectable FormFragment field: the presenter
 * comes from that cached provider and everything else comes straight from AppComponent. Each
 * AppComponent result passes through Preconditions.checkNotNull, so a null dependency fails at
 * injection time with a NullPointerException.
 */
package uk.co.lanlano.task.ui.workflow;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;

/**
 * Instances come only from Builder.build(), which guarantees that both formModule and appComponent
 * are non-null before initialize() runs.
 */
public final class DaggerFormComponent implements FormComponent {
  private ConfigDaoProvider configDaoProvider;

  private ImageUtilProvider imageUtilProvider;

  private PicturesRepoProvider picturesRepoProvider;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  private AppointmentNewRepoProvider appointmentNewRepoProvider;

  private StorageManagerProvider storageManagerProvider;

  /**
   * DoubleCheck memoises the factory, so the first get() creates the presenter and later calls on
   * this component return that same object.
   */
  private Provider<FormMvp.Presenter> providePresenterProvider;

  /**
   * Kept so injectFormFragment can ask AppComponent directly for the fragment's other fields,
   * bypassing the Provider wrappers.
   */
  private AppComponent appComponent;

  private DaggerFormComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The Provider wrappers must exist before the presenter factory is created, because the factory
   * receives them as arguments. The factory gets providers rather than resolved objects, so the
   * AppComponent lookups run only when it asks for them.
   */
  private void initialize(final Builder builder) {

    this.formAnswersDaoProvider =
        new FormAnswersDaoProvider(builder.appComponent);

    this.picturesRepoProvider =
        new PicturesRepoProvider(builder.appComponent);

    this.imageUtilProvider =
        new ImageUtilProvider(builder.appComponent);

    this.configDaoProvider =
        new ConfigDaoProvider(builder.appComponent);

    this.appointmentNewRepoProvider =
        new AppointmentNewRepoProvider(builder.appComponent);

    this.storageManagerProvider =
        new StorageManagerProvider(builder.appComponent);

    // The argument order must match FormModule_ProvidePresenterFactory.create; swapping two
    // providers of different types would not compile, but the order ties each provider to its
    // parameter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FormModule_ProvidePresenterFactory.create(
                builder.formModule,
                formAnswersDaoProvider,
                picturesRepoProvider,
                imageUtilProvider,
                configDaoProvider,
                appointmentNewRepoProvider,
                storageManagerProvider));

    // Assigned last, but nothing in initialize reads this field; it is needed only once inject()
    // runs.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FormFragment fragment) {
    injectFormFragment(fragment);
  }

  /**
   * The presenter is set first, then each remaining field in turn. Each AppComponent getter is
   * called afresh on every injection, so whether two fragments share an object is up to
   * AppComponent.
   */
  private FormFragment injectFormFragment(FormFragment instance) {
    FormFragment_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    // checkNotNull turns a null from AppComponent into an immediate NullPointerException carrying
    // this message, instead of leaving a null field in the fragment.
    FormFragment_MembersInjector.injectStorageManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.storageManager(),
            "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectStockRepo(
        instance,
        Preconditions.checkNotNull(
            appComponent.stockRepo(),
            "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectValidator(
        instance,
        Preconditions.checkNotNull(
            appComponent.formAnswerValidator(),
            "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectConfigDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.configDao(),
            "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectGson(
        instance, Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectFormAnswersDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.formAnswersDao(),
            "Cannot return null from a non-@Nullable component method"));
    FormFragment_MembersInjector.injectAppointmentsRepo(
        instance,
        Preconditions.checkNotNull(
            appComponent.appointmentNewRepo(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This class and the five like it below adapt one AppComponent getter to Provider. They hold no
   * cache, so every get() asks AppComponent again and applies the same null check.
   */
  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(
          appComponent.formAnswersDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageUtilProvider implements Provider<ImageUtil> {
    private final AppComponent appComponent;

    ImageUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageUtil get() {
      return Preconditions.checkNotNull(
          appComponent.imageUtil(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PicturesRepoProvider implements Provider<PicturesRepo> {
    private final AppComponent appComponent;

    PicturesRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PicturesRepo get() {
      return Preconditions.checkNotNull(
          appComponent.picturesRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigDaoProvider implements Provider<ConfigDao> {
    private final AppComponent appComponent;

    ConfigDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigDao get() {
      return Preconditions.checkNotNull(
          appComponent.configDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageManagerProvider implements Provider<StorageManager> {
    private final AppComponent appComponent;

    StorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StorageManager get() {
      return Preconditions.checkNotNull(
          appComponent.storageManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppointmentNewRepoProvider implements Provider<AppointmentsRepo> {
    private final AppComponent appComponent;

    AppointmentNewRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsRepo get() {
      return Preconditions.checkNotNull(
          appComponent.appointmentNewRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Builder setters can be called in any order and repeated, with the last value winning; build()
   * checks only that each was set at least once.
   */
  public static final class Builder {
    private FormModule formModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing parts are reported with an IllegalStateException naming the unset type's canonical
     * class name, so a forgotten formModule(...) call fails here rather than later inside the
     * factory.
     */
    public FormComponent build() {
      if (formModule == null) {
        throw new IllegalStateException(FormModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerFormComponent(this);
    }

    /**
     * A null argument is rejected at once by checkNotNull, so the field is either unset or
     * non-null.
     */
    public Builder formModule(FormModule formModule) {
      this.formModule = Preconditions.checkNotNull(formModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
