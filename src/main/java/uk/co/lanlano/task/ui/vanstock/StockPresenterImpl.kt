/*
 * Feeds van stock search results to the view. Text typed into the given field is debounced for 300
 * ms and searched in the stock repository. Each result list is shown, with a message when it is
 * empty. refresh() only asks the repository to fetch from the network.
 */
package uk.co.lanlano.task.ui.vanstock

import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

import uk.co.lanlano.task.database.model.Stock
import uk.co.lanlano.task.repository.StockRepo

class StockPresenterImpl(
        private val view: VanStockView,
        private val stockRepo: StockRepo
) : StockPresenter {
    val disposables = CompositeDisposable()

    /**
     * No work starts here; the search stream begins when initSearch is called.
     */
    override fun start() {

    }

    override fun stop() {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    override fun initSearch(searchView: TextView) {
        disposables.add(
                RxTextView.textChanges(searchView)
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .switchMap {
                            // switchMap drops a search still running when newer text arrives. Its
                            // errors are logged and turned into an empty stream, so the outer
                            // subscription stays alive.
                            stockRepo.search(it.toString())
                                    .doOnError { e: Throwable -> Timber.e(e) }
                                    .onErrorResumeNext(Observable.empty())
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ list: List<Stock> ->
                            if (list.isEmpty()) {
                                view.showMessage("Asset not found in your stock")
                            }
                            view.setStock(list)
                        }) { e: Throwable -> Timber.e(e) }
        )
    }

    override fun refresh() {
        stockRepo.getFromNetwork()
    }
}
