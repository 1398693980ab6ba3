/*
 * Feeds a RecyclerView from one list of Appointment objects that mixes divider rows and
 * appointment cards. getItemViewType reads each entry's isDivider flag and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder repeats the same test to pick bindDivider or
 * bindAppointment. Colours and supplier logos are resolved once in the constructor and reused for
 * every card. Taps and reset choices from the popup menu reach AppointmentClickListener as adapter
 * positions, and long presses as the Appointment itself.
 */
package uk.co.lanlano.task.ui.appointments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.appointments.model.Appointment;

class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; the two values must stay distinct because
     * onCreateViewHolder and onBindViewHolder both switch on them.
     */
    private static final int VIEW_TYPE_DIVIDER = 0;

    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Held by reference, not copied; getItemCount and every bind read this same list, so positions
     * reported to the listener index into it directly.
     */
    private final List<Appointment> appointments;

    /**
     * Receives every tap, long press and reset request from all cards; it is shared by all
     * holders.
     */
    private final AppointmentClickListener listener;

    /**
     * Resolved colour ints, not resource ids. grey and red also colour the appointment-type text,
     * light grey and light amber colour the header, and the rest colour only the status text.
     */
    private final int grey;

    private final int amber;

    private final int orange;

    private final int red;

    private final int green;

    private final int blue;

    private final int greyLight;

    private final int amberLight;

    /**
     * Supplier logo drawables, each loaded once and the same instance set on every card for that
     * supplier; reachLogo is the fallback for any supplierConstant not matched in bindAppointment.
     */
    private final Drawable totoLogo;

    private final Drawable gulfLogo;

    private final Drawable greenTreeLogo;

    private final Drawable reachLogo;

    private final Drawable yuLogo;

    private final Drawable esbLogo;

    private final Drawable orbitLogo;

    private final Drawable gnergyLogo;

    private final Drawable ecotricityLogo;

    private final Drawable uwLogo;

    private final Drawable utilityPointLogo;

    private final Drawable purePlanetLogo;

    private final Drawable scotishPower;

    private final Drawable yorkshireLogo;

    private final Drawable octopusLogo;

    private final Drawable iglooLogo;

    private final Drawable peoplesEnergyLogo;

    private final Drawable neonReefLogo;

    private final Drawable sparkLogo;

    private final Drawable gneLogo;

    private final Drawable besLogo;

    /**
     * Uses the Context only to resolve colours and drawables; it is not kept after construction.
     */
    AppointmentsAdapter(Context context, List<Appointment> appointments, AppointmentClickListener listener) {
        this.appointments = appointments;
        this.listener = listener;

        grey = ContextCompat.getColor(context, R.color.grey_700);
        amber = ContextCompat.getColor(context, R.color.amber_600);
        orange = ContextCompat.getColor(context, R.color.amber_900);
        red = ContextCompat.getColor(context, R.color.red_500);
        green = ContextCompat.getColor(context, R.color.green_700);
        blue = ContextCompat.getColor(context, R.color.blue_500);
        greyLight = ContextCompat.getColor(context, R.color.grey_200);
        amberLight = ContextCompat.getColor(context, R.color.amber_100);

        totoLogo = ContextCompat.getDrawable(context, R.drawable.ic_toto_logo);
        gulfLogo = ContextCompat.getDrawable(context, R.drawable.ic_gulf_logo);
        greenTreeLogo = ContextCompat.getDrawable(context, R.drawable.ic_green_energy);
        reachLogo = ContextCompat.getDrawable(context, R.drawable.ic_reach_logo);
        yuLogo = ContextCompat.getDrawable(context, R.drawable.yu_logo);
        esbLogo = ContextCompat.getDrawable(context, R.drawable.esb_logo);
        orbitLogo = ContextCompat.getDrawable(context, R.drawable.orbit_logo);
        gnergyLogo = ContextCompat.getDrawable(context, R.drawable.gnergy);
        ecotricityLogo = ContextCompat.getDrawable(context, R.drawable.ecotricity_logo);
        uwLogo = ContextCompat.getDrawable(context, R.drawable.utility_warehouse_logo);
        utilityPointLogo = ContextCompat.getDrawable(context, R.drawable.utility_point_logo);
        purePlanetLogo = ContextCompat.getDrawable(context, R.drawable.pure_planet_logo);
        scotishPower = ContextCompat.getDrawable(context, R.drawable.scotish_power_logo);
        yorkshireLogo = ContextCompat.getDrawable(context, R.drawable.yorkshire_energy);
        octopusLogo = ContextCompat.getDrawable(context, R.drawable.octopus_logo);
        iglooLogo = ContextCompat.getDrawable(context, R.drawable.igloo_logo);
        peoplesEnergyLogo = ContextCompat.getDrawable(context, R.drawable.peoples_energy_logo);
        neonReefLogo = ContextCompat.getDrawable(context, R.drawable.neon_reef_logo);
        sparkLogo = ContextCompat.getDrawable(context, R.drawable.spark_logo);
        gneLogo = ContextCompat.getDrawable(context, R.drawable.gne_logo);
        besLogo = ContextCompat.getDrawable(context, R.drawable.bes_logo);
    }

    @Override
    public int getItemViewType(int position) {
        return appointments.get(position).isDivider ? VIEW_TYPE_DIVIDER : VIEW_TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int layout = 0;
        switch (type) {
            case VIEW_TYPE_ITEM:
                layout = R.layout.card_appointment;
                break;
            case VIEW_TYPE_DIVIDER:
                layout = R.layout.list_item_appointment_divider;
                break;
        }

        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // One ViewHolder class serves both layouts; fields whose ids are missing from the inflated
        // layout stay null.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Appointment appointment = this.appointments.get(position);
        // Both this and onCreateViewHolder derive the type from the same isDivider test, so the
        // bind method always matches the layout the holder was created with.
        int type = this.getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_DIVIDER:
                bindDivider(holder, appointment);
                break;
            case VIEW_TYPE_ITEM:
                bindAppointment(holder, appointment);
                break;
        }
    }

    /**
     * Sets text, colour, typeface, visibility and listeners on each bind because holders are
     * recycled, and anything left untouched would still show the previous appointment's state.
     * appointmentTypeConstant and supplierConstant must be non-null, since equals and a String
     * switch both throw NullPointerException on null.
     */
    private void bindAppointment(ViewHolder holder, Appointment appointment) {
        holder.appointmentRefView.setText(appointment.reference);
        holder.jobType.setText(appointment.jobType);
        holder.appointmentType.setText(appointment.appointmentType);


        // DEEMED_EXCHANGE appointments get bold red type text; the else branch restores grey
        // normal text so a recycled card does not keep the highlight.
        if (appointment.appointmentTypeConstant.equals("DEEMED_EXCHANGE")) {
            holder.appointmentType.setTextColor(red);
            holder.appointmentType.setTypeface(null, Typeface.BOLD);
        } else {
            holder.appointmentType.setTextColor(grey);
            holder.appointmentType.setTypeface(null, Typeface.NORMAL);
        }

        holder.slot.setText(appointment.timeSlot.getFormattedTimeSlot());
        holder.contactName.setText(appointment.contact.name);
        holder.addressView.setText(appointment.address.getFormattedAddress());

        // The status text comes from getWorkStateString, while its colour is chosen from the raw
        // workState in setAppointmentWorkStateColor.
        holder.statusView.setText(appointment.getWorkStateString());
        setAppointmentWorkStateColor(holder, appointment);

        // The options menu (status reset) is hidden for work states 0, 4 and 5
        if (appointment.workState == 4 ||
                    appointment.workState == 5 ||
                    appointment.workState == 0
                ) {
            // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
            // shift between states.
            holder.optionsView.setVisibility(View.INVISIBLE);
        } else {

            holder.optionsView.setVisibility(View.VISIBLE);
            // The position is read with getAdapterPosition when the menu item is chosen, not at
            // bind time. It therefore reflects moves since binding, and it can be
            // RecyclerView.NO_POSITION (-1) if the item has been removed.
            holder.optionsView.setOnClickListener(view -> {
                PopupMenu menu = new PopupMenu(view.getContext(), view);
                menu.getMenuInflater().inflate(R.menu.appointment, menu.getMenu());

                // Returning true marks the reset item as handled; any other item returns false and
                // is left to the menu's default handling.
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.reset) {
                        listener.onResetStatus(holder.getAdapterPosition());
                        return true;
                    }
                    return false;
                });
                menu.show();
            });
        }


        // Both branches set the header colour, light amber for incomplete appointments and light
        // grey otherwise, so a recycled card is always reset.
        if (appointment.isIncomplete) {
            holder.headerView.setBackgroundColor(amberLight);
        } else {
            holder.headerView.setBackgroundColor(greyLight);
        }

        holder.cardView.setOnClickListener(view ->
                listener.onAppointmentClicked(holder.getAdapterPosition(), holder.cardView));

        // Unlike the tap, the long press passes the Appointment captured at bind time rather than
        // a position, and returning true consumes the event so no click follows.
        holder.cardView.setOnLongClickListener(view -> {
            listener.onLongPressed(appointment);
            return true;
        });

        // Matches supplierConstant exactly and case-sensitively, and both UTILITY_WAREHOUSE codes
        // share one logo. Example: "OCTOPUS" shows octopusLogo, while "octopus" or any unlisted
        // code falls to default and shows reachLogo.
        switch (appointment.supplierConstant) {
            case "TOTO_ENERGY":
                holder.supplierLogo.setImageDrawable(totoLogo);
                break;
            case "GULF":
                holder.supplierLogo.setImageDrawable(gulfLogo);
                break;
            case "GREEN_TREE":
                holder.supplierLogo.setImageDrawable(greenTreeLogo);
                break;
            case "YU_ENERGY":
                holder.supplierLogo.setImageDrawable(yuLogo);
                break;
            case "ESB_ENERGY":
                holder.supplierLogo.setImageDrawable(esbLogo);
                break;
            case "ORBIT_ENERGY":
                holder.supplierLogo.setImageDrawable(orbitLogo);
                break;
            case "GNERGY":
                holder.supplierLogo.setImageDrawable(gnergyLogo);
                break;
            case "ECOTRICITY":
                holder.supplierLogo.setImageDrawable(ecotricityLogo);
                break;
            case "UTILITY_WAREHOUSE_S2":
            case "UTILITY_WAREHOUSE":
                holder.supplierLogo.setImageDrawable(uwLogo);
                break;
            case "UTILITY_POINT":
                holder.supplierLogo.setImageDrawable(utilityPointLogo);
                break;
            case "PURE_PLANET":
                holder.supplierLogo.setImageDrawable(purePlanetLogo);
                break;
            case "SCOTTISH_POWER":
                holder.supplierLogo.setImageDrawable(scotishPower);
                break;
            case "YORKSHIRE_ENERGY":
                holder.supplierLogo.setImageDrawable(yorkshireLogo);
                break;
            case "OCTOPUS":
                holder.supplierLogo.setImageDrawable(octopusLogo);
                break;
            case "IGLOO_ENERGY":
                holder.supplierLogo.setImageDrawable(iglooLogo);
                break;
            case "PEOPLES_ENERGY":
                holder.supplierLogo.setImageDrawable(peoplesEnergyLogo);
                break;
            case "NEON_REEF":
                holder.supplierLogo.setImageDrawable(neonReefLogo);
                break;
            case "SPARK_ENERGY":
                holder.supplierLogo.setImageDrawable(sparkLogo);
                break;
            case "GREEN_NETWORK_ENERGY":
                holder.supplierLogo.setImageDrawable(gneLogo);
                break;
            case "BES_UTILITIES":
                holder.supplierLogo.setImageDrawable(besLogo);
                break;

            // Default supplier to all other appointments
            default:
                holder.supplierLogo.setImageDrawable(reachLogo);
                break;
        }

    }

    /**
     * Divider rows set only their title; the card fields are null in this layout.
     */
    private void bindDivider(ViewHolder holder, Appointment appointment) {
        holder.dividerTextView.setText(appointment.dividerTitle);
    }

    /**
     * Maps workState 0 to 5 onto status colours: 0 grey, 1 amber, 2 orange, 3 blue, 4 red and 5
     * green. Any other value sets no colour, so the text keeps whatever colour the recycled view
     * last had.
     */
    private void setAppointmentWorkStateColor(ViewHolder holder, Appointment appointment) {
        switch (appointment.workState) {

            case 0:
                holder.statusView.setTextColor(grey);
                break;
            case 1:
                holder.statusView.setTextColor(amber);
                break;
            case 2:
                holder.statusView.setTextColor(orange);
                break;
            case 4:
                holder.statusView.setTextColor(red);
                break;
            case 3:
                holder.statusView.setTextColor(blue);
                break;
            case 5:
                holder.statusView.setTextColor(green);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.appointments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.card)
        CardView cardView;

        @Nullable @BindView(R.id.header)
        ViewGroup headerView;

        @Nullable @BindView(R.id.options)
        ImageButton optionsView;

        @Nullable @BindView(R.id.appointmentRef)
        TextView appointmentRefView;

        @Nullable @BindView(R.id.jobType)
        TextView jobType;

        @Nullable @BindView(R.id.appointmentType)
        TextView appointmentType;

        @Nullable @BindView(R.id.status)
        TextView statusView;

        @Nullable @BindView(R.id.slot)
        TextView slot;

        @Nullable @BindView(R.id.contactName)
        TextView contactName;

        @Nullable @BindView(R.id.address)
        TextView addressView;

        @Nullable @BindView(R.id.supplierLogo)
        ImageView supplierLogo;

        @Nullable @BindView(R.id.feedback)
        View feedbackView;

        @Nullable @BindView(R.id.feedbackDivider)
        View feedbackDividerView;

        // Divider view
        @Nullable @BindView(R.id.title)
        TextView dividerTextView;

        /**
         * ButterKnife.bind finds the binding class for this holder, which fills each annotated
         * field from the given view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the code that builds the adapter; it is called from the card tap, the card
     * long press and the popup's reset item.
     */
    interface AppointmentClickListener {
        /**
         * Receives the tapped card view as well as its adapter position.
         */
        void onAppointmentClicked(int position, ViewGroup cardview);

        void onResetStatus(int position);

        void onLongPressed(Appointment appointment);
    }
}
