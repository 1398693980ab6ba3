/*
 * Produces Smets2MvpPresenter instances for the injector. get resolves each of the five dependency
 * providers, passes the results together with the module to providePresenter, and rejects a null
 * result. create and the constructor only store the module and the providers, and no work happens
 * until get. Each get call asks every provider again and calls providePresenter again, so this
 * class keeps no instance of its own.
 */
package uk.co.lanlano.task.ui.smets2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class Smets2Module_ProvidePresenterFactory implements Factory<Smets2MvpPresenter> {
  private final Smets2Module module;

  private final Provider<Smets2Repo> smets2RepoProvider;

  private final Provider<Smets2RequestRepo> smets2RequestRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public Smets2Module_ProvidePresenterFactory(Smets2Module module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.smets2RepoProvider = smets2RepoProvider;
    this.smets2RequestRepoProvider = smets2RequestRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public Smets2MvpPresenter get() {
    // Delegates to the static path, so code that holds only the providers can get the same result
    // without an instance of this class.
    return provideInstance(module, smets2RepoProvider, smets2RequestRepoProvider, storageManagerProvider, appointmentsRepoProvider, connectivityManagerProvider);
  }

  public static Smets2MvpPresenter provideInstance(Smets2Module module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // The providers are called left to right in this order: Smets2Repo, Smets2RequestRepo,
    // StorageManager, AppointmentsRepo, then ConnectivityManager. Any provider that throws stops
    // creation before providePresenter runs.
    return proxyProvidePresenter(module, smets2RepoProvider.get(), smets2RequestRepoProvider.get(), storageManagerProvider.get(), appointmentsRepoProvider.get(), connectivityManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling them.
   */
  public static Smets2Module_ProvidePresenterFactory create(Smets2Module module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new Smets2Module_ProvidePresenterFactory(module, smets2RepoProvider, smets2RequestRepoProvider, storageManagerProvider, appointmentsRepoProvider, connectivityManagerProvider);
  }

  public static Smets2MvpPresenter proxyProvidePresenter(Smets2Module instance,
      Smets2Repo smets2Repo, Smets2RequestRepo smets2RequestRepo, StorageManager storageManager,
      AppointmentsRepo appointmentsRepo, ConnectivityManager connectivityManager) {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if
    // providePresenter returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(smets2Repo, smets2RequestRepo, storageManager, appointmentsRepo, connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
