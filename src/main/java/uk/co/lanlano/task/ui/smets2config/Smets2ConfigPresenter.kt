/*
 * Records four yes/no answers for one appointment. Each answer is stored as "Yes" or "No" under a
 * fixed key through formAnswersDao, and the matching helper rewrites a pair of boolean flags on
 * the dependent question keys. The *Ok fields track which questions count as answered; an earlier
 * answer can mark a later question as answered or reopen it. onSave runs only when all four are
 * answered. It then passes the three *Required flags to smets2Repo.createRequests and calls
 * view.proceed on the main thread. start calls smets2Repo.deleteRequests, and stop calls
 * smets2Repo.stop.
 */
package uk.co.lanlano.task.ui.smets2config

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.FormAnswersDao
import uk.co.lanlano.task.database.model.FormAnswerConfig
import uk.co.lanlano.task.repository.Smets2Repo

class Smets2ConfigPresenter(val view: Smets2ConfigView,
                            val appointmentId : String,
                            val smets2Repo: Smets2Repo,
                            val formAnswersDao: FormAnswersDao
                            ) : Smets2ConfigMvpPresenter {

    /**
     * Answered flags, one per question, and onSave needs all four to be true. An earlier answer
     * can set a later flag true, which skips that question, or set it back to false, which means
     * it must be answered again.
     */
    private var smets2QuestionOk = false
    private var decomQuestionOk = false
    private var replaceCommsQuestionOk = false
    private var type2DeviceOk = false

    /**
     * These values are passed to createRequests. type2DeviceRequired starts true, but
     * type2DeviceOk starts false, so onSave still waits for deviceType2Required to be called.
     */
    private var decomRequired = false
    private var replaceCommsRequired = false
    private var type2DeviceRequired = true

    /**
     * Holds the createRequests subscription made in onSave.
     */
    private val disposables = CompositeDisposable()


    /**
     * Keys under which each answer is written as the string "Yes" or "No".
     */
    companion object {
        const val SMETS2_IN_PLACE = "meta_smets2_in_place"
        const val SMETS2_DECOM = "meta_smets2_decom"
        const val SMETS2_COMMS_REPLACE = "meta_smets2_comms_replace"
        const val SMETS2_TYPE_2_INSTALL = "meta_type_2_device_install"
    }

    override fun start() {
        smets2Repo.deleteRequests()
    }

    override fun stop() {
        smets2Repo.stop()
    }


    /**
     * Marks the question answered and sets the flag on the calling thread. The DAO write runs on
     * the io scheduler, so it may finish after this method returns, and its errors are only
     * logged.
     */
    override fun deviceType2Required(required: Boolean) {
        type2DeviceOk = true
        type2DeviceRequired = required
        Single.just(required)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    formAnswersDao.update(appointmentId, SMETS2_TYPE_2_INSTALL, if (it) "Yes" else "No")
                }, { Timber.e(it) }
            )
    }

    override fun smets2InPlace(isSmets2: Boolean) {
        // A yes reopens both follow-up questions. After an earlier no, they must be answered again
        // before save.
        if (isSmets2) {
            smets2QuestionOk = true
            decomQuestionOk = false
            replaceCommsQuestionOk = false
        } else {
            smets2QuestionOk = true
            decomQuestionOk = true
            replaceCommsQuestionOk = true
            decomRequired = false
            replaceCommsRequired = false
        }
        setExistingS2Questions(isSmets2)
    }

    override fun decomDevices(required: Boolean) {
        // A yes reopens the comms hub question, and a no closes it as not required. decomRequired
        // itself is set inside setDecomQuestions.
        if (required) {
            decomQuestionOk = true
            replaceCommsQuestionOk = false
        } else {
            decomQuestionOk = true
            replaceCommsQuestionOk = true
            replaceCommsRequired = false
        }
        setDecomQuestions(required)
    }

    override fun replaceCommsHub(required: Boolean) {
        // Either answer counts as answered. replaceCommsRequired is set inside
        // setCommsReplacement.
        replaceCommsQuestionOk = true
        setCommsReplacement(required)
    }


    override fun onSave() {
        // Example: smets2InPlace(false) then deviceType2Required(true) makes all four flags true
        // and calls createRequests(appointmentId, false, false, true).
        if (smets2QuestionOk && decomQuestionOk && replaceCommsQuestionOk && type2DeviceOk) {
            disposables.add(
                smets2Repo.createRequests(appointmentId, decomRequired, replaceCommsRequired, type2DeviceRequired)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Runs on the main thread because of observeOn. On error the failure is
                        // only logged and proceed is not called.
                        view.proceed()
                    }, { Timber.e(it) }
                )
            )
        } else {
            // The view gets no callback here, so a missing answer only produces this log line.
            Timber.i("You need to reply to all questions")
        }

    }

    /**
     * Each helper writes the flag pairs for its dependent keys first, then the answer itself. Keys
     * shared between helpers keep whatever the last call wrote. For example, smets2InPlace(true),
     * decomDevices(false), replaceCommsHub(true) leaves comms_hub_guid at (true, false) and
     * comms_hub_serial at (true, true).
     */
    fun setExistingS2Questions(isSmets2InPlace: Boolean) {
        val answerSet = mutableListOf<FormAnswerConfig>()
        if (isSmets2InPlace) {
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", false, false))
        } else {
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_exchange", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_connection_method", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_faulty", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_no_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_gpf_guid", false, false))
        }
        // The flag updates are sent before the answer itself is stored.
        formAnswersDao.updateMandatoryAndVisibility(answerSet)
        formAnswersDao.update(appointmentId, SMETS2_IN_PLACE, if (isSmets2InPlace) "Yes" else "No")
    }

    /**
     * Both branches set comms_hub_guid and gas_new_gpf_guid to (true, true) and comms_hub_serial
     * to (false, false). A yes sets the removal keys to (true, true). A no sets them and the comms
     * replacement keys to (false, false), in line with decomDevices(false) closing that question.
     */
    fun setDecomQuestions(isDecom: Boolean) {
        val answerSet = mutableListOf<FormAnswerConfig>()
        if (isDecom) {
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_work_type", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", false, false))
            // Set here rather than in decomDevices, and it is the value onSave passes to
            // createRequests.
            decomRequired = true
        } else {
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "elec_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_removed_work_type", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_exchange", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_connection_method", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_faulty", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_no_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_gpf_guid", false, false))
            decomRequired = false
        }
        formAnswersDao.updateMandatoryAndVisibility(answerSet)
        formAnswersDao.update(appointmentId, SMETS2_DECOM, if (isDecom) "Yes" else "No")
    }

    /**
     * A yes sets the comms replacement keys and comms_hub_serial to (true, true) and moves
     * comms_hub_guid and gas_new_gpf_guid to (true, false). A no sets the replacement keys to
     * (false, false), restores those two keys to (true, true) and sets the serial to (false,
     * false).
     */
    fun setCommsReplacement(isCommsReplacement: Boolean) {
        val answerSet = mutableListOf<FormAnswerConfig>()
        if (isCommsReplacement) {
            answerSet.add(FormAnswerConfig(appointmentId, "comms_exchange", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_connection_method", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_faulty", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_fault_reason", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_no_fault_reason", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_gpf_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, false))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", true, true))
            // Read by onSave as the replace-comms argument to createRequests.
            replaceCommsRequired = true
        } else {
            answerSet.add(FormAnswerConfig(appointmentId, "comms_exchange", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_connection_method", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_faulty", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_no_fault_reason", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_removed_gpf_guid", false, false))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "gas_new_gpf_guid", true, true))
            answerSet.add(FormAnswerConfig(appointmentId, "comms_hub_serial", false, false))
            replaceCommsRequired = false
        }
        formAnswersDao.updateMandatoryAndVisibility(answerSet)
        formAnswersDao.update(appointmentId, SMETS2_COMMS_REPLACE, if (isCommsReplacement) "Yes" else "No")
    }

}
