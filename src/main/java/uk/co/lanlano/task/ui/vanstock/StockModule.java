/*
 * Supplies the van stock presenter by building a StockPresenterImpl around the view given at
 * construction and the repository supplied by the component.
 */
package uk.co.lanlano.task.ui.vanstock;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class StockModule {

    private final VanStockView view;

	public StockModule(VanStockView view) {
		this.view = view;
	}

	/**
	 * Scoped PerActivity, so each component instance keeps a single presenter.
	 */
	@PerActivity
	@Provides
	StockPresenter providePresenter(StockRepo stockRepo) {
		return new StockPresenterImpl(view, stockRepo);
	}
}
