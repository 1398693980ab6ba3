/*
 * Wires the rota screen together. The builder requires both a RotaModule and an AppComponent;
 * initialize then builds a provider chain that takes RotaRepo from the AppComponent and passes it
 * to the module's presenter factory. inject sets the activity's presenter field from that chain.
 * The presenter provider is wrapped in DoubleCheck, so each component instance creates one
 * presenter and returns that same one on every later get.
 */
package uk.co.lanlano.task.ui.rota;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.RotaRepo;

public final class DaggerRotaComponent implements RotaComponent {
  private AppComponentRotaRepoProvider rotaRepoProvider;

  private Provider<RotaPresenter> provideRotaPresenterProvider;

  private DaggerRotaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The repository is not fetched here; it is looked up only when the presenter is first
    // requested.
    this.rotaRepoProvider = new AppComponentRotaRepoProvider(builder.appComponent);
    this.provideRotaPresenterProvider =
        DoubleCheck.provider(
            RotaModule_ProvideRotaPresenterFactory.create(builder.rotaModule, rotaRepoProvider));
  }

  @Override
  public void inject(RotaActivity activity) {
    injectRotaActivity(activity);
  }

  private RotaActivity injectRotaActivity(RotaActivity instance) {
    // The first call creates the presenter, and later injections through this same component reuse
    // it.
    RotaActivity_MembersInjector.injectPresenter(instance, provideRotaPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RotaModule rotaModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are mandatory: a missing one fails here, naming the class, rather than
     * later during injection.
     */
    public RotaComponent build() {
      if (rotaModule == null) {
        throw new IllegalStateException(RotaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRotaComponent(this);
    }

    public Builder rotaModule(RotaModule rotaModule) {
      // Null is rejected as soon as it is set.
      this.rotaModule = Preconditions.checkNotNull(rotaModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentRotaRepoProvider implements Provider<RotaRepo> {
    private final AppComponent appComponent;

    AppComponentRotaRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RotaRepo get() {
      // A null repository from AppComponent throws here instead of reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.rotaRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
