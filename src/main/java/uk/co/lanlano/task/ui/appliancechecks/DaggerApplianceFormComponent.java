/*
 * Dagger component that injects ApplianceFormFragment. The Builder needs both an
 * ApplianceFormModule and an AppComponent. initialize wraps each AppComponent accessor the
 * presenter needs in a small Provider, then wraps the presenter factory in DoubleCheck, so one
 * component instance hands out a single presenter. inject sets the presenter plus five other
 * fields taken straight from AppComponent, each checked for null.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;

public final class DaggerApplianceFormComponent implements ApplianceFormComponent {
  /**
   * DoubleCheck caches the first presenter built, so every fragment injected by this component
   * instance receives that same presenter.
   */
  private Provider<ApplianceFormMvp.Presenter> providePresenterProvider;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  /**
   * Used by injectApplianceFormFragment, which reads its non-presenter fields directly from
   * AppComponent rather than through the providers.
   */
  private AppComponent appComponent;

  private PicturesRepoProvider picturesRepoProvider;

  private ImageUtilProvider imageUtilProvider;

  private ApplianceRepoProvider applianceRepoProvider;

  private AppointmentNewRepoProvider appointmentNewRepoProvider;

  private StorageManagerProvider storageManagerProvider;

  private DaggerApplianceFormComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.formAnswersDaoProvider = new FormAnswersDaoProvider(builder.appComponent);
    this.picturesRepoProvider = new PicturesRepoProvider(builder.appComponent);
    this.imageUtilProvider = new ImageUtilProvider(builder.appComponent);
    this.applianceRepoProvider = new ApplianceRepoProvider(builder.appComponent);
    // The presenter's AppointmentsRepo comes from AppComponent.appointmentNewRepo, so changing
    // that accessor changes where appointments are loaded from.
    this.appointmentNewRepoProvider = new AppointmentNewRepoProvider(builder.appComponent);
    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);
    // The nested providers call AppComponent on every get, but the DoubleCheck wrap means the
    // factory, and so those calls, run only for the first presenter.
    this.providePresenterProvider = DoubleCheck.provider(ApplianceFormModule_ProvidePresenterFactory.create(builder.applianceFormModule, formAnswersDaoProvider, picturesRepoProvider, imageUtilProvider, applianceRepoProvider, appointmentNewRepoProvider, storageManagerProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ApplianceFormFragment fragment) {
    injectApplianceFormFragment(fragment);
  }

  private ApplianceFormFragment injectApplianceFormFragment(ApplianceFormFragment instance) {
    // The presenter is resolved first; on the first injection this builds it and calls all six
    // AppComponent accessors.
    ApplianceFormFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // StorageManager is fetched again here, so the fragment and presenter share one instance only
    // if AppComponent.storageManager returns the same object each time.
    ApplianceFormFragment_MembersInjector.injectStorageManager(instance, Preconditions.checkNotNull(appComponent.storageManager(), "Cannot return null from a non-@Nullable component method"));
    ApplianceFormFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    ApplianceFormFragment_MembersInjector.injectStockRepo(instance, Preconditions.checkNotNull(appComponent.stockRepo(), "Cannot return null from a non-@Nullable component method"));
    ApplianceFormFragment_MembersInjector.injectValidator(instance, Preconditions.checkNotNull(appComponent.formAnswerValidator(), "Cannot return null from a non-@Nullable component method"));
    ApplianceFormFragment_MembersInjector.injectFormAnswersDao(instance, Preconditions.checkNotNull(appComponent.formAnswersDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null at once, and build throws IllegalStateException naming whichever
   * dependency was never set, so a component cannot exist without both.
   */
  public static final class Builder {
    private ApplianceFormModule applianceFormModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ApplianceFormComponent build() {
      if (applianceFormModule == null) {
        throw new IllegalStateException(ApplianceFormModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplianceFormComponent(this);
    }

    public Builder applianceFormModule(ApplianceFormModule applianceFormModule) {
      this.applianceFormModule = Preconditions.checkNotNull(applianceFormModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider forwards get to one AppComponent accessor and turns a null result into a
   * NullPointerException. The five providers below follow the same pattern.
   */
  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(appComponent.formAnswersDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PicturesRepoProvider implements Provider<PicturesRepo> {
    private final AppComponent appComponent;

    PicturesRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PicturesRepo get() {
      return Preconditions.checkNotNull(appComponent.picturesRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageUtilProvider implements Provider<ImageUtil> {
    private final AppComponent appComponent;

    ImageUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageUtil get() {
      return Preconditions.checkNotNull(appComponent.imageUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplianceRepoProvider implements Provider<ApplianceRepo> {
    private final AppComponent appComponent;

    ApplianceRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApplianceRepo get() {
      return Preconditions.checkNotNull(appComponent.applianceRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Named after the accessor it calls, appointmentNewRepo, but it supplies the AppointmentsRepo
   * type the presenter asks for.
   */
  private static class AppointmentNewRepoProvider implements Provider<AppointmentsRepo> {
    private final AppComponent appComponent;

    AppointmentNewRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsRepo get() {
      return Preconditions.checkNotNull(appComponent.appointmentNewRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageManagerProvider implements Provider<StorageManager> {
    private final AppComponent appComponent;

    StorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StorageManager get() {
      return Preconditions.checkNotNull(appComponent.storageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
