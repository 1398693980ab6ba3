/*
 * Reports the contract a user picks to whoever is listening.
 */
package uk.co.lanlano.task.ui.newstockorder

import uk.co.lanlano.task.database.model.UserContract

interface ContractsCallBack {

    fun onContractSelected(contract: UserContract)
}
