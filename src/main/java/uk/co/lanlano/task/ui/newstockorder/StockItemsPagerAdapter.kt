/*
 * Gives one page per contract, in list order. Each page is built by StockItemsFragment.newInstance
 * and titled with the contract name. FragmentPagerAdapter keeps the fragments it creates, so
 * getItem is called to create a page, not each time it is shown.
 */
package uk.co.lanlano.task.ui.newstockorder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import uk.co.lanlano.task.database.model.UserContract

class StockItemsPagerAdapter(
        fragmentManager: FragmentManager,
        val contracts: List<UserContract>) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment  = StockItemsFragment.newInstance(contracts[position])

    override fun getCount(): Int = contracts.size

    override fun getPageTitle(position: Int): CharSequence? = contracts[position].contractName
}
