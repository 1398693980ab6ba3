/*
 * Holds one appointment in two forms: as parsed from JSON by Gson, with id and reference mapped
 * from differently named keys, and as a database row. The Cursor constructor reads each column
 * through Db helpers and decodes address, customer, contact, time slot and comment list from JSON
 * text; toContentValues encodes them back the same way, so the two must agree on columns and JSON
 * shapes. Saving also rewrites the job type for site surveys and investigations and sets workState
 * from the status text, changing this object as a side effect. A two-argument constructor builds a
 * divider entry carrying only a title.
 */
package uk.co.lanlano.task.ui.appointments.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.database.model.Address;
import uk.co.lanlano.task.database.model.Comment;
import uk.co.lanlano.task.database.model.Contact;
import uk.co.lanlano.task.database.model.Customer;
import uk.co.lanlano.task.database.model.DbModel;
import uk.co.lanlano.task.database.model.TimeSlot;
import uk.co.lanlano.task.network.fusion.WanStatus;

import static uk.co.lanlano.task.dao.AppointmentsDao.*;

public class Appointment implements DbModel {
    @SerializedName("uuid")
    public String id;
    @SerializedName("bookingReference")
    public String reference;
    public String supplier;
    public String project;
    public String mpan;
    public String map;
    public String mprn;
    public String ssc;
    public String gsp;
    public String existingElectricMsn;
    public String existingGasMsn;
    public String fuelType;
    public String deviceType;
    public String accountType;
    public Address address;
    public Customer customer;
    public Contact contact;
    public String appointmentType;
    public String status;
    public String latestEvent;
    public String jobType;
    public String scheduledStartTime;
    public String date;
    public TimeSlot timeSlot;
    public List<Comment> comments;
    /**
     * Holds one of the STATUS_ codes below, 0 to 5; toContentValues overwrites it when status is
     * Aborted or Completed.
     */
    public int workState;
    public String calledTime;

    /**
     * Built from three separate columns when read from a cursor; toContentValues calls its
     * getters, so it must be set before saving.
     */
    public WanStatus wanStatus;

    /**
     * appointmentTypeConstant must be non-null before toContentValues, since a switch on a null
     * String throws NullPointerException; jobTypeConstant likewise for isSmets2.
     */
    public String appointmentTypeConstant;
    public String jobTypeConstant;
    public String fuelTypeConstant;
    public String supplierConstant;

    public boolean isIncomplete;
    public String ctRatio;
    /**
     * Set only by the divider constructor; such entries carry just dividerTitle.
     */
    public boolean isDivider;
    public String dividerTitle;

    /**
     * Leaves every field null, false or zero, so workState starts at STATUS_NOT_STARTED (0).
     */
    public Appointment() {

    }

    public Appointment(boolean isDivider, String dividerTitle) {
        this.isDivider = isDivider;
        this.dividerTitle = dividerTitle;
    }

    public Appointment(Cursor cursor) {
        // One Gson instance is shared by the five JSON decodes in this constructor.
        Gson gson = new GsonBuilder().create();

        this.id = Db.getString(cursor, COL_APPOINTMENT_ID);
        this.reference = Db.getString(cursor, COL_BOOKING_REF);
        this.supplier = Db.getString(cursor, COL_SUPPLIER);
        this.project = Db.getString(cursor, COL_PROJECT);
        this.mpan = Db.getString(cursor, COL_MPAN);
        this.mprn = Db.getString(cursor, COL_MPRN);
        this.ssc = Db.getString(cursor, COL_SSC);
        this.gsp = Db.getString(cursor, COL_GSP);
        this.existingElectricMsn = Db.getString(cursor, COL_ELEC_MSN);
        this.existingGasMsn = Db.getString(cursor, COL_GAS_MSN);
        this.fuelType = Db.getString(cursor, COL_FUEL_TYPE);
        this.deviceType = Db.getString(cursor, COL_DEVICE_TYPE);
        this.accountType = Db.getString(cursor, COL_ACCOUNT_TYPE);
        // Address, customer and contact are stored as JSON text in single columns and decoded
        // here, mirroring the toJson calls in toContentValues.
        this.address = gson.fromJson(Db.getString(cursor, COL_ADDRESS), Address.class);
        this.customer = gson.fromJson(Db.getString(cursor, COL_CUSTOMER), Customer.class);
        this.contact = gson.fromJson(Db.getString(cursor, COL_CONTACT), Contact.class);
        this.appointmentType = Db.getString(cursor, COL_APPOINTMENT_TYPE);
        this.status = Db.getString(cursor, COL_STATUS);
        this.latestEvent = Db.getString(cursor, COL_LATEST_EVENT);
        this.jobType = Db.getString(cursor, COL_JOBTYPE);
        this.scheduledStartTime = Db.getString(cursor, COL_SCHEDULED_START_TIME);
        this.date = Db.getString(cursor, COL_DATE);
        this.timeSlot = gson.fromJson(Db.getString(cursor, COL_TIMESLOT), TimeSlot.class);
        // The TypeToken carries the List<Comment> element type so Gson builds Comment objects
        // rather than generic maps.
        this.comments = gson.fromJson(Db.getString(cursor, COL_COMMENTS), new TypeToken<List<Comment>>() {
        }.getType());
        this.workState = Db.getInt(cursor, COL_WORK_STATE);
        this.calledTime = Db.getString(cursor, COL_CALLED_TIME);
        this.map = Db.getString(cursor, COL_MAP);
        this.appointmentTypeConstant = Db.getString(cursor, COL_APPOINTMENT_TYPE_CONST);
        this.jobTypeConstant = Db.getString(cursor, COL_JOB_TYPE_CONST);
        this.fuelTypeConstant = Db.getString(cursor, COL_FUEL_TYPE_CONST);
        this.supplierConstant = Db.getString(cursor, COL_SUPPLIER_CONST);

        // The three WAN columns are combined into one object; toContentValues splits them back out
        // through its getters.
        this.wanStatus = new WanStatus(
                Db.getString(cursor, COL_CSP_REGION),
                Db.getString(cursor, COL_WAN_TECHNOLOGY),
                Db.getString(cursor, COL_AUXILIARY_EQUIPMENT)
        );
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        Gson gson = new GsonBuilder().create();
        String addressJson = gson.toJson(address, Address.class);
        String customerJson = gson.toJson(customer, Customer.class);
        String contactJson = gson.toJson(contact, Contact.class);
        String timeSlotJson = gson.toJson(timeSlot, TimeSlot.class);
        // No type is passed for comments, so Gson encodes it by the list's runtime class; reading
        // uses the TypeToken above.
        String commentsJson = gson.toJson(comments);

        values.put(COL_APPOINTMENT_ID, id);
        values.put(COL_BOOKING_REF, reference);
        values.put(COL_SUPPLIER, supplier);
        values.put(COL_PROJECT, project);
        values.put(COL_MPAN, mpan);
        values.put(COL_MPRN, mprn);
        values.put(COL_SSC, ssc);
        values.put(COL_GSP, gsp);
        values.put(COL_ELEC_MSN, existingElectricMsn);
        values.put(COL_GAS_MSN, existingGasMsn);
        values.put(COL_FUEL_TYPE, fuelType);
        values.put(COL_DEVICE_TYPE, deviceType);
        values.put(COL_ACCOUNT_TYPE, accountType);
        values.put(COL_ADDRESS, addressJson);
        values.put(COL_CUSTOMER, customerJson);
        values.put(COL_CONTACT, contactJson);
        values.put(COL_APPOINTMENT_TYPE, appointmentType);
        values.put(COL_STATUS, status);
        values.put(COL_LATEST_EVENT, latestEvent);
        // For site surveys and investigations the job type column stores the appointment type
        // constant itself, e.g. appointmentTypeConstant SITE_SURVEY writes SITE_SURVEY whatever
        // jobType holds; every other type writes jobType unchanged.
        switch (appointmentTypeConstant) {
            case SITE_SURVEY:
                values.put(COL_JOBTYPE, SITE_SURVEY);
                break;

            case SITE_INVESTIGATION:
                values.put(COL_JOBTYPE, SITE_INVESTIGATION);
                break;

            default:
                values.put(COL_JOBTYPE, jobType);
        }
        values.put(COL_SCHEDULED_START_TIME, scheduledStartTime);
        values.put(COL_DATE, date);
        values.put(COL_TIMESLOT, timeSlotJson);
        values.put(COL_COMMENTS, commentsJson);
        // Status text is matched exactly and case-sensitively: "Aborted" sets workState to 4 and
        // "Completed" to 5 on this object before it is written, while any other status keeps the
        // current workState. A null status throws NullPointerException here.
        switch (status) {
            case "Aborted":
                workState = STATUS_ABORTED;
                break;

            case "Completed":
                workState = STATUS_COMPLETED;
        }
        values.put(COL_WORK_STATE, workState);
        values.put(COL_CALLED_TIME, calledTime);
        values.put(COL_MAP, map);
        values.put(COL_APPOINTMENT_TYPE_CONST, appointmentTypeConstant);
        values.put(COL_JOB_TYPE_CONST, jobTypeConstant);
        values.put(COL_FUEL_TYPE_CONST, fuelTypeConstant);
        values.put(COL_SUPPLIER_CONST, supplierConstant);
        // wanStatus must be non-null here or these getter calls throw.
        values.put(COL_CSP_REGION, wanStatus.getCspRegion());
        values.put(COL_WAN_TECHNOLOGY, wanStatus.getWanTechnology());
        values.put(COL_AUXILIARY_EQUIPMENT, wanStatus.getAuxiliaryEquipment());
        return values;
    }

    /**
     * Joins each comment's text with a newline after it, then trims, e.g. comments a and b give
     * a\nb\n and return a\nb; an empty list returns an empty string, and the list itself must be
     * non-null for the loop.
     */
    public String getComments() {
        String comments = "";
        for (Comment comment : this.comments) {
            comments = comments + comment.comment + "\n";
        }
        return comments.trim();
    }

    /**
     * Maps the STATUS_ codes to lowercase labels; any value outside 0 to 5 gives an empty string.
     */
    public String getWorkStateString() {
        switch (workState) {
            case STATUS_NOT_STARTED:
                return "not started";

            case STATUS_ON_ROUTE:
                return "on route";

            case STATUS_ON_SITE:
                return "on site";

            case STATUS_STARTED:
                return "started";

            case STATUS_ABORTED:
                return "aborted";

            case STATUS_COMPLETED:
                return "completed";

            default:
                return "";
        }
    }

    /**
     * Appointment type values matched against appointmentTypeConstant; SITE_SURVEY and
     * SITE_INVESTIGATION decide the job type column in toContentValues, and DEEMED holds the text
     * DEEMED_EXCHANGE.
     */
    public static final String METER_REMOVAL = "METER_REMOVAL";
    public static final String NEW_CONNECTION = "NEW_CONNECTION";
    public static final String EMERGENCY_INVESTIGATION = "EMERGENCY_INVESTIGATION";
    public static final String EMERGENCY_EXCHANGE = "EMERGENCY_EXCHANGE";
    public static final String SCHEDULED_EXCHANGE = "SCHEDULED_EXCHANGE";
    public static final String SCHEDULED_INVESTIGATION = "SCHEDULED_INVESTIGATION";
    public static final String RECOMMISSION = "RECOMMISSION";
    public static final String DEEMED = "DEEMED_EXCHANGE";
    public static final String POWER_CYCLE = "POWER_CYCLE";
    public static final String ADDITIONAL_WORK = "ADDITIONAL_WORK";
    public static final String SITE_INVESTIGATION = "SITE_INVESTIGATION";
    public static final String SITE_SURVEY = "SITE_SURVEY";
    public static final String SCHEDULED_EXCHANGE_SMETS_2 = "SCHEDULED_EXCHANGE_SMETS_2";
    public static final String WARRANT = "WARRANT";
    public static final String ADMIN = "ADMIN";

    public static final String CELLULAR_MESH = "Cellular+Mesh";
    public static final String CELLULAR = "Cellular";

    /**
     * ELEC_S2, GAS_S2 and DUAL_S2 are the job type values isSmets2 accepts. FUEL_TYPE_ELECTRIC and
     * FUEL_TYPE_GAS hold the same text as ELEC and GAS, but FUEL_TYPE_DUAL is DUAL, not DUAL_FUEL.
     */
    public static final String ELEC_S2 = "ELECTRIC_SMETS_2";
    public static final String GAS_S2 = "GAS_SMETS_2";
    public static final String DUAL_S2 = "DUAL_FUEL_SMETS_2";
    public static final String ELEC = "ELECTRIC";
    public static final String GAS = "GAS";
    public static final String DUAL = "DUAL_FUEL";
    public static final String FUEL_TYPE_ELECTRIC = "ELECTRIC";
    public static final String FUEL_TYPE_GAS = "GAS";
    public static final String FUEL_TYPE_DUAL = "DUAL";
    public static final String FUEL_TYPE_NONE = "NONE";

    public static final String VARIANT_450 = "450";
    public static final String VARIANT_420 = "420";

    /**
     * Supplier identifiers; several names are shorter than their values, e.g. GNE holds
     * GREEN_NETWORK_ENERGY and ORBIT holds ORBIT_ENERGY.
     */
    public static final String OCTOPUS = "OCTOPUS";
    public static final String ORBIT = "ORBIT_ENERGY";
    public static final String ESB = "ESB_ENERGY";
    public static final String IGLOO = "IGLOO_ENERGY";
    public static final String TOTO = "TOTO_ENERGY";
    public static final String SPARK = "SPARK_ENERGY";
    public static final String GNE = "GREEN_NETWORK_ENERGY";
    public static final String ECOTRICITY = "ECOTRICITY";
    public static final String UTILITY_POINT = "UTILITY_POINT";
    public static final String UTILITY_WAREHOUSE = "UTILITY_WAREHOUSE";
    public static final String UTILITY_WAREHOUSE_S2 = "UTILITY_WAREHOUSE_S2";
    public static final String YORKSHIRE_ENERGY = "YORKSHIRE_ENERGY";
    public static final String SCOTISH_POWER = "SCOTTISH_POWER";
    public static final String BES = "BES_UTILITIES";
    public static final String PURE_PLANET = "PURE_PLANET";
    public static final String GREEN_TREE = "GREEN_TREE";
    public static final String GULF = "GULF";
    public static final String YU_ENERGY = "YU_ENERGY";
    public static final String GIST = "GIST";
    public static final String TRADITIONAL_ELEC = "TRADITIONAL_ELECTRIC";
    public static final String TRADITIONAL_GAS = "TRADITIONAL_GAS";
    public static final String NEON_REEF = "NEON_REEF";
    public static final String GNERGY = "GNERGY";
    public static final String PEOPLES_ENERGY = "PEOPLES_ENERGY";

    /**
     * Numeric codes for the three SMETS 2 fuel kinds, separate from the string forms above.
     */
    public static final int TYPE_S2_ELECTRIC = 1;
    public static final int TYPE_S2_GAS = 2;
    public static final int TYPE_S2_DUAL_FUEL = 3;

    /**
     * Ordered work progress codes stored in workState and in its column; 0 is also the int
     * default, so a fresh appointment reads as not started.
     */
    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_ON_ROUTE = 1;
    public static final int STATUS_ON_SITE = 2;
    public static final int STATUS_STARTED = 3;
    public static final int STATUS_ABORTED = 4;
    public static final int STATUS_COMPLETED = 5;

    /**
     * True only when jobTypeConstant equals one of the three SMETS 2 strings exactly, e.g.
     * ELECTRIC gives false; jobTypeConstant must be non-null, since equals is called on it.
     */
    public boolean isSmets2() {
        return jobTypeConstant.equals(ELEC_S2) || jobTypeConstant.equals(GAS_S2) || jobTypeConstant.equals(DUAL_S2);
    }
}
