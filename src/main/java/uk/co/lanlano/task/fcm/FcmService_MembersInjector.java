/*
 * Dagger members injector for FcmService. It holds one Provider per @Inject field. When
 * injectMembers is called with a service, it pulls a value from each provider and assigns it to
 * the matching field. The static inject methods each set one field and can be used on their own.
 * create is a static factory that takes the same arguments as the constructor.
 */
package uk.co.lanlano.task.fcm;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.database.Util.PostDatabaseHelper;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  /**
   * Nine providers, one per injected field of FcmService, are stored as given and queried again on
   * every injection.
   */
  private final Provider<PostDatabaseHelper> postDatabaseHelperProvider;

  private final Provider<PicturesRepo> picturesRepoProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<Smets2Repo> smets2RepoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  /**
   * Arguments are positional. Each provider type appears only once, so passing two in the wrong
   * places fails to compile instead of wiring the wrong object.
   */
  public FcmService_MembersInjector(Provider<PostDatabaseHelper> postDatabaseHelperProvider,
      Provider<PicturesRepo> picturesRepoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider, Provider<Bus> busProvider,
      Provider<StorageManager> storageManagerProvider, Provider<StockRepo> stockRepoProvider,
      Provider<Smets2Repo> smets2RepoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider) {
    this.postDatabaseHelperProvider = postDatabaseHelperProvider;
    this.picturesRepoProvider = picturesRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.techUpdatesRepoProvider = techUpdatesRepoProvider;
    this.busProvider = busProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.smets2RepoProvider = smets2RepoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
  }

  /**
   * Static factory returning a new injector from the same nine providers.
   */
  public static MembersInjector<FcmService> create(
      Provider<PostDatabaseHelper> postDatabaseHelperProvider,
      Provider<PicturesRepo> picturesRepoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider, Provider<Bus> busProvider,
      Provider<StorageManager> storageManagerProvider, Provider<StockRepo> stockRepoProvider,
      Provider<Smets2Repo> smets2RepoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider) {
    return new FcmService_MembersInjector(postDatabaseHelperProvider, picturesRepoProvider,
        syncManagerProvider, techUpdatesRepoProvider, busProvider, storageManagerProvider,
        stockRepoProvider, smets2RepoProvider, appointmentsRepoProvider);
  }

  /**
   * Calls get once on every provider per instance, in field order. Whether each call returns a new
   * object or a shared one depends on the binding's scope in the component, not on this class.
   */
  @Override
  public void injectMembers(FcmService instance) {
    injectPostDatabaseHelper(instance, postDatabaseHelperProvider.get());
    injectPicturesRepo(instance, picturesRepoProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectTechUpdatesRepo(instance, techUpdatesRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectStockRepo(instance, stockRepoProvider.get());
    injectSmets2Repo(instance, smets2RepoProvider.get());
    injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
  }

  public static void injectPostDatabaseHelper(FcmService instance,
      PostDatabaseHelper postDatabaseHelper) {
    instance.postDatabaseHelper = postDatabaseHelper;
  }

  public static void injectPicturesRepo(FcmService instance, PicturesRepo picturesRepo) {
    instance.picturesRepo = picturesRepo;
  }

  public static void injectSyncManager(FcmService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectTechUpdatesRepo(FcmService instance,
      TechnicalUpdatesRepository techUpdatesRepo) {
    instance.techUpdatesRepo = techUpdatesRepo;
  }

  /**
   * The service posts its Lock and Unlock events on the Bus set here, so it must be the same bus
   * the activities subscribe to.
   */
  public static void injectBus(FcmService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectStorageManager(FcmService instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectStockRepo(FcmService instance, StockRepo stockRepo) {
    instance.stockRepo = stockRepo;
  }

  public static void injectSmets2Repo(FcmService instance, Smets2Repo smets2Repo) {
    instance.smets2Repo = smets2Repo;
  }

  public static void injectAppointmentsRepo(FcmService instance, AppointmentsRepo appointmentsRepo) {
    instance.appointmentsRepo = appointmentsRepo;
  }
}
