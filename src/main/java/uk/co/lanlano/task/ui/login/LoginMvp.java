/*
 * Contract between the login screen and its presenter: the presenter drives lifecycle and login,
 * and the view shows the outcomes.
 */
package uk.co.lanlano.task.ui.login;

public interface LoginMvp {

    interface Presenter {
        void login();

        void start();

        void stop();
    }

    interface View {
        void signInToAccount();

        void loginSuccess();

        void showStatus(String status);
    }
}
