/*
 * Actions a view sends to its presenter: four yes/no answers, then onSave to submit them all.
 */
package uk.co.lanlano.task.ui.smets2config

import uk.co.lanlano.task.base.BasePresenter

interface Smets2ConfigMvpPresenter : BasePresenter {

    fun smets2InPlace(isSmets2: Boolean)

    fun decomDevices(required: Boolean)

    fun replaceCommsHub(required: Boolean)

    fun deviceType2Required(required: Boolean)

    fun onSave()

}
