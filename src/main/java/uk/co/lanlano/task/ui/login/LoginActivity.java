/*
 * The launcher. The presenter checks for a stored token on start and, when there is one, goes
 * straight on to the appointments. Otherwise the user taps sign in; when Google needs the user to
 * pick an account, the account chooser opens and, once an account is chosen, the login runs again.
 */
package uk.co.lanlano.task.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

public class LoginActivity extends BaseActivity implements LoginMvp.View {

    static final int RC_SIGN_IN = 9001;

    @BindView(R.id.status)
    TextView statusView;

    @Inject
    LoginMvp.Presenter presenter;
    @Inject
    GoogleApiClient googleApiClient;
    @Inject
    TaskApi taskApi;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions end for good here; it is not started again.
        presenter.stop();
        super.onDestroy();
    }

    @OnClick(R.id.signIn)
    void signInClicked() {
        presenter.login();
    }

    @Override
    public void signInToAccount() {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The chosen account is remembered by the sign-in API, so the login's silent sign-in
            // now succeeds with it.
            if (resultCode == Activity.RESULT_OK
                    && Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess()) {
                presenter.login();
            } else {
                showStatus(LoginPresenter.COULD_NOT_SIGN_IN);
            }
        }
    }

    @Override
    public void loginSuccess() {
        startActivity(AppointmentsActivity.getStartIntent(this));
        finish();
    }

    @Override
    public void showStatus(String status) {
        statusView.setText(status);
    }
}
