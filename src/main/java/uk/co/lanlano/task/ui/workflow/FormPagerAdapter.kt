/*
 * Supplies one page per form name to a view pager; each page is a FormFragment built from the
 * shared appointment id and that form's name, and the same name is used as the page title.
 */
package uk.co.lanlano.task.ui.workflow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FormPagerAdapter(fm: FragmentManager,
                       private val appointmentId: String,
                       private val forms: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return FormFragment.newInstance(appointmentId, forms[position])
    }

    override fun getCount(): Int {
        return forms.size
    }

    /**
     * Titles and pages index the same forms list, so a tab's label always matches the fragment at
     * that position.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return forms[position]
    }
}
