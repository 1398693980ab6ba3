/*
 * Supplies the orders presenter and binds it to the view passed at construction. The repositories
 * and Gson come from AppComponent through the component.
 */
package uk.co.lanlano.task.ui.yourorders;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class YourOrdersModule {

	private final StockOrdersView view;

	public YourOrdersModule(StockOrdersView view) {
		this.view = view;
	}

	@Provides
	@PerActivity
	StockOrdersPresenter providePresenter(StockOrdersRepo stockOrdersRepo, HttpSubmissionRepo httpSubmissionRepo, StockRepo stockRepo, Gson gson) {
		return new YourOrdersPresenterImpl(view, stockOrdersRepo, httpSubmissionRepo, stockRepo, gson);
	}

}
