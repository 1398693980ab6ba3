/*
 * Contract between the technical-updates screen, which shows a list of updates, and its presenter,
 * which can mark one update read by id.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import java.util.List;

import uk.co.lanlano.task.base.BasePresenter;
import uk.co.lanlano.task.database.model.TechnicalUpdate;

public interface TechnicalUpdatesMvp {
  interface View {
    void showUpdates(List<TechnicalUpdate> updates);
  }

  interface Presenter extends BasePresenter {
    void markTechUpdateRead(int id);
  }
}
