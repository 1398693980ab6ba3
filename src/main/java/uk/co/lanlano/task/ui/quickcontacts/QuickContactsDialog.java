/*
 * Lists the quick contacts (configs of type CONTACT: the key is the name shown, the value the
 * phone number). A tap opens the dialer with that number filled in and closes the dialog.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.network.task.model.Config;

public class QuickContactsDialog extends BaseDialogFragment {

    @BindView(R.id.contacts)
    RecyclerView contactsView;

    @Inject
    ConfigDao configDao;

    private Unbinder binder;
    /**
     * The same list instance the adapter reads; refilled in place.
     */
    private final List<Config> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    /**
     * Cleared, not disposed, in onDestroyView: clear ends the current subscriptions but leaves the
     * container usable, so a later onCreateView on the same fragment can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static QuickContactsDialog newInstance() {
        return new QuickContactsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, which subscribes to configDao, so injection has to happen
        // here first.
        getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quick_contacts, container, false);
        binder = ButterKnife.bind(this, view);

        adapter = new ContactsAdapter(contacts);
        contactsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsView.setAdapter(adapter);

        // Each click emits the tapped contact's number as a String and passes it to dial; an error
        // is only logged, and it ends that stream.
        disposables.add(adapter.getContactClicked().subscribe(this::dial, Timber::e));

        // The read runs on the IO scheduler and its results arrive on the main thread, because the
        // handler changes the list and notifies the adapter.
        disposables.add(configDao.getByType(Config.TYPE_CONTACT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configs -> {
                    // The list is cleared before addAll so each emission replaces it instead of
                    // appending; for example, a second emission of two contacts after a first of
                    // two leaves two rows, not four.
                    contacts.clear();
                    contacts.addAll(configs);
                    adapter.notifyDataSetChanged();
                }, Timber::e));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before unbinding, so no late result or click reaches a view that has
        // been released.
        disposables.clear();
        binder.unbind();
        super.onDestroyView();
    }

    private void dial(String number) {
        // ACTION_DIAL fills in the number without placing the call.
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        // This is reached whether or not a dialer app was found, so the dialog closes after every
        // tap.
        dismiss();
    }
}
