/*
 * Renders technical updates as rows showing a title, a publication line and a read marker, and
 * forwards row taps to a callback. It reads straight from the list passed in, so the owner changes
 * that list and then notifies the adapter.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.TechnicalUpdate;

class TechnicalUpdatesAdapter extends RecyclerView.Adapter<TechnicalUpdatesAdapter.ViewHolder> {

    /**
     * The caller's list is used directly, so item count and contents reflect any change the caller
     * makes.
     */
    private final List<TechnicalUpdate> technicalUpdates;
    private final Callback callback;

    public TechnicalUpdatesAdapter(List<TechnicalUpdate> technicalUpdates, Callback callback) {
        this.technicalUpdates = technicalUpdates;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_technical_update, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TechnicalUpdate technicalUpdate = technicalUpdates.get(position);

        // Prefixes the raw createdDate with a label; no date formatting is done here.
        String createdDate = "Published on: " + technicalUpdate.createdDate;

        holder.titleView.setText(technicalUpdate.title);
        holder.createdDateView.setText(createdDate);
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up.
        holder.readView.setVisibility(technicalUpdate.read ? View.VISIBLE : View.INVISIBLE);
        // A new listener on every bind captures this row's item, so a recycled holder reports the
        // item it currently shows.
        holder.techUpdateItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.showTechUpdate(technicalUpdate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return technicalUpdates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.createdDate)
        TextView createdDateView;
        @BindView(R.id.techUpdateItem)
        View techUpdateItemView;
        @BindView(R.id.read)
        ImageView readView;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder; later binds only change the text, visibility and
            // listener.
            ButterKnife.bind(this, itemView);
        }
    }

    interface Callback {
        void showTechUpdate(TechnicalUpdate techUpdate);
    }
}
