/*
 * Builds a StockApi from an OkHttpClient: get resolves the client provider and passes the client
 * to AppModule.provideStockApi through the static helpers. The factory stores only the module and
 * the client provider.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.network.stock.StockApi;

public final class AppModule_ProvideStockApiFactory implements Factory<StockApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideStockApiFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public StockApi get() {
    return provideInstance(module, clientProvider);
  }

  public static StockApi provideInstance(AppModule module, Provider<OkHttpClient> clientProvider) {
    // The client is fetched from its provider on each call, before the module method runs; this
    // class does not reuse a client from an earlier call.
    return proxyProvideStockApi(module, clientProvider.get());
  }

  public static AppModule_ProvideStockApiFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideStockApiFactory(module, clientProvider);
  }

  public static StockApi proxyProvideStockApi(AppModule instance, OkHttpClient client) {
    // Throws NullPointerException with this message if provideStockApi returns null.
    return Preconditions.checkNotNull(instance.provideStockApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
