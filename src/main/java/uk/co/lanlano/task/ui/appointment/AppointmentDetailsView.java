/*
 * A vertical LinearLayout that inflates its own child layout, binds five TextViews with
 * ButterKnife and fills them with labelled fields of an Appointment. Every constructor runs the
 * same setup, so the view works whether built in code or inflated from XML. setAppointment relies
 * on that binding having run.
 */
package uk.co.lanlano.task.ui.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.appointments.model.Appointment;

public class AppointmentDetailsView extends LinearLayout {

    @BindView(R.id.appointmentType)
    TextView appointmentTypeView;
    @BindView(R.id.elecMsn)
    TextView elecMsnView;
    @BindView(R.id.gasMsn)
    TextView gasMsnView;
    @BindView(R.id.mpan)
    TextView mpanView;
    @BindView(R.id.mprn)
    TextView mprnView;

    public AppointmentDetailsView(Context context) {
        super(context);
        initializeViews(LayoutInflater.from(context));
    }

    public AppointmentDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(LayoutInflater.from(context));
    }

    public AppointmentDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(LayoutInflater.from(context));
    }

    /**
     * Inflates the layout with this view as its parent, so the child views sit directly inside
     * this LinearLayout.
     */
    private void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_appointment_details, this);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Binding must follow inflation, or the lookups by id would find no views.
        ButterKnife.bind(this);
    }

    /**
     * Each label is joined with string concatenation, so a null field shows as the word null,
     * while a null appointment throws.
     */
    public void setAppointment(Appointment appointment) {
        appointmentTypeView.setText("Type: " + appointment.accountType);
        elecMsnView.setText("Elec: " + appointment.existingElectricMsn);
        gasMsnView.setText("Gas: " + appointment.existingGasMsn);
        mpanView.setText("MPAN: " + appointment.mpan);
        mprnView.setText("MPRN: " + appointment.mprn);
    }
}
