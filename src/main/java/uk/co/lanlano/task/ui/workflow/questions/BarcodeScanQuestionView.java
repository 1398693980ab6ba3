/*
 * Shows one form question whose answer is a typed or scanned serial, and keeps the shared
 * FormAnswer in step with it. Typing is debounced, normalised to upper case and validated. For
 * stock-scan questions on a van-stock check, the serial is also looked up in StockRepo on a
 * background stream. That lookup shows errors for missing, quarantined, wrong-contract,
 * wrong-class or mismatched comms hub items. A successful match pushes guid and install-code
 * answers through UpdateAnswer, while a missing item pushes blanks for the same keys.
 * setFormAnswer must run before any typing or scan click, because it sets the answer, the scan
 * listener and the text stream.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.database.model.SimpleFormAnswer;
import uk.co.lanlano.task.database.model.Stock;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class BarcodeScanQuestionView extends BaseQuestionView {

  @BindView(R.id.question)
  TextView questionView;

  @BindView(R.id.answer)
  EditText answerView;

  /**
   * Used only when the item class is 8, to read the appointment's WAN technology synchronously
   * during the stock check.
   */
  private final AppointmentsRepo appointmentsRepo;
  private final StockRepo stockRepo;

  /**
   * When true, stock-scan questions also require the serial to pass the van stock lookup in
   * isOnVan.
   */
  private final boolean checkVanStock;
  /**
   * Contracts a scanned stock item may belong to. A null or empty array accepts any contract.
   */
  private final int[] contractIds;

  /**
   * Receives the extra keyed answers built from a matched stock item, or blank values when the
   * lookup finds nothing.
   */
  private final UpdateAnswer updateAnswerListener;
  private final StockListener stockListener;
  /**
   * Not final: it is set per answer in setFormAnswer, and onScan depends on it.
   */
  private ScanListener scanListener;

  private final String appointmentId;

  /**
   * Called with the question key when the scan button is pressed, so the caller can start a scan
   * for that question and later deliver the result through setAnswer.
   */
  public interface ScanListener {

    void onScan(String key);
  }

  /**
   * Lets the form show or hide a warning question. It is set to true only when a Cellular
   * appointment gets a Cellular+Mesh hub, and to false on an exact match.
   */
  public interface StockListener {

    void setWarningQuestionVisible(boolean visible);
  }


  public BarcodeScanQuestionView(Context context, String appointmentId,
      AppointmentsRepo appointmentsRepo, StockRepo stockRepo, boolean checkVanStock,
      int[] contractIds, UpdateAnswer updateAnswerListener, StockListener stockListener) {
    super(context);
    this.appointmentId = appointmentId;
    this.appointmentsRepo = appointmentsRepo;
    this.stockRepo = stockRepo;
    this.checkVanStock = checkVanStock;
    this.contractIds = contractIds;
    this.updateAnswerListener = updateAnswerListener;
    this.stockListener = stockListener;
  }

  @Override
  void initializeViews(LayoutInflater inflater) {
    // The layout is inflated into this view itself, so ButterKnife.bind below can find question,
    // answer and scan among its children. That is why binding must follow inflation.
    inflater.inflate(R.layout.view_question_barcode_scan, this);
    setOrientation(VERTICAL);
    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Margins are given in pixels, not dp.
    linearLayoutParams.setMargins(40, 10, 40, 10);
    setLayoutParams(linearLayoutParams);

    ButterKnife.bind(this);

  }

  public void setFormAnswer(final FormAnswer formAnswer, AnswerListener answerListener,
      ScanListener scanListener, FormAnswerValidator validator) {
    super.setFormAnswer(formAnswer, answerListener, validator);

    // The stored answer is written into the EditText before the change listener is created. The
    // stream's skip(1) then drops this initial text, so opening a question does not count as an
    // edit.
    questionView.setText(formAnswer.text);
    answerView.setText(formAnswer.answer);
    answerView.setSingleLine();
    this.scanListener = scanListener;
    // A single-line, capitalising text field without suggestions. The visible-password variation
    // also keeps the keyboard from auto-correcting serials.
    answerView.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

    initializeChangeListener();
  }

  /**
   * Text set here goes through the same debounced pipeline as typing, so scanned values are
   * normalised and validated the same way.
   */
  public void setAnswer(String managedDeviceValue) {
    answerView.setText(managedDeviceValue);
  }

  private void initializeChangeListener() {
    // textChanges emits the current text on subscription, which skip(1) discards. Debounce waits
    // for 800 ms of no changes, so only the settled text is processed. Work switches to the main
    // thread because the map step mutates formAnswer and sets error text on views.
    RxTextView.textChanges(answerView)
        .skip(1).debounce(800L, TimeUnit.MILLISECONDS)
        .map(CharSequence::toString)
        .observeOn(AndroidSchedulers.mainThread())
        .map(s -> {
          // Normalises the text, for example " ab-12%cd " becomes "AB-12%CD" and then "AB-12CD".
          // For item class 8 the hyphen is also removed, giving "AB12CD".
          formAnswer.answer = s.trim().toUpperCase().replace("%", "");
          if (formAnswer.itemClass == 8) {
            formAnswer.answer = formAnswer.answer.replace("-", "");
          }
          // Validation runs on the normalised answer, so the regex and stock lookup see the
          // cleaned serial rather than the raw input.
          formAnswer.valid = validateAnswer();
          return formAnswer;
        })
        .subscribe(answer -> {
              // The listener comes from the base class and may be null, in which case the updated
              // answer is kept in formAnswer but not reported.
              if (listener != null) {
                listener.onAnswerChanged(formAnswer);
              }
            },
            Timber::e);
  }

  @Override
  public boolean validateAnswer() {
    // Short-circuit order matters because both checks call setError. The regex check runs only if
    // the mandatory check passed, so a mandatory error is not overwritten by a blank one.
    boolean valid = isMandatoryCheck() && regExCheck();

    if (formAnswer.type == FormQuestion.TYPE_BARCODE_SCAN_STOCK && checkVanStock) {
      // The stock check runs only for stock-scan questions on a van-stock check, and only after
      // the earlier checks passed.
      valid = valid && isOnVan();
    }

    return valid;
  }

  private boolean isMandatoryCheck() {
    // On success the error is cleared with an empty string, so a later check's message is the one
    // left showing.
    boolean valid = validator.validateMandatory(formAnswer);
    String error;
    error = valid ? "" : "This question is mandatory";
    setError(error);
    return valid;
  }

  private boolean regExCheck() {
    boolean valid = validator.validateRegEx(formAnswer);
    String error;
    // The message shown on failure comes from the answer itself and can be changed through
    // setValidationMessage.
    error = valid ? "" : formAnswer.validationMessage;
    setError(error);
    return valid;
  }

  private boolean isOnVan() {
    // An empty answer passes here, leaving emptiness to the mandatory check.
    if (formAnswer.answer == null || formAnswer.answer.isEmpty()) {
      return true;
    }
    // The stock lookup runs asynchronously; until then the answer counts as not valid.
    stockRepo.getBySerial(this.formAnswer.answer)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(this::checkNotEmpty)
        .map(stocks -> stocks.get(0))
        .delay(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter(stock -> checkForErrors(stock))
        .subscribe(stock -> getSmets2Details(stock),
            Timber::e);
    // The result of the async chain reaches the user only through setError and the UpdateAnswer
    // and StockListener callbacks, never through this return value.
    return false;
  }

  private void getSmets2Details(Stock stock) {
    // Item classes 6, 7, 8 and 9 each map the stock's ids to two fixed answer keys, with null
    // values sent as empty strings. Other classes push nothing. The keys must stay identical to
    // those in clearSmets2Details so a failed lookup blanks the same answers.
    switch (formAnswer.itemClass) {
      case 6:
        List<SimpleFormAnswer> simpleFormAnswersGas = new ArrayList<>();
        simpleFormAnswersGas.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_guid",
                stock.getGuid() == null ? "" : stock.getGuid()));
        simpleFormAnswersGas.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_install_code",
                stock.getInstallCode() != null ? stock.getInstallCode() : ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersGas);
        break;
      case 7:
        List<SimpleFormAnswer> simpleFormAnswersElec = new ArrayList<>();
        simpleFormAnswersElec.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "elec_new_guid",
                stock.getGuid() == null ? "" : stock.getGuid()));
        simpleFormAnswersElec.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "elec_new_install_code",
                stock.getInstallCode() != null ? stock.getInstallCode() : ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersElec);
        break;
      case 8:
        // For item class 8 the first key takes the stock's GPF guid instead of an install code,
        // and the second takes the main guid.
        List<SimpleFormAnswer> simpleFormAnswersCommsHub = new ArrayList<>();
        simpleFormAnswersCommsHub.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_gpf_guid",
                stock.getGpfGuid() == null ? "" : stock.getGpfGuid()));
        simpleFormAnswersCommsHub.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_hub_guid",
                stock.getGuid() != null ? stock.getGuid() : ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersCommsHub);
        break;
      case 9:
        List<SimpleFormAnswer> simpleFormAnswersCommsDevice = new ArrayList<>();
        simpleFormAnswersCommsDevice.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_device_to_join_guid",
                stock.getGuid() == null ? "" : stock.getGuid()));
        simpleFormAnswersCommsDevice.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_device_to_join_install_code",
                stock.getInstallCode() != null ? stock.getInstallCode() : ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersCommsDevice);
        break;
      default:
    }
  }

  private boolean checkForErrors(Stock stock) {
    // Checks run in a fixed order and the first failure sets the only error shown. Status 18 is
    // rejected first, then a contract outside contractIds, then an item class mismatch. An answer
    // item class of 0 accepts any stock class.
    if (stock.getStatus() == 18) {
      setError("This asset is quarantined");
      return false;
    } else if (!belongsToContract(stock.getContract())) {
      setError("This asset can't be used for this supplier");
      return false;
    } else if (formAnswer.itemClass != 0
        && stock.getItemClass() != formAnswer.itemClass) {
      setError("Incorrect asset type");
      return false;
    } else if (formAnswer.itemClass == 8) {
      // Only for item class 8 is the appointment fetched, and its WAN technology decides the
      // result through isValidateCommsHub.
      Appointment model = appointmentsRepo.getAppointmentBlocking(appointmentId);
      if (isValidateCommsHub(model, stock)) {
        setError("");
        return true;
      } else {
        setError("Invalid comms hub variant. Should be: " + model.wanStatus.getWanTechnology());
        return false;
      }
    } else {
      setError("");
      return true;
    }
  }

  private boolean isValidateCommsHub(Appointment model, Stock stock) {
    // If either side lacks a WAN technology the hub is accepted. Only the four listed appointment
    // values get a strict comparison, and any other value is logged and accepted.
    if (model.wanStatus.getWanTechnology() == null || model.wanStatus.getWanTechnology().isEmpty()
        || stock.getWanTechnology() == null || stock.getWanTechnology().isEmpty()) {
      return true;
    } else if (model.wanStatus.getWanTechnology().equals("420") ||
        model.wanStatus.getWanTechnology().equals("450") ||
        model.wanStatus.getWanTechnology().equals("Cellular") ||
        model.wanStatus.getWanTechnology().equals("Cellular+Mesh")) {
      return isValidCommsHub(model, stock);
    } else {
      Timber.i("Not supported WAN technology");
      return true;
    }
  }

  private boolean isValidCommsHub(Appointment model, Stock stock) {
    // An exact match hides the warning question. The one allowed mismatch, a Cellular appointment
    // with a Cellular+Mesh hub, is accepted but shows the warning. Every other pairing is
    // rejected.
    if (model.wanStatus.getWanTechnology().equals(stock.getWanTechnology())) {
      stockListener.setWarningQuestionVisible(false);
      return true;
    } else if (model.wanStatus.getWanTechnology().equals("Cellular")
        && stock.getWanTechnology().equals("Cellular+Mesh")) {
      stockListener.setWarningQuestionVisible(true);
      return true;
    }
    return false;
  }

  private boolean checkNotEmpty(List<Stock> stocks) {
    // An empty result ends the chain here. It shows the error and blanks any guid and install-code
    // answers a previous successful scan may have filled.
    if (stocks.size() == 0) {
      setError("This asset is not on your van stock");
      clearSmets2Details();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Mirrors getSmets2Details with the same item classes and keys but empty values, so the form
   * does not keep ids from an earlier serial.
   */
  private void clearSmets2Details() {
    switch (formAnswer.itemClass) {
      case 6:
        List<SimpleFormAnswer> simpleFormAnswersGas = new ArrayList<>();
        simpleFormAnswersGas.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_guid",
                ""));
        simpleFormAnswersGas.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_install_code",
                ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersGas);
        break;
      case 7:
        List<SimpleFormAnswer> simpleFormAnswersElec = new ArrayList<>();
        simpleFormAnswersElec.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "elec_new_guid",
                ""));
        simpleFormAnswersElec.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "elec_new_install_code",
                ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersElec);
        break;
      case 8:
        List<SimpleFormAnswer> simpleFormAnswersCommsHub = new ArrayList<>();
        simpleFormAnswersCommsHub.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "gas_new_gpf_guid",
                ""));
        simpleFormAnswersCommsHub.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_hub_guid",
                ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersCommsHub);
        break;
      case 9:
        List<SimpleFormAnswer> simpleFormAnswersCommsDevice = new ArrayList<>();
        simpleFormAnswersCommsDevice.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_device_to_join_guid",
                ""));
        simpleFormAnswersCommsDevice.add(
            new SimpleFormAnswer(formAnswer.appointmentId, "comms_device_to_join_install_code",
                ""));
        updateAnswerListener.updateAnswer(simpleFormAnswersCommsDevice);
        break;
      default:
    }
  }

  private boolean belongsToContract(int contract) {
    // Example: with contractIds {3, 5}, contract 5 returns true and contract 4 returns false. With
    // no ids configured, every contract passes.
    if (contractIds == null || contractIds.length == 0) {
      return true;
    }

    for (int contractId : contractIds) {
      if (contract == contractId) {
        return true;
      }
    }

    return false;
  }

  @OnClick(R.id.scan)
  public void onScan() {
    // scanListener is assigned only in setFormAnswer, so that call must happen before the scan
    // button can be handled.
    scanListener.onScan(formAnswer.key);
  }

  @Override
  public void setQuestionVisibility(boolean visibility) {
    // These setters only update the shared FormAnswer, and they take effect on the next
    // validation.
    formAnswer.visible = visibility;
  }

  @Override
  public void setQuestionMandatory(boolean mandatory) {
    formAnswer.mandatory = mandatory;
    // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift when
    // mandatory changes.
    mandatoryView.setVisibility(mandatory ? VISIBLE : INVISIBLE);
  }

  @Override
  public void setRegex(String validationRegEx) {
    formAnswer.validationRegEx = validationRegEx;
  }

  @Override
  public void setValidationMessage(String validationMessage) {
    formAnswer.validationMessage = validationMessage;
  }
}
