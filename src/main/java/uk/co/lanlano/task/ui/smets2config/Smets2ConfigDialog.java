/*
 * Shows a dialog of yes/no radio questions about SMETS2 equipment for one appointment and forwards
 * each answer to the presenter. onCreate builds the component with the appointment id from the
 * arguments, injects the presenter and starts it. onCreateView binds the views and attaches radio
 * listeners that report answers and also show or hide the dependent questions. Pressing save goes
 * to the presenter, which calls proceed to dismiss the dialog and notify the caller's callback.
 */
package uk.co.lanlano.task.ui.smets2config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseDialogFragmentNew;
import uk.co.lanlano.task.R;

public class Smets2ConfigDialog extends BaseDialogFragmentNew implements Smets2ConfigView {

    public interface DialogCallback {
        void onSave();
    }

    public static final String APPOINTMENT_ID = "appointment_id";

    @Inject Smets2ConfigMvpPresenter presenter;
    @BindView(R.id.decomGroup) ViewGroup decomGroup;
    @BindView(R.id.smets2InPlace) RadioGroup smets2InPlaceView;
    @BindView(R.id.decom) RadioGroup decomView;
    @BindView(R.id.replaceCommsGroup) ViewGroup replaceCommsGroup;
    @BindView(R.id.replaceComms) RadioGroup replaceCommsView;
    @BindView(R.id.type2Device) RadioGroup type2DeviceView;

    private Unbinder binder;
    private DialogCallback callback;

    /**
     * Use this factory so the appointment id is stored in the fragment arguments, which onCreate
     * reads back.
     */
    public static Smets2ConfigDialog newInstance(String appointmentId) {
        Bundle args = new Bundle();
        args.putString(APPOINTMENT_ID,appointmentId);

        Smets2ConfigDialog fragment = new Smets2ConfigDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance, since they are read here without any null
        // check.
        String appointmentId = getArguments().getString(APPOINTMENT_ID);
        DaggerSmets2ConfigComponent.builder()
                .appComponent(getAppComponent())
                .smets2ConfigModule(new Smets2ConfigModule(this, appointmentId))
                .build()
                .inject(this);

        // start is called before onCreateView, so the bound view fields are still null at this
        // point.
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_smets2_config, container, false);
        // The Unbinder is kept so onDestroy can clear the bindings.
        binder = ButterKnife.bind(this, view);
        // Must come after binding, because the listeners are attached to the bound RadioGroups.
        initializeOptionsListener();
        return view;
    }

    @Override
    public void onDestroy() {
        // Nulls the bound view fields and removes the save click listener set by the binding.
        binder.unbind();
        super.onDestroy();
    }

    @Override
    public void proceed() {
        // Requires setCallback to have been called earlier, and the callback runs after the dialog
        // has been dismissed.
        dismiss();
        callback.onSave();
    }

    private void initializeOptionsListener() {
        // Checked ids other than the two listed are ignored, for example -1 when the group is
        // cleared.
        type2DeviceView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.type2DeviceNo:
                    presenter.deviceType2Required(false);
                    break;
                case R.id.type2DeviceYes:
                    presenter.deviceType2Required(true);
                    break;
            }
        });

        // Answering No hides both follow-up groups. Answering Yes shows only the decommission
        // question and leaves the replace-comms group as the decom answer last set it.
        smets2InPlaceView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.smets2InPlaceNo:
                    presenter.smets2InPlace(false);
                    decomGroup.setVisibility(View.GONE);
                    replaceCommsGroup.setVisibility(View.GONE);
                    break;
                case R.id.smets2InPlaceYes:
                    presenter.smets2InPlace(true);
                    decomGroup.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // The replace-comms question is shown only after a Yes to decommissioning and is hidden
        // again on No.
        decomView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.decomNo:
                    presenter.decomDevices(false);
                    replaceCommsGroup.setVisibility(View.GONE);
                    break;
                case R.id.decomYes:
                    presenter.decomDevices(true);
                    replaceCommsGroup.setVisibility(View.VISIBLE);
                    break;
            }
        });

        replaceCommsView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.replaceCommsNo:
                    presenter.replaceCommsHub(false);
                    break;
                case R.id.replaceCommsYes:
                    presenter.replaceCommsHub(true);
                    break;
            }
        });
    }

    /**
     * Wired by the view binding through a debouncing click listener.
     */
    @OnClick(R.id.save)
    public void onSave() {
        presenter.onSave();
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
