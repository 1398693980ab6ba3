/*
 * Drives one appliance form inside an appointment, keyed by appointment id and form name. start
 * loads the form's answers once and keeps watching the appointment's appliances to decide whether
 * the remove button shows. The other methods write answers, pictures and signatures through the
 * DAO and repositories. Each asynchronous chain is added to one CompositeDisposable. stop clears
 * it so results stop reaching the view, and clear leaves the container usable so start can run
 * again.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.graphics.Bitmap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.Appliance;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.Picture;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;
import uk.co.lanlano.task.util.DateUtil;
import uk.co.lanlano.task.util.ImageUtil;

class ApplianceFormPresenter implements ApplianceFormMvp.Presenter {

  private CompositeDisposable disposables = new CompositeDisposable();

  private final ApplianceFormMvp.View view;
  private final String appointmentId;
  private final String formName;
  private final FormAnswersDao formAnswersDao;
  private final PicturesRepo picturesRepo;
  private final ImageUtil imageUtil;
  private final ApplianceRepo applianceRepo;
  private final AppointmentsRepo appointmentsRepo;
  private final StorageManager storageManager;

  ApplianceFormPresenter(ApplianceFormMvp.View view, String appointmentId, String formName, FormAnswersDao formAnswersDao, PicturesRepo picturesRepo, ImageUtil imageUtil, ApplianceRepo applianceRepo, AppointmentsRepo appointmentsRepo, StorageManager storageManager) {
    this.view = view;
    this.appointmentId = appointmentId;
    this.formName = formName;
    this.formAnswersDao = formAnswersDao;
    this.picturesRepo = picturesRepo;
    this.imageUtil = imageUtil;
    this.applianceRepo = applianceRepo;
    this.appointmentsRepo = appointmentsRepo;
    this.storageManager = storageManager;
  }

  @Override
  public void start() {
    // Only the first emission of the appointment and of its answers is taken, so later answer
    // edits do not call setQuestions again. Answers are looked up by the loaded appointment's id
    // field, not by the id string given to the constructor.
    disposables.add(
        appointmentsRepo.getAppointment(appointmentId)
            .firstOrError()
            .flatMap(appointment -> formAnswersDao.getAll(appointment.id, formName).firstOrError())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setQuestions, Timber::e)
    );

    // This stream is not cut to one item, so every change to the appliance list re-evaluates the
    // remove button.
    disposables.add(
        applianceRepo.getAppliances(appointmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(appliances -> {
              // Only the fragment for the last appliance in the list shows the button. With forms
              // A then B, B's fragment shows it and A's hides it. An empty list leaves the button
              // as it was.
              if (appliances.size() > 0) {
                boolean isVisible = appliances.get(appliances.size() - 1).getFormName().equals(formName);
                view.setRemoveButtonVisible(isVisible);
              }
              for (Appliance appliance : appliances) {
                Timber.i(appliance.getFormName());
              }
            }, Timber::e)
    );
  }

  @Override
  public void stop() {
    if (!disposables.isDisposed()) {
      disposables.clear();
    }
  }

  @Override
  public void onAnswerChanged(FormAnswer formAnswer) {
    // The update runs synchronously on the calling thread.
    formAnswersDao.update(formAnswer);
  }

  @Override
  public void processImage(String sourcePath, String fileAndFolderPath, String questionKey) {
    // The timestamp is taken when the request is made, before any processing starts.
    String dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
    // The image is scaled and rotated into the images base path plus the appointment id folder on
    // an io thread, then recorded as a Picture and saved. The matching answer is reloaded, its
    // answer is set to the picture path and it is updated. After a 300 ms delay the view gets that
    // answer on the main thread. Any failure along the chain is only logged.
    disposables.add(
        Single.just(sourcePath)
            .observeOn(Schedulers.io())
            .map(appointmentImagePath -> {
              // Compress the file and then get the file size
              File compressedFile = imageUtil.scaleAndRotateImage(appointmentImagePath, storageManager.getImagesBasePath() + appointmentId + "/", fileAndFolderPath);
              // Create Picture object
              Picture picture = new Picture(appointmentId, questionKey, compressedFile.getAbsolutePath(), dateNow, compressedFile.length());
              return picture;
            })
            .doOnSuccess(picturesRepo::save)
            .flatMap(picture -> formAnswersDao.get(picture.appointmentId, picture.key).firstOrError())
            .doOnSuccess(formAnswer -> {
              // The stored value is whatever the DAO returns as the picture path for this key
              // after the save, not the compressed file's path taken directly.
              formAnswer.answer = formAnswersDao.getPicturePath(appointmentId, formAnswer.key);
              formAnswersDao.update(formAnswer);
            })
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(view::updateImageViews, Timber::e)
    );
  }

  @Override
  public void onSigned(SignatureQuestion.Signature signature) {
    // Unlike processImage, the path comes from the signature's own answer, as base path plus
    // appointment id, slash, key and .jpeg; for appointment 42 and key sig that is 42/sig.jpeg
    // under the base path. The image is written at quality 100 and only a Picture is saved; no
    // answer is updated.
    String dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");

    disposables.add(
        Single.just(signature)
            .subscribeOn(Schedulers.io())
            .map(signatureInput -> {

              File compressedFile = imageUtil.saveImage(signatureInput.bitmap, storageManager.getImagesBasePath() + signatureInput.formAnswer.appointmentId + "/" + signatureInput.formAnswer.key + ".jpeg", 100, Bitmap.CompressFormat.JPEG);

              Timber.d("Signature saved");

              Picture picture = new Picture(signatureInput.formAnswer.appointmentId, signatureInput.formAnswer.key, storageManager.getImagesBasePath() + signatureInput.formAnswer.appointmentId + "/" + signatureInput.formAnswer.key + ".jpeg", dateNow, compressedFile.length());

              return picture;
            })
            .subscribe(picturesRepo::save, Timber::e)
    );
  }

  @Override
  public void onSerialScanned(String questionKey, String serialNumber) {
    // The serial goes into a separate answer whose key is the question key plus _scan, so question
    // serial writes serial_scan. If no such answer exists, firstOrError fails and the error is
    // only logged.
    disposables.add(
        formAnswersDao.get(appointmentId, questionKey + "_scan")
            .firstOrError()
            .subscribe(formAnswer -> {
              formAnswer.answer = serialNumber;
              formAnswersDao.update(formAnswer);
            }, Timber::e)
    );
  }

  @Override
  public void removeAppliance() {
    // The three removals run at once on the calling thread, in this order. Pictures are chosen by
    // looking the form name up in Picture.applianceImages.
    applianceRepo.removeAppliance(formName, appointmentId);
    formAnswersDao.clearAnswers(appointmentId, formName);
    picturesRepo.delete(appointmentId, Picture.applianceImages.get(formName));
  }
}
