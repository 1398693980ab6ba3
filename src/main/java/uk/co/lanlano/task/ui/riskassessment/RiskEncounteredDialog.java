/*
 * Shows a dialog with proceed, abort and call buttons and reports the user's choice to a Callback
 * set by the host. On creation it injects ConfigDao and reads the first CONTACT_RISK_ASSESSMENT
 * config list on an io thread, keeping the first entry's value as the number to call. Each button
 * passes the choice to the callback and dismisses the dialog. While no callback is set, the
 * buttons do nothing. The call button also waits until a non-empty number has arrived.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.network.task.model.Config;

public class RiskEncounteredDialog extends BaseDialogFragment {

    private Unbinder unbinder;
    private Callback callback;
    /**
     * volatile because the io-thread subscriber writes it while the click handlers read it on the
     * main thread. It stays null if the config list is empty or the load fails.
     */
    private volatile String number;
    private Disposable disposable;

    @Inject
    ConfigDao configDao;

    public static RiskEncounteredDialog newInstance() {
        return new RiskEncounteredDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the subscription below, which uses configDao.
        getAppComponent().inject(this);
        disposable = configDao
                .getByType("CONTACT_RISK_ASSESSMENT")
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Config>>() {
                               @Override
                               public void accept(List<Config> configs) throws Exception {
                                   if(configs.size() > 0) {
                                       number = configs.get(0).value;
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diaglog_risk_encountered, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels the config load if it is still pending, so number is not written after
        // the dialog is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.proceed)
    public void onProceedClicked() {
        // With no callback set, the click is ignored and the dialog stays open.
        if (callback != null) {
            callback.onProceed();
            dismiss();
        }
    }

    @OnClick(R.id.abort)
    public void onAbortClicked() {
        if (callback != null) {
            callback.onAbort();
            dismiss();
        }
    }

    @OnClick(R.id.call)
    public void onCall() {
        // Until the config value arrives, or when that value is empty, tapping call does nothing
        // and the dialog stays open.
        if(callback != null && number != null && !number.isEmpty()) {
            callback.onCall(number);
            dismiss();
        }
    }

    public interface Callback {
        void onProceed();

        void onAbort();

        void onCall(String number);
    }
}
