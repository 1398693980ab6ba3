/*
 * Builds the login screen's object graph. A Builder collects a LoginModule and an AppComponent,
 * and construction wires providers that fetch each shared dependency from the AppComponent on
 * every get. The presenter provider is wrapped in DoubleCheck, so one component creates the
 * presenter once and reuses it for every inject call. inject sets the activity's presenter, Google
 * API client and Task API fields through the static setters of LoginActivity_MembersInjector, and
 * it reads the last two straight from the AppComponent.
 */
package uk.co.lanlano.task.ui.login;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Cached presenter provider: the first get builds a LoginPresenter through LoginModule, and
   * every later get returns that same instance.
   */
  private Provider<LoginMvp.Presenter> providePresenterProvider;

  private GoogleApiClientProvider googleApiClientProvider;

  private TaskApiProvider taskApiProvider;

  private StorageManagerProvider storageManagerProvider;

  private AuthHelperProvider authHelperProvider;

  private SyncManagerProvider syncManagerProvider;

  /**
   * Kept for injectLoginActivity, which reads googleApiClient and taskApi directly instead of
   * going through the provider fields.
   */
  private AppComponent appComponent;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the five dependency providers must exist before they are handed to the
   * presenter factory below. Each one only stores builder.appComponent, so no AppComponent method
   * is called at this point.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.googleApiClientProvider = new GoogleApiClientProvider(builder.appComponent);

    this.taskApiProvider = new TaskApiProvider(builder.appComponent);

    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);

    this.authHelperProvider = new AuthHelperProvider(builder.appComponent);

    this.syncManagerProvider = new SyncManagerProvider(builder.appComponent);

    // DoubleCheck gives the presenter its per-activity scope; without it, each get would create a
    // new presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                builder.loginModule,
                googleApiClientProvider,
                taskApiProvider,
                storageManagerProvider,
                authHelperProvider,
                syncManagerProvider));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * The null checks turn a null from the AppComponent into an immediate NullPointerException with
   * the given message, rather than leaving a null field in the activity.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    LoginActivity_MembersInjector.injectGoogleApiClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.googleApiClient(),
            "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectTaskApi(
        instance,
        Preconditions.checkNotNull(
            appComponent.taskApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null at once, and build throws IllegalStateException naming the type if
   * either setter was never called.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This provider and the four below call their AppComponent method on every get and return the
   * result without caching, so any reuse depends on AppComponent.
   */
  private static class GoogleApiClientProvider implements Provider<GoogleApiClient> {
    private final AppComponent appComponent;

    GoogleApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GoogleApiClient get() {
      return Preconditions.checkNotNull(
          appComponent.googleApiClient(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TaskApiProvider implements Provider<TaskApi> {
    private final AppComponent appComponent;

    TaskApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaskApi get() {
      return Preconditions.checkNotNull(
          appComponent.taskApi(), "Cannot return null from a non-@Nullable component method");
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

  private static class AuthHelperProvider implements Provider<AuthHelper> {
    private final AppComponent appComponent;

    AuthHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthHelper get() {
      return Preconditions.checkNotNull(
          appComponent.authHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SyncManagerProvider implements Provider<SyncManager> {
    private final AppComponent appComponent;

    SyncManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SyncManager get() {
      return Preconditions.checkNotNull(
          appComponent.syncManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
