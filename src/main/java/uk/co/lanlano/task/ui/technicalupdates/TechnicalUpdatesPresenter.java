/*
 * Loads technical updates from the repository and passes each emitted list to the view. It also
 * records an update as read and then posts the entries not yet submitted. start subscribes to
 * getAll on an IO thread and delivers results on the Android main thread; errors are only logged.
 * Every subscription goes into one CompositeDisposable that stop clears, so calling stop ends
 * delivery to the view.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.database.model.TechnicalUpdate;
import uk.co.lanlano.task.network.task.model.TechUpdateReadResponse;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;

class TechnicalUpdatesPresenter implements TechnicalUpdatesMvp.Presenter {

	/**
	 * Shared by start and markTechUpdateRead. Because stop calls clear rather than dispose, the
	 * container stays usable, and start may subscribe again after a stop.
	 */
	CompositeDisposable disposables = new CompositeDisposable();

	private final TechnicalUpdatesMvp.View view;
	private final TechnicalUpdatesRepository technicalUpdatesRepo;

	TechnicalUpdatesPresenter(TechnicalUpdatesMvp.View view, TechnicalUpdatesRepository technicalUpdatesRepo) {
		this.view = view;
		this.technicalUpdatesRepo = technicalUpdatesRepo;
	}

	@Override
	public void start() {
		disposables.add(technicalUpdatesRepo.getAll()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<TechnicalUpdate>>() {
					@Override
					public void accept(List<TechnicalUpdate> list) throws Exception {
						view.showUpdates(list);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable error) throws Exception {
						Timber.e(error);
					}
				}));
	}

	@Override
	public void stop() {
		disposables.clear();
	}

	public void markTechUpdateRead(int id) {

		// The read flag is stored first, then posted with the other entries not yet submitted. The
		// returned response list is discarded and only failures are logged. The subscription joins
		// the same disposables, so stop also cancels it.
		disposables.add(technicalUpdatesRepo.markRead(id)
				.andThen(technicalUpdatesRepo.postNotSubmitted())
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<List<TechUpdateReadResponse>>() {
					@Override
					public void accept(List<TechUpdateReadResponse> techUpdateReadResponses) throws Exception {
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable error) throws Exception {
						Timber.e(error);
					}
				}));

	}
}
