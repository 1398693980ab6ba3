/*
 * Connects a RotaView to a RotaRepo. start subscribes to the repo's rota stream, pushes each
 * emitted list to the view on the main thread, and logs any error. stop drops that subscription.
 */
package uk.co.lanlano.task.ui.rota

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import uk.co.lanlano.task.repository.RotaRepo

class RotaPresenterImpl(val view: RotaView, val rotaRepo: RotaRepo) : RotaPresenter {

    private val disposables = CompositeDisposable()

    override fun start() {
        disposables.add(rotaRepo.getAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setRota(it)
            }, {
                Timber.e(it)
            })
        )
    }

    override fun stop() {
        // clear rather than dispose keeps the container usable, so start can subscribe again after
        // stop.
        disposables.clear()
    }

    /**
     * Update the users shifts from the remote server
     */
    override fun refresh() {
        rotaRepo.getFromNetwork()
    }
}
