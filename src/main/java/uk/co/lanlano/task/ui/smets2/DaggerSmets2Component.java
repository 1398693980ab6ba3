/*
 * Builds the object graph for Smets2CommsDialog. The Builder requires a Smets2Module and an
 * AppComponent; initialize turns five AppComponent getters into providers and hands them, with the
 * module, to the presenter factory. inject then assigns the dialog's presenter field from that
 * memoised provider, so the AppComponent getters are reached only through the presenter factory.
 */
package uk.co.lanlano.task.ui.smets2;

import android.net.ConnectivityManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.storage.StorageManager;

/**
 * Component for the comms dialog; it takes the repos, storage and connectivity manager from
 * AppComponent and builds one presenter per component instance.
 */
public final class DaggerSmets2Component implements Smets2Component {
  /**
   * Each provider keeps the AppComponent, not a value, and calls its getter on every get().
   */
  private Smets2RepoProvider smets2RepoProvider;

  private Smets2RequestRepoProvider smets2RequestRepoProvider;

  private StorageManagerProvider storageManagerProvider;

  private AppointmentNewRepoProvider appointmentNewRepoProvider;

  private ConnectivityManagerProvider connectivityManagerProvider;

  /**
   * Declared as the Provider interface; the object stored in it is the DoubleCheck wrapper.
   */
  private Provider<Smets2MvpPresenter> providePresenterProvider;

  /**
   * Only build reaches this constructor, after both builder fields have been checked for null.
   */
  private DaggerSmets2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * builder.smets2Module and builder.appComponent are known to be non-null here because build
   * checked them.
   */
  private void initialize(final Builder builder) {
    this.smets2RepoProvider = new Smets2RepoProvider(builder.appComponent);
    this.smets2RequestRepoProvider = new Smets2RequestRepoProvider(builder.appComponent);
    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);
    this.appointmentNewRepoProvider = new AppointmentNewRepoProvider(builder.appComponent);
    this.connectivityManagerProvider = new ConnectivityManagerProvider(builder.appComponent);
    // DoubleCheck memoises the factory, so every get() on this component returns the same
    // presenter, matching its @PerActivity scope.
    this.providePresenterProvider =
        DoubleCheck.provider(
            Smets2Module_ProvidePresenterFactory.create(
                builder.smets2Module,
                smets2RepoProvider,
                smets2RequestRepoProvider,
                storageManagerProvider,
                appointmentNewRepoProvider,
                connectivityManagerProvider));
  }

  @Override
  public void inject(Smets2CommsDialog fragment) {
    // The presenter is fetched at inject time; the dialog returned by the helper is not used.
    injectSmets2CommsDialog(fragment);
  }

  private Smets2CommsDialog injectSmets2CommsDialog(Smets2CommsDialog instance) {
    Smets2CommsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private Smets2Module smets2Module;

    private AppComponent appComponent;

    private Builder() {}

    public Smets2Component build() {
      // Forgetting to call smets2Module(...) fails here, with an IllegalStateException naming the
      // module class.
      if (smets2Module == null) {
        throw new IllegalStateException(Smets2Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmets2Component(this);
    }

    public Builder smets2Module(Smets2Module smets2Module) {
      // checkNotNull throws NullPointerException at once, so a null module fails here rather than
      // at build.
      this.smets2Module = Preconditions.checkNotNull(smets2Module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as the module: null is rejected in the setter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The five nested providers share one pattern: each forwards to a single AppComponent getter and
   * turns a null result into a NullPointerException carrying the message below.
   */
  private static class Smets2RepoProvider implements Provider<Smets2Repo> {
    private final AppComponent appComponent;

    Smets2RepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Smets2Repo get() {
      // A null from smets2Repo() surfaces on get(), not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.smets2Repo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Smets2RequestRepoProvider implements Provider<Smets2RequestRepo> {
    private final AppComponent appComponent;

    Smets2RequestRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Smets2RequestRepo get() {
      return Preconditions.checkNotNull(
          appComponent.smets2RequestRepo(),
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

  /**
   * Calls appointmentNewRepo() on the AppComponent and provides the result as an AppointmentsRepo.
   */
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
   * ConnectivityManager also comes from the AppComponent, so this component needs no Context.
   */
  private static class ConnectivityManagerProvider implements Provider<ConnectivityManager> {
    private final AppComponent appComponent;

    ConnectivityManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityManager get() {
      return Preconditions.checkNotNull(
          appComponent.connectivityManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
