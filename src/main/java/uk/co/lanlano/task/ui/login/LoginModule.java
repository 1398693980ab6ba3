/*
 * Supplies the login presenter, built from the view given to the constructor plus five
 * dependencies that the component resolves.
 */
package uk.co.lanlano.task.ui.login;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.util.PerActivity;

@Module
class LoginModule {

    private LoginMvp.View view;

    LoginModule(LoginMvp.View view) {
        this.view = view;
    }

    /**
     * Scoped per activity, so one component returns the same presenter. The argument order differs
     * from the LoginPresenter constructor, which takes taskApi before googleApiClient.
     */
    @PerActivity
    @Provides
    LoginMvp.Presenter providePresenter(GoogleApiClient googleApiClient,
                                        TaskApi taskApi,
                                        StorageManager storageManager,
                                        AuthHelper authHelper,
                                        SyncManager syncManager) {
        return new LoginPresenter(view, taskApi, googleApiClient, storageManager, authHelper, syncManager);
    }
}
