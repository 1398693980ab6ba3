/*
 * Shows a list of Config entries as tappable contact names. Each row displays the entry's key, and
 * a tap pushes that entry's value into a PublishSubject, which callers observe through
 * getContactClicked. The adapter reads the caller's list directly for every bind and count.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.network.task.model.Config;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contactName) TextView contactNameView;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final List<Config> configs;
    /**
     * A PublishSubject only delivers items emitted after subscription, so taps made before anyone
     * subscribes are lost.
     */
    private final PublishSubject<String> onContactClicked = PublishSubject.create();

    public ContactsAdapter(List<Config> configs) {
        this.configs = configs;
    }

    @Override
    @NonNull public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_contact,
                parent,
                false
        );
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        final Config config = configs.get(position);
        holder.contactNameView.setText(config.key);
        // A new listener is set on every bind. Without it, a recycled holder would keep emitting
        // the value of the row it showed before.
        holder.contactNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContactClicked.onNext(config.value);
            }
        });
    }

    @Override public int getItemCount() {
        return configs.size();
    }

    /**
     * The subject is exposed only as an Observable, so callers can subscribe but cannot push
     * values themselves.
     */
    public Observable<String> getContactClicked() {
        return onContactClicked;
    }
}
