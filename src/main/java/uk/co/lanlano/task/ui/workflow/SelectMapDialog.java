/*
 * Lets the user choose between the Foresight and SMS options for one appointment and saves the
 * choice. onCreate loads the appointment and two validation config lists in the background, and
 * the appointment's current map marks which option is already chosen. A click runs setValidation,
 * which does four things in order: it copies each config's pattern onto the matching serial form
 * answer, stores the map on the appointment, writes the matching id into the mpid answer, and
 * finally posts a MapChangedEvent and closes the dialog. View bindings and all subscriptions are
 * released in onDestroyView.
 */
package uk.co.lanlano.task.ui.workflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.event.MapChangedEvent;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.ui.appointments.model.Appointment;

public class SelectMapDialog extends BaseDialogFragment {
  private static final String APPOINTMENT_ID = "appointment_id";
  private static final String ALLOW_CANCEL = "allow_cancel";
  /**
   * Key of the form question whose answer is set to getMpid's result once a map is chosen.
   */
  private static final String MPID_QUESTION_KEY = "comms_mpid";

  /**
   * setButtonsVisibility and getMpid switch on these exact strings. Any other map value leaves the
   * buttons unchanged and gives an empty mpid.
   */
  public static final String FORESIGHT = "Foresight";
  public static final String SMS = "SMS";

  /**
   * Question keys of the serial answers. getQuestionKey resolves each validation config key to one
   * of these four.
   */
  private static final String GAS_SERIAL = "gas_new_serial";
  private static final String ELEC_SERIAL = "elec_new_serial";
  private static final String HUB_SERIAL = "comms_hub_serial";
  private static final String IHD_SERIAL = "comms_ihd_serial";

  /**
   * Foresight config keys. For example, gas_foresight and gas_sms both resolve to gas_new_serial,
   * so the two options target the same answers, each with its own pattern.
   */
  private static final String FORESIGHT_GAS_VALIDATION = "gas_foresight";
  private static final String FORESIGHT_ELEC_VALIDATION = "elec_foresight";
  private static final String FORESIGHT_HUB_VALIDATION = "hub_foresight";
  private static final String FORESIGHT_IHD_VALIDATION = "ihd_foresight";

  private static final String SMS_GAS_VALIDATION = "gas_sms";
  private static final String SMS_ELEC_VALIDATION = "elec_sms";
  private static final String SMS_HUB_VALIDATION = "hub_sms";
  private static final String SMS_IHD_VALIDATION = "ihd_sms";

  /**
   * Holds every load and save started here, so that onDestroyView can dispose all of them at once.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @Inject FormAnswersDao formAnswersDao;
  @Inject AppointmentsDao appointmentsDao;
  @Inject Bus bus;
  @Inject ConfigDao configDao;

  private Appointment appointment;
  private String appointmentId;
  private boolean allowCancel;
  /**
   * Both lists start empty and are refilled whenever configDao emits. The button handlers read
   * them as they stand at click time.
   */
  private List<Config> configsSms;
  private List<Config> configsForesight;
  private Unbinder bind;

  @BindView(R.id.selectSms) Button selectSmsView;
  @BindView(R.id.selectedSms) ImageView selectedSmsView;
  @BindView(R.id.selectForesight) Button selectForesightView;
  @BindView(R.id.selectedForesight) ImageView selectedForesightView;

  public static SelectMapDialog newInstance(String appointmentId, boolean allowCancel) {
    Bundle bundle = new Bundle();
    bundle.putString(APPOINTMENT_ID, appointmentId);
    bundle.putBoolean(ALLOW_CANCEL, allowCancel);

    SelectMapDialog fragment = new SelectMapDialog();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before the subscriptions below, because they use the injected DAOs.
    getAppComponent().inject(this);

    // retrieve data
    this.appointmentId = getArguments().getString(APPOINTMENT_ID);
    // Only read later, in onCreateView, where it is passed to setCancelable.
    this.allowCancel = getArguments().getBoolean(ALLOW_CANCEL);
    this.configsSms = new ArrayList<>();
    this.configsForesight = new ArrayList<>();

    // Calling clear before addAll means a repeated emission replaces the list rather than
    // appending to it.
    disposables.add(configDao.getByType("SMS_SERIAL_VALIDATION")
        .subscribeOn(Schedulers.io())
        .subscribe(configs -> {
          configsSms.clear();
          configsSms.addAll(configs);
        }, Timber::e));

    disposables.add(configDao.getByType("FORESIGHT_SERIAL_VALIDATION")
        .subscribeOn(Schedulers.io())
        .subscribe(configs -> {
          configsForesight.clear();
          configsForesight.addAll(configs);
        }, Timber::e));

    // Observed on the main thread because the result changes button visibility.
    disposables.add(appointmentsDao.get(appointmentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(appointment -> {
          this.appointment = appointment;

          setButtonsVisibility(appointment.map);
        }, Timber::e));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_map_select, container, false);

    bind = ButterKnife.bind(this, view);

    // With allowCancel false, the back key and outside taps do nothing, so the dialog closes only
    // through dismiss after a successful save.
    setCancelable(allowCancel);

    return view;
  }

  @Override
  public void onDestroyView() {
    // Disposing the subscriptions here means no pending main-thread callback later touches the
    // views that unbind has just nulled.
    bind.unbind();
    disposables.clear();

    super.onDestroyView();
  }

  /**
   * Swaps the chosen option's button for its selected marker. For example, map "SMS" hides
   * selectSms and shows selectedSms, while the Foresight button stays clickable. A null or unknown
   * map changes nothing.
   */
  private void setButtonsVisibility(String map) {
    if (null == map) return;

    switch (map) {
      case FORESIGHT:
        selectForesightView.setVisibility(View.GONE);
        selectedForesightView.setVisibility(View.VISIBLE);
        break;
      case SMS:
        selectSmsView.setVisibility(View.GONE);
        selectedSmsView.setVisibility(View.VISIBLE);
        break;
    }
  }

  @OnClick(R.id.selectSms)
  public void onSmsSelected() {
    setValidation(configsSms, SMS);
  }

  @OnClick(R.id.selectForesight)
  public void onForesightSelected() {
    setValidation(configsForesight, FORESIGHT);
  }

  /**
   * For each config, this reads the answer for the config's question key, takes its first value
   * and saves the config value as that answer's pattern. toList waits for all of them; only then
   * are the appointment's map and the mpid answer written. Any error goes to Timber and leaves the
   * dialog open.
   */
  private void setValidation(List<Config> configs, String map) {
    disposables.add(
        Observable.fromIterable(configs)
            .subscribeOn(Schedulers.io())
            .flatMapMaybe(config -> formAnswersDao.getOrDefault(appointmentId, getQuestionKey(config.key))
                .firstOrError()
                .filter(answer -> answer.id != null)
                .doOnSuccess(answer -> {
                  Timber.v("Config = " + config.key + " - " + config.value);

                  answer.validationRegEx = config.value;
                  answer.validationMessage = "Invalid serial - Check that serial is correct and that all meters are from the same MAP";

                  formAnswersDao.update(answer);
                }))
            .toList()
            .doOnSuccess(answers -> {
              appointment.map = map;

              appointmentsDao.update(appointment);

              Timber.v("Appointment map updated to: " + appointment.map);
            })
            .flatMap(answers -> formAnswersDao
                .get(appointmentId, MPID_QUESTION_KEY)
                .firstOrError()
                .doOnSuccess(answer -> {
                  answer.answer = getMpid(map);

                  formAnswersDao.update(answer);

                  Timber.v("Saved mpid question - " + getMpid(map));
                }))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(answer -> {
              // notifies listeners on the changes done
              bus.post(new MapChangedEvent(map));
              dismiss();
            }, Timber::e));
  }

  /**
   * Maps a validation config key to the serial question it applies to. Both option sets share the
   * same four questions.
   */
  private String getQuestionKey(String key) {
    String questionKey;

    switch (key) {
      case SMS_GAS_VALIDATION:
        questionKey = GAS_SERIAL;
        break;
      case SMS_HUB_VALIDATION:
        questionKey = HUB_SERIAL;
        break;
      case SMS_ELEC_VALIDATION:
        questionKey = ELEC_SERIAL;
        break;
      case SMS_IHD_VALIDATION:
        questionKey = IHD_SERIAL;
        break;
      case FORESIGHT_GAS_VALIDATION:
        questionKey = GAS_SERIAL;
        break;
      case FORESIGHT_HUB_VALIDATION:
        questionKey = HUB_SERIAL;
        break;
      case FORESIGHT_IHD_VALIDATION:
        questionKey = IHD_SERIAL;
        break;
      case FORESIGHT_ELEC_VALIDATION:
        questionKey = ELEC_SERIAL;
        break;
      default:
        questionKey = "";
    }

    return questionKey;
  }

  /**
   * Gives the value written into the mpid answer: FORESIGHT gives "UTF", SMS gives "ECA", and
   * anything else gives an empty string.
   */
  private String getMpid(String map) {
    String mapId;

    switch (map) {
      case FORESIGHT:
        mapId = "UTF";
        break;
      case SMS:
        mapId = "ECA";
        break;
      default:
        mapId = "";
    }

    Timber.d("MapID " + mapId);

    return mapId;
  }
}
