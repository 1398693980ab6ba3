/*
 * Shows one appointment's details and lets the user act on it, working as the passive view for an
 * injected presenter. onCreate reads the appointment id and read-only flag from the launching
 * intent, builds the injection component with both, then checks permissions. The presenter is
 * started only once storage and coarse location are both held, either at once or when
 * EasyPermissions calls checkPermissions again after the grant. The presenter then pushes data in
 * through the View methods (showAppointmentData, setLogo, setEta, button text and status). Button
 * clicks, dialog callbacks and the result of request 101 go back to the presenter.
 */
package uk.co.lanlano.task.ui.appointment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.GenericDialogNew;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.gsos.GsosActivity;
import uk.co.lanlano.task.ui.gsos.GsosDialog;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;

public class AppointmentActivity extends BaseActivity implements AppointmentMvp.View, GsosDialog.Callback, GenericDialogNew.Callback {
    /**
     * Extra keys shared by getIntent and onCreate; if one side is changed without the other, the
     * value is silently lost.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    private static final String HIDE_FOOTER = "hide_footer";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.options)
    ImageButton optionsView;
    @BindView(R.id.appointmentRef)
    TextView appointmentRefView;
    @BindView(R.id.jobType)
    TextView jobType;
    @BindView(R.id.auxiliaryEquipment)
    TextView auxiliaryEquipmentView;
    @BindView(R.id.appointmentType)
    TextView appointmentType;
    @BindView(R.id.status)
    TextView statusView;
    @BindView(R.id.slot)
    TextView slot;
    @BindView(R.id.contactName)
    TextView contactName;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.supplierLogo)
    ImageView supplierLogo;
    @BindView(R.id.customerComment)
    TextView customerCommentView;
    @BindView(R.id.comment)
    TextView commentView;
    @BindView(R.id.password)
    TextView passwordView;
    @BindView(R.id.vulnerabilities)
    TextView vulnerabilitiesView;
    @BindView(R.id.phoneContactName)
    TextView phoneContactNameView;
    @BindView(R.id.contactNumber)
    TextView contactNumberView;
    @BindView(R.id.footer)
    View footerView;
    @BindView(R.id.positive)
    Button positiveView;
    @BindView(R.id.proceedStatus)
    TextView proceedStatusView;
    @BindView(R.id.details)
    AppointmentDetailsView detailsView;
    @BindView(R.id.directionsLayout)
    View directionsLayoutView;
    @BindView(R.id.eta)
    TextView etaView;
    @BindView(R.id.smets2)
    ViewGroup smets2View;
    @BindView(R.id.cspRegion)
    TextView regionView;
    @BindView(R.id.wanTechnology)
    TextView wanTechnologyView;

    @Inject
    AppointmentMvp.Presenter presenter;

    /**
     * Read from the launching intent and passed to the injection module, the risk assessment start
     * and the activity started in proceedTimeWarning; it is null if the intent had no such extra.
     */
    private String appointmentId;
    private static final int STORAGE_PERMISSION = 100;
    /**
     * Same value as the literal 101 used in proceedTimeWarning, so that activity's result is the
     * one matched in onActivityResult.
     */
    private static final int RQ_AGREEMENT_SIGNATURE = 101;

    /**
     * Builds the launch intent; readOnly true hides the footer, the proceed status and the
     * directions row, and the same flag is also handed to the presenter's module.
     */
    public static Intent getIntent(Context context, String appointmentId, boolean readOnly){
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        intent.putExtra(HIDE_FOOTER, readOnly);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        // Views must be bound before the toolbar is set and before any visibility change below,
        // otherwise those fields are still null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Appointment Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);
        // A missing extra reads as false, so the action footer is shown unless the caller
        // explicitly asks to hide it.
        boolean hideFooter = getIntent().getBooleanExtra(HIDE_FOOTER, false);
        if(hideFooter){
            footerView.setVisibility(View.GONE);
            proceedStatusView.setVisibility(View.GONE);
            directionsLayoutView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the space the options button takes in the layout.
        optionsView.setVisibility(View.INVISIBLE);

        // Injection has to finish before checkPermissions, because that call may reach
        // presenter.start straight away when permissions are already held.
        DaggerAppointmentComponent.builder()
                .appComponent(getAppComponent())
                .appointmentModule(new AppointmentModule(this, appointmentId, hideFooter))
                .build()
                .inject(this);

        // Replaces the card's layout parameters with full width, wrapped height and zero margins,
        // overriding whatever the layout file declares for it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        cardView.setLayoutParams(layoutParams);
        checkPermissions();

        // Each supplier logo is loaded once here, so setLogo only has to swap drawables on the
        // image view.
        totoLogo = ContextCompat.getDrawable(this, R.drawable.ic_toto_logo);
        gulfLogo = ContextCompat.getDrawable(this, R.drawable.ic_gulf_logo);
        greenTreeLogo = ContextCompat.getDrawable(this, R.drawable.ic_green_energy);
        reachLogo = ContextCompat.getDrawable(this, R.drawable.ic_reach_logo);
        esbLogo = ContextCompat.getDrawable(this, R.drawable.esb_logo);
        orbitLogo = ContextCompat.getDrawable(this, R.drawable.orbit_logo);
        gnergyLogo = ContextCompat.getDrawable(this, R.drawable.gnergy);
        ecotricityLogo = ContextCompat.getDrawable(this, R.drawable.ecotricity_logo);
        uwLogo = ContextCompat.getDrawable(this, R.drawable.utility_warehouse_logo);
        yuLogo = ContextCompat.getDrawable(this, R.drawable.yu_logo);
        utilityPointLogo = ContextCompat.getDrawable(this, R.drawable.utility_point_logo);
        purePlanetLogo = ContextCompat.getDrawable(this, R.drawable.pure_planet_logo);
        scotishPower = ContextCompat.getDrawable(this, R.drawable.scotish_power_logo);
        yorkshireLogo = ContextCompat.getDrawable(this, R.drawable.yorkshire_energy);
        octopusLogo = ContextCompat.getDrawable(this, R.drawable.octopus_logo);
        iglooLogo = ContextCompat.getDrawable(this, R.drawable.igloo_logo);
        peoplesEnergyLogo = ContextCompat.getDrawable(this, R.drawable.peoples_energy_logo);
        neonReefLogo = ContextCompat.getDrawable(this, R.drawable.neon_reef_logo);
        sparkLogo = ContextCompat.getDrawable(this, R.drawable.spark_logo);
        gneLogo = ContextCompat.getDrawable(this, R.drawable.gne_logo);
        besLogo = ContextCompat.getDrawable(this, R.drawable.bes_logo);
    }

    private Drawable totoLogo;
    private Drawable gulfLogo ;
    private Drawable greenTreeLogo;
    private Drawable reachLogo;
    private Drawable esbLogo;
    private Drawable orbitLogo;
    private Drawable gnergyLogo;
    private Drawable ecotricityLogo;
    private Drawable uwLogo;
    private Drawable yuLogo;
    private Drawable utilityPointLogo;
    private Drawable purePlanetLogo;
    private Drawable scotishPower;
    private Drawable yorkshireLogo;
    private Drawable octopusLogo;
    private Drawable iglooLogo;
    private Drawable peoplesEnergyLogo;
    private Drawable neonReefLogo;
    private Drawable sparkLogo;
    private Drawable gneLogo;
    private Drawable besLogo;

    @AfterPermissionGranted(STORAGE_PERMISSION)
    private void checkPermissions() {
        String[] perms = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            presenter.start();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "Task requires permission to your local storage to save pictures and to get your location\nPlease tap ALLOW on the next dialogue."
                    , STORAGE_PERMISSION, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled results, are ignored.
        if(requestCode == RQ_AGREEMENT_SIGNATURE && resultCode == RESULT_OK){
            presenter.setOnSite();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including configuration changes; the next onCreate injects and
        // starts a new presenter.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to EasyPermissions with this activity as receiver is what triggers
        // the @AfterPermissionGranted method once both permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.call)
    public void onCall(){
        presenter.callCustomer();
    }

    @OnClick(R.id.directions)
    public void onDirectionsClicked(){
        presenter.directionsClicked();
        // The analytics event is logged on every tap, after the presenter has been told.
        Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
                .putCustomAttribute("Label", "Directions"));
    }

    @OnClick(R.id.negative)
    public void onNegativeClicked(){
        // Closes the screen without notifying the presenter.
        finish();
    }

    @OnClick(R.id.positive)
    public void onPositiveClicked(){
        presenter.proceed();
    }

    /**
     * Fills every field from the appointment; timeSlot, contact, address, customer and wanStatus
     * are dereferenced directly, so they must be non-null.
     */
    @Override
    public void showAppointmentData(Appointment appointment) {
        appointmentRefView.setText(appointment.reference);
        jobType.setText(appointment.jobType);
        appointmentType.setText(appointment.appointmentType);
        statusView.setText(appointment.getWorkStateString());
        slot.setText(appointment.timeSlot.getFormattedTimeSlot());
        contactName.setText(appointment.contact.name);
        addressView.setText(appointment.address.getFormattedAddress());
        customerCommentView.setText(appointment.customer.comments);
        commentView.setText(appointment.getComments());
        passwordView.setText(appointment.customer.password);
        vulnerabilitiesView.setText(appointment.customer.getVulnerabilities());
        phoneContactNameView.setText(appointment.contact.name);
        contactNumberView.setText(appointment.contact.telephoneNumber);
        detailsView.setAppointment(appointment);
        // A null WAN value shows as the bare label, e.g. a null region yields "Region: ".
        regionView.setText("Region: "+(appointment.wanStatus.getCspRegion() != null ? appointment.wanStatus.getCspRegion() : ""));
        wanTechnologyView.setText("WAN: "+(appointment.wanStatus.getWanTechnology() != null ? appointment.wanStatus.getWanTechnology() : ""));
        auxiliaryEquipmentView.setText("Aux. Equipment: "+(appointment.wanStatus.getAuxiliaryEquipment() != null ? appointment.wanStatus.getAuxiliaryEquipment() : ""));
        // The whole smets2 group is removed from the layout when isSmets2 is false.
        smets2View.setVisibility(appointment.isSmets2() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPositiveButtonText(String message) {
        positiveView.setText(message);
    }

    @Override
    public void setStatus(String status) {
        proceedStatusView.setText(status);
    }

    @Override
    public void setPositiveButtonEnabled(boolean enabled) {
        positiveView.setEnabled(enabled);
    }

    @Override
    public void showRiskAssessment() {
        // Finishes after starting the risk assessment, so going back from there does not return to
        // this screen.
        startActivity(RiskAssessmentActivity.getStartIntent(this, appointmentId, false));
        finish();
    }

    @Override
    public void call(Uri uri) {
        // ACTION_DIAL only opens the dialer with the number; if no app can handle it the error is
        // logged and the user sees nothing.
        try{
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            startActivity(intent);
        }
        catch (ActivityNotFoundException e){
            Timber.e(e);
        }
    }

    @Override
    public void openDirections(String address) {
        // The address is URI-encoded and appended to the query. setClassName pins the intent to the
        // Google Maps app, so if it is missing the start fails and the install dialog appears
        // instead of falling back to a browser.
        Intent navigation = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr="+Uri.encode(address)));
        navigation.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        try {
            startActivity(navigation);
        }
        catch (ActivityNotFoundException e){
            GenericDialogNew.newInstance("install google maps", "Google maps is required to show directions. Please install the app from the Play Store.", "", "Close")
                    .show(getSupportFragmentManager(), "maps_warning");
        }
    }

    @Override
    public void showStartTimeWarning(String date) {
        GsosDialog gsosDialog = GsosDialog.newInstance(date);
        // Uses the platform fragment manager, unlike the support manager used for the other
        // dialogs; the callback is attached right after show.
        gsosDialog.show(getFragmentManager(), "start_time_warning");
        gsosDialog.setCallback(this);
    }

    @Override
    public void setEta(String eta) {
        // Each new ETA fades in from fully transparent to opaque over 500 ms.
        AlphaAnimation fadeInAnimation =
                new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        etaView.startAnimation(fadeInAnimation);
        etaView.setText(eta);
    }

    @Override
    public void setLogo(String cspRegion) {
        switch (cspRegion){
            case "TOTO_ENERGY":
                supplierLogo.setImageDrawable(totoLogo);
                break;

            case "GULF":
                supplierLogo.setImageDrawable(gulfLogo);
                break;

            case "GREEN_TREE":
                supplierLogo.setImageDrawable(greenTreeLogo);
                break;

            case "ESB_ENERGY":
                supplierLogo.setImageDrawable(esbLogo);
                break;

            case "ORBIT_ENERGY":
                supplierLogo.setImageDrawable(orbitLogo);
                break;

            case "GNERGY":
                supplierLogo.setImageDrawable(gnergyLogo);
                break;

            case "ECOTRICITY":
                supplierLogo.setImageDrawable(ecotricityLogo);
                break;

            case "UTILITY_WAREHOUSE_S2":
            case "UTILITY_WAREHOUSE":
                supplierLogo.setImageDrawable(uwLogo);
                break;

            case "YU_ENERGY":
                supplierLogo.setImageDrawable(yuLogo);
                break;

            case "UTILITY_POINT":
                supplierLogo.setImageDrawable(utilityPointLogo);
                break;

            case "PURE_PLANET":
                supplierLogo.setImageDrawable(purePlanetLogo);
                break;

            case "SCOTTISH_POWER":
                supplierLogo.setImageDrawable(scotishPower);
                break;

            case "YORKSHIRE_ENERGY":
                supplierLogo.setImageDrawable(yorkshireLogo);
                break;

            case "OCTOPUS":
                supplierLogo.setImageDrawable(octopusLogo);
                break;

            case "IGLOO_ENERGY":
                supplierLogo.setImageDrawable(iglooLogo);
                break;

            case "PEOPLES_ENERGY":
                supplierLogo.setImageDrawable(peoplesEnergyLogo);
                break;

            case "NEON_REEF":
                supplierLogo.setImageDrawable(neonReefLogo);
                break;

            case "SPARK_ENERGY":
                supplierLogo.setImageDrawable(sparkLogo);
                break;

            case "GREEN_NETWORK_ENERGY":
                supplierLogo.setImageDrawable(gneLogo);
                break;

            case "BES_UTILITIES":
                supplierLogo.setImageDrawable(besLogo);
                break;

            default:
                supplierLogo.setImageDrawable(reachLogo);
                break;
        }
    }

    @Override
    public void proceedTimeWarning() {
        // Request code 101 equals RQ_AGREEMENT_SIGNATURE, so a RESULT_OK from this activity makes
        // onActivityResult call presenter.setOnSite.
        startActivityForResult(GsosActivity.getStartIntent(this, appointmentId), 101);
    }

    @Override
    public void showDateWarning() {
        // Kept in a field so onNegative can dismiss it; Proceed maps to onPositive and Cancel to
        // onNegative.
        warning = GenericDialogNew.newInstance("Warning", "This appointment is not scheduled for today. Are you sure you want to call the customer?", "Cancel", "Proceed");
        warning.show(getSupportFragmentManager(), "warning");
        warning.setCallback(this);
    }

    @Override
    public void onPositive() {
        presenter.proceedCallCustomer();
    }

    @Override
    public void onNegative() {
        warning.dismiss();
    }

    /**
     * Set by showDateWarning and read by onNegative.
     */
    private GenericDialogNew warning;

}
