/*
 * Asks the user to call the skip-validation contact or to skip validation. The contact number is
 * the first config of type CONTACT_SKIP_VALIDATION; Call hands it to the callback, Skip calls
 * onSkip, and both close the dialog.
 */
package uk.co.lanlano.task.ui.skipvalidation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.network.task.model.Config;

public class SkipValidationDialog extends BaseDialogFragment {

    @Inject
    ConfigDao configDao;

    private SkipValidationCallback callback;
    /**
     * Stays null until the config read returns a row.
     */
    private volatile String number;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static SkipValidationDialog newInstance() {
        return new SkipValidationDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        disposables.add(configDao.getByType(Config.CONTACT_SKIP_VALIDATION)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe(configs -> {
                    if (configs.size() > 0) {
                        number = configs.get(0).value;
                    }
                }, Timber::e));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_skip_validation, container, false);
        view.findViewById(R.id.call).setOnClickListener(v -> onCallClicked());
        view.findViewById(R.id.skip).setOnClickListener(v -> onSkipClicked());
        return view;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void setCallback(SkipValidationCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a number (not read yet, or none configured) the click is ignored and the dialog
     * stays open.
     */
    void onCallClicked() {
        if (callback != null && number != null && !number.isEmpty()) {
            callback.onCall(number);
            dismiss();
        }
    }

    void onSkipClicked() {
        if (callback != null) {
            callback.onSkip();
        }
        dismiss();
    }
}
