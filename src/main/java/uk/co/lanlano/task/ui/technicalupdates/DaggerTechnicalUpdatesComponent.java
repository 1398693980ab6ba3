/*
 * Wires the technical updates screen. A Builder collects the screen's module and the app-wide
 * component, and build() checks that both were set. initialize() then chains a repository
 * provider, backed by the app component, into a cached presenter provider. inject() writes that
 * presenter into the activity's field. Because of the cache, every inject through one component
 * instance receives the same presenter.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;

public final class DaggerTechnicalUpdatesComponent implements TechnicalUpdatesComponent {

    private TechUpdatesRepoProvider techUpdatesRepoProvider;
    private Provider<TechnicalUpdatesMvp.Presenter> providePresenterProvider;

    private DaggerTechnicalUpdatesComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.techUpdatesRepoProvider = new TechUpdatesRepoProvider(builder.appComponent);
        // DoubleCheck keeps the first presenter built, so repeated gets on this component share
        // one presenter, matching the per-activity scope.
        this.providePresenterProvider =
                DoubleCheck.provider(
                        TechnicalUpdatesModule_ProvidePresenterFactory.create(
                                builder.technicalUpdatesModule, techUpdatesRepoProvider));
    }

    @Override
    public void inject(TechnicalUpdatesActivity activity) {
        injectTechnicalUpdatesActivity(activity);
    }

    /**
     * Only the presenter field is set here; the activity's view fields are bound separately by its
     * view binding.
     */
    private TechnicalUpdatesActivity injectTechnicalUpdatesActivity(
            TechnicalUpdatesActivity instance) {
        TechnicalUpdatesActivity_MembersInjector.injectPresenter(
                instance, providePresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private TechnicalUpdatesModule technicalUpdatesModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both parts are required. A missing one throws IllegalStateException naming its type at
         * build time, instead of failing later during injection.
         */
        public TechnicalUpdatesComponent build() {
            if (technicalUpdatesModule == null) {
                throw new IllegalStateException(TechnicalUpdatesModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTechnicalUpdatesComponent(this);
        }

        /**
         * A null module is rejected immediately, so build() can only fail for a setter that was
         * never called.
         */
        public Builder technicalUpdatesModule(TechnicalUpdatesModule technicalUpdatesModule) {
            this.technicalUpdatesModule = Preconditions.checkNotNull(technicalUpdatesModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the app component's techUpdatesRepo() into a Provider. It calls that method on every
     * get().
     */
    private static class TechUpdatesRepoProvider implements Provider<TechnicalUpdatesRepository> {

        private final AppComponent appComponent;

        TechUpdatesRepoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TechnicalUpdatesRepository get() {
            // A null repository from the app component throws here with this message, rather than
            // reaching the presenter.
            return Preconditions.checkNotNull(
                    appComponent.techUpdatesRepo(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
