/*
 * Pages through a list of form names, creating one ApplianceFormFragment per form for the given
 * job id and titling each page with its form name. The list is held by reference, so changes made
 * to it by the caller appear after notifyDataSetChanged.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FormPagerAdapter extends FragmentPagerAdapter {

  /**
   * Added to each position to form the item id, which FragmentPagerAdapter uses to find an
   * existing fragment.
   */
  private long baseId = 0;
  private long nextBaseId = 0;
  private final String jobId;
  private final List<String> forms;

  public FormPagerAdapter(FragmentManager fm, String jobId, List<String> forms) {
    super(fm);
    this.jobId = jobId;
    this.forms = forms;
  }

  @Override
  public Fragment getItem(int position) {
    return ApplianceFormFragment.newInstance(jobId, forms.get(position));
  }

  @Override
  public int getCount() {
    return forms.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return forms.get(position);
  }

  /**
   * With baseId 0 and three pages this returns ids 0 to 2 and sets nextBaseId to 3. After
   * notifyDataSetChanged the same positions get ids 3 to 5, so new fragments are created instead
   * of old ones being found.
   */
  @Override
  public long getItemId(int position) {
    long id = baseId + position;
    nextBaseId = Math.max(nextBaseId, id + 1);
    return id;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE for every page makes the pager discard and rebuild all pages on each
    // notifyDataSetChanged.
    return POSITION_NONE;
  }

  @Override
  public void notifyDataSetChanged() {
    // Move past every id handed out so far, so that old fragment tags are never reused.
    baseId = nextBaseId;
    super.notifyDataSetChanged();
  }

}
