/*
 * Describes one form attached to an appointment as a database row, and builds the default set of
 * forms for a job. A Form is filled either from a query Cursor or from explicit values.
 * toContentValues writes the same eleven columns back, so a read-then-write round trip keeps every
 * field. getWorkFlowForms maps a task flow and job type to the ordered names of the work-flow
 * forms only. getInitializeForms returns complete Form objects with fixed ids, sequences and
 * groups: the abort and gaining-access forms, the flow-specific forms, a completion form, the
 * customer agreement, two extra work-flow forms and five appliance checks.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.util.DateUtil;

/**
 * The string constants serve as the form names and group names written to the name and group_name
 * columns; changing a value alters what new rows store, while rows already saved keep the old
 * text.
 */
public class Form implements DbModel
{
	/**
	 * Parent id given to every form built by getInitializeForms.
	 */
	public static final int ROOT_ID = 1;

	/**
	 * getInitializeForms pairs each group name with a fixed group id: ABORT_JOB 1, GAIN_ACCESS 2,
	 * WORK_FLOW 3, COMPLETE 4, GSOS 5, APPLIANCE_CHECKS_GROUP 6.
	 */
	public static final String WORK_FLOW = "WorkFlow";
	public static final String GSOS = "GSOS";
	public static final String APPLIANCE_CHECKS_GROUP = "Appliance Checks";
	public static final String GAIN_ACCESS = "Gaining Access";
	public static final String COMPLETE = "Complete";

	/**
	 * Forms
	 */
	public static final String ABORT = "Abort";
	/**
	 * In getInitializeForms this value is used as the group name of the Abort form, not as a form
	 * name.
	 */
	public static final String ABORT_JOB = "Abort Job";
	public static final String RISK_ASSESSMENT = "Risk Assessment";
	public static final String HOT_WORKS = "Hot Works";
	public static final String GIST = "Gist";

	public static final String ELEC_SITE_INVESTIGATION = "Elec";
		public static final String SITE_INFO = "Site Info";
	public static final String GAS_SITE_INVESTIGATION = "Gas";
	public static final String COMMS_SITE_INVESTIGATION = "Comms Investigation";

	public static final String GSOS_AGREEMENT = "Customer Agreement";
	public static final String COMPLETE_APPOINTMENT = "Complete Appointment";
	public static final String COMPLETE_TRADITIONAL = "Complete Traditional";
	public static final String COMPLETE_REMOVAL = "Complete Removal";

	public static final String REQUIREMENTS = "Requirements";
	public static final String ADDITIONAL_PICTURES = "Additional Pictures";
	public static final String META_DATA = "Meta";

	/**
	 * Power-cycle forms, which both builders place in the order PRE_CHECKS, ELEC_PC, GAS_PC,
	 * POST_CHECKS.
	 */
	public static final String ELEC_PC = "Elec PC";
	public static final String GAS_PC = "Gas PC";
	public static final String PRE_CHECKS = "Pre Checks";
	public static final String POST_CHECKS = "Post Checks";

	/**
	 * Work flow forms
	 */
	public static final String ELEC_POSITION = "Elec Position";
	public static final String GAS_POSITION = "Gas Position";
	public static final String ELEC_REMOVED = "Elec Removed";
	public static final String ELEC_NEW = "Elec New";
	public static final String GAS_REMOVED = "Gas Removed";
	public static final String GAS_NEW = "Gas New";
	public static final String COMMS = "Comms";

	/**
	 * Work flow forms - Smets 2
	 */
	public static final String ELEC_NEW_S2 = "Elec New S2";
	/**
	 * Used only by the three SMETS_2 flows: the EXISTING_ names are chosen for RECOMMISSION jobs
	 * and the NEW_CONN names for NEW_CONNECTION jobs.
	 */
	public static final String ELEC_REMOVED_S2 = "Elec Removed S2";
	public static final String GAS_NEW_S2 = "Gas New S2";
	public static final String GAS_REMOVED_S2 = "Gas Removed S2";
	public static final String COMMS_S2 = "Comms S2";
	public static final String EXISTING_ELEC_S2 = "Existing Elec S2";
	public static final String EXISTING_GAS_S2 = "Existing Gas S2";
	public static final String EXISTING_COMMS_S2 = "Existing Comms S2";
	public static final String ELEC_NEW_CONN_S2 = "Elec New Conn S2";
	public static final String GAS_NEW_CONN_S2 = "Gas New Conn S2";

	/**
	 * Appliance checks
	 */
	public static final String APPLIANCE_CHECK_1 = "Appliance 1";
	/**
	 * All five are added to every initialized set in group 6, with ids 18 to 22.
	 */
	public static final String APPLIANCE_CHECK_2 = "Appliance 2";
	public static final String APPLIANCE_CHECK_3 = "Appliance 3";
	public static final String APPLIANCE_CHECK_4 = "Appliance 4";
	public static final String APPLIANCE_CHECK_5 = "Appliance 5";

	/**
	 * Model specific
	 */

	public int id;
	/**
	 * Position within the group as set by getInitializeForms; several forms in one group can share
	 * a value, for example Gas New and Comms both get 3.
	 */
	public int sequence;
	public int rootId;
	public String appointmentId;
	public String appointmentRef;
	public String name;
	public int groupId;
	public String groupName;
	/**
	 * ready and submittedDate are only set from a Cursor; the value constructor leaves them at
	 * false and null.
	 */
	public boolean ready;
	public String submittedDate;
	public String timestamp;

	/**
	 * Reads each field from its own named column through the Db helpers. The keys are the same
	 * ones toContentValues writes, including the camel-case appointmentRef column, so renaming a
	 * column means changing both methods.
	 */
	public Form (Cursor data)
	{
		id = Db.getInt(data, "_id");
		sequence = Db.getInt(data, "sequence");
		rootId = Db.getInt(data, "root_id");
		appointmentId = Db.getString(data, "appointment_id");
		appointmentRef = Db.getString(data, "appointmentRef");
		name = Db.getString(data, "name");
		groupId = Db.getInt(data, "group_id");
		groupName = Db.getString(data, "group_name");
		ready = Db.getBoolean(data, "ready");
		submittedDate = Db.getString(data, "submitted_date");
		timestamp = Db.getString(data, "timestamp");
	}

	/**
	 * Builds a form that has not yet been submitted: ready stays false and submittedDate stays
	 * null, and toContentValues then writes those values as they are.
	 */
	public Form (int id,
				 int sequence,
				 int rootId,
				 String appointmentId,
				 String appointmentRef,
				 String name,
				 int groupId,
				 String groupName,
				 String timestamp)
	{
		this.id = id;
		this.sequence = sequence;
		this.rootId = rootId;
		this.appointmentId = appointmentId;
		this.appointmentRef = appointmentRef;
		this.name = name;
		this.groupId = groupId;
		this.groupName = groupName;
		this.timestamp = timestamp;
	}

	/**
	 * Puts all eleven fields, _id included, so the row carries the form's own fixed id rather than
	 * one chosen by the database.
	 */
	@Override
	public ContentValues toContentValues ()
	{
		ContentValues data = new ContentValues();

		data.put("_id", id);
		data.put("sequence", sequence);
		data.put("root_id", rootId);
		data.put("appointment_id", appointmentId);
		data.put("appointmentRef", appointmentRef);
		data.put("name", name);
		data.put("group_id", groupId);
		data.put("group_name", groupName);
		data.put("ready", ready);
		data.put("submitted_date", submittedDate);
		data.put("timestamp", timestamp);

		return data;
	}

	/**
	 * Returns only the work-flow form names for a flow, in display order, without ids or the
	 * common forms. An unrecognised taskFlow matches no case and yields an empty list. A null
	 * taskFlow throws NullPointerException, because a switch on a String calls hashCode. For
	 * example ("DUAL_FUEL", "NEW_CONNECTION") gives Elec New, Gas New and Comms, while DUAL_FUEL
	 * with any other job type except METER_REMOVAL falls to the default and gives all five names.
	 */
	public static List<String> getWorkFlowForms (String taskFlow, String jobType)
	{
		List<String> forms = new ArrayList<>();

		switch (taskFlow)
		{
			case "SITE_INVESTIGATION":
				forms.add(ELEC_SITE_INVESTIGATION);
				forms.add(GAS_SITE_INVESTIGATION);
				forms.add(COMMS_SITE_INVESTIGATION);
				break;

			case "SITE_SURVEY":
				forms.add(SITE_INFO);
				forms.add(REQUIREMENTS);
				forms.add(ELEC_POSITION);
				forms.add(GAS_POSITION);
				break;

			case "GIST":
				forms.add(GIST);
				break;

			case "POWER_CYCLE":
				forms.add(PRE_CHECKS);
				forms.add(ELEC_PC);
				forms.add(GAS_PC);
				forms.add(POST_CHECKS);
				break;

			// jobType is switched on here and in the GAS, DUAL_FUEL and traditional branches, so
			// those flows need a non-null jobType.
			case "ELECTRIC":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(ELEC_REMOVED);
						break;

					case "NEW_CONNECTION":
						forms.add(ELEC_NEW);
						forms.add(COMMS);
						break;

					default:
						forms.add(ELEC_REMOVED);
						forms.add(ELEC_NEW);
						forms.add(COMMS);
						break;
				}

				break;

			// Only METER_REMOVAL is singled out for gas here; NEW_CONNECTION takes the default and
			// also gets Gas Removed.
			case "GAS":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(GAS_REMOVED);
						break;

					default:
						forms.add(GAS_REMOVED);
						forms.add(GAS_NEW);
						forms.add(COMMS);
						break;
				}

				break;

			case "DUAL_FUEL":
				switch (jobType)
				{
					case "NEW_CONNECTION":
						forms.add(ELEC_NEW);
						forms.add(GAS_NEW);
						forms.add(COMMS);
						break;

					case "METER_REMOVAL":
						forms.add(ELEC_REMOVED);
						forms.add(GAS_REMOVED);
						break;

					default:
						forms.add(ELEC_REMOVED);
						forms.add(ELEC_NEW);
						forms.add(GAS_REMOVED);
						forms.add(GAS_NEW);
						forms.add(COMMS);
						break;
				}

				break;

			case "ELECTRIC_SMETS_2":
				// Any job type other than RECOMMISSION or NEW_CONNECTION, METER_REMOVAL included,
				// gets the removed, new and comms trio.
				if ("RECOMMISSION".equals(jobType))
				{
					forms.add(EXISTING_ELEC_S2);
					forms.add(EXISTING_COMMS_S2);
				}

				else if ("NEW_CONNECTION".equals(jobType))
				{
					forms.add(ELEC_NEW_CONN_S2);
					forms.add(COMMS_S2);
				}

				else
				{
					forms.add(ELEC_REMOVED_S2);
					forms.add(ELEC_NEW_S2);
					forms.add(COMMS_S2);
				}

				break;

			case "GAS_SMETS_2":
				if ("RECOMMISSION".equals(jobType))
				{
					forms.add(EXISTING_GAS_S2);
					forms.add(EXISTING_COMMS_S2);
				}

				else if (jobType.equals("NEW_CONNECTION"))
				{
					forms.add(GAS_NEW_CONN_S2);
					forms.add(COMMS_S2);
				}

				else
				{
					forms.add(GAS_REMOVED_S2);
					forms.add(GAS_NEW_S2);
					forms.add(COMMS_S2);
				}

				break;

			case "DUAL_FUEL_SMETS_2":
				if ("RECOMMISSION".equals(jobType))
				{
					forms.add(EXISTING_ELEC_S2);
					forms.add(EXISTING_GAS_S2);
					forms.add(EXISTING_COMMS_S2);
				}

				else if ("NEW_CONNECTION".equals(jobType))
				{
					forms.add(ELEC_NEW_CONN_S2);
					forms.add(GAS_NEW_CONN_S2);
					forms.add(COMMS_S2);
				}

				else
				{
					forms.add(ELEC_REMOVED_S2);
					forms.add(ELEC_NEW_S2);
					forms.add(GAS_REMOVED_S2);
					forms.add(GAS_NEW_S2);
					forms.add(COMMS_S2);
				}

				break;

			// Traditional flows never add a comms form; a job other than removal gets only the
			// removed and new meter forms.
			case "TRADITIONAL_ELECTRIC":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(ELEC_REMOVED);
						break;

					default:
						forms.add(ELEC_REMOVED);
						forms.add(ELEC_NEW);
						break;
				}

				break;

			case "TRADITIONAL_GAS":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(GAS_REMOVED);
						break;

					default:
						forms.add(GAS_REMOVED);
						forms.add(GAS_NEW);
						break;
				}

				break;
		}

		// A fresh ArrayList is built on each call, so the caller may modify it.
		return forms;
	}

	/**
	 * Builds every Form row for a new appointment, all sharing appointmentId, appointmentRef,
	 * ROOT_ID and one timestamp. Ids are fixed per form kind rather than counted: Elec Removed 4,
	 * Gas Removed 5, Elec New 6, Gas New 7, Comms 8, completion 9, agreement 10, survey forms 11
	 * to 14, Gist 15, extras 16 and 17, appliances 18 to 22. No id repeats within one list, but
	 * other flows reuse 4 to 8 for their own forms. Both arguments must be non-null, since
	 * jobType.equals runs after the switch for every flow.
	 */
	public static List<Form> getInitializeForms (String appointmentId, String appointmentRef, String taskFlow, String jobType)
	{
		// Read once, so every form in the set gets the same timestamp string, formatted as
		// year-month-day with 24-hour time.
		String date = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
		List<Form> forms = new ArrayList<>();

		// Common forms added for every flow: Abort alone in group 1, then Risk Assessment and Hot
		// Works in group 2 with sequences 0 and 1.
		forms.add(new Form(1, 0, ROOT_ID, appointmentId, appointmentRef, ABORT, 1, ABORT_JOB, date));
		forms.add(new Form(2, 0, ROOT_ID, appointmentId, appointmentRef, RISK_ASSESSMENT, 2, GAIN_ACCESS, date));
		forms.add(new Form(3, 1, ROOT_ID, appointmentId, appointmentRef, HOT_WORKS, 2, GAIN_ACCESS, date));

		// An unknown taskFlow adds nothing here, leaving only the common forms. The meter forms
		// keep the same sequence in every branch: Elec Removed 0, Gas Removed 1, Elec New 2, Gas
		// New 3, Comms 3.
		switch (taskFlow)
		{
			// Site investigation reuses ids 4 to 6 for its own three forms.
			case "SITE_INVESTIGATION":
				forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_SITE_INVESTIGATION, 3, WORK_FLOW, date));
				forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_SITE_INVESTIGATION, 3, WORK_FLOW, date));
				forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, COMMS_SITE_INVESTIGATION, 3, WORK_FLOW, date));
				break;

			// Survey sequences run 0, 1 and 2, then 4 for Gas Position.
			case "SITE_SURVEY":
				forms.add(new Form(11, 0, ROOT_ID, appointmentId, appointmentRef, SITE_INFO, 3, WORK_FLOW, date));
				forms.add(new Form(12, 1, ROOT_ID, appointmentId, appointmentRef, REQUIREMENTS, 3, WORK_FLOW, date));
				forms.add(new Form(13, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_POSITION, 3, WORK_FLOW, date));
				forms.add(new Form(14, 4, ROOT_ID, appointmentId, appointmentRef, GAS_POSITION, 3, WORK_FLOW, date));
				break;

			case "GIST":
				forms.add(new Form(15, 0, ROOT_ID, appointmentId, appointmentRef, GIST, 3, WORK_FLOW, date));
				break;

			case "TRADITIONAL_ELECTRIC":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						break;

					default:
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW, 3, WORK_FLOW, date));
						break;
				}
				break;

			case "TRADITIONAL_GAS":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						break;

					default:
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW, 3, WORK_FLOW, date));
						break;
				}

				break;

			// Unlike the meter flows, the power-cycle forms start at sequence 1, with ids 4 to 7.
			case "POWER_CYCLE":
				Form preChecks = new Form(4, 1, ROOT_ID, appointmentId, appointmentRef, PRE_CHECKS, 3, WORK_FLOW, date);
				Form elecPc = new Form(5, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_PC, 3, WORK_FLOW, date);
				Form gasPc = new Form(6, 3, ROOT_ID, appointmentId, appointmentRef, GAS_PC, 3, WORK_FLOW, date);
				Form postChecks = new Form(7, 4, ROOT_ID, appointmentId, appointmentRef, POST_CHECKS, 3, WORK_FLOW, date);

				forms.add(preChecks);
				forms.add(elecPc);
				forms.add(gasPc);
				forms.add(postChecks);

				break;

			case "ELECTRIC":
				switch (jobType)
				{
					case "NEW_CONNECTION":
						forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;

					case "METER_REMOVAL":
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						break;

					default:
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;
				}
				break;

			// Here METER_REMOVAL has its own branch that adds only the removed form. The
			// "WorkFlow" literal equals WORK_FLOW, so these rows carry the same group name as the
			// other flows.
			case "ELECTRIC_SMETS_2":
				if (jobType.equals("METER_REMOVAL"))
				{
					forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED_S2, 3, "WorkFlow", date));
				}

				else if (jobType.equals("RECOMMISSION"))
				{
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, EXISTING_ELEC_S2, 3, "WorkFlow", date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, EXISTING_COMMS_S2, 3, "WorkFlow", date));
				}

				else if (jobType.equals("NEW_CONNECTION"))
				{
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW_CONN_S2, 3, "WorkFlow", date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, "WorkFlow", date));
				}

				else
				{
					forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED_S2, 3, "WorkFlow", date));
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW_S2, 3, "WorkFlow", date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, "WorkFlow", date));
				}

				break;

			// For RECOMMISSION, Existing Gas and Existing Comms both take sequence 3, with ids 7
			// and 8.
			case "GAS_SMETS_2":
				if (jobType.equals("METER_REMOVAL"))
				{
					forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED_S2, 3, WORK_FLOW, date));
				}

				else if (jobType.equals("RECOMMISSION"))
				{
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, EXISTING_GAS_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, EXISTING_COMMS_S2, 3, WORK_FLOW, date));
				}

				else if (jobType.equals("NEW_CONNECTION"))
				{
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW_CONN_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, WORK_FLOW, date));
				}

				else
				{
					forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED_S2, 3, WORK_FLOW, date));
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, WORK_FLOW, date));
				}

				break;

			case "DUAL_FUEL_SMETS_2":
				if (jobType.equals("METER_REMOVAL"))
				{
					forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED_S2, 3, WORK_FLOW, date));
					forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED_S2, 3, WORK_FLOW, date));
				}

				else if (jobType.equals("RECOMMISSION"))
				{
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, EXISTING_ELEC_S2, 3, WORK_FLOW, date));
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, EXISTING_GAS_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, EXISTING_COMMS_S2, 3, WORK_FLOW, date));
				}

				else if (jobType.equals("NEW_CONNECTION"))
				{
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW_CONN_S2, 3, WORK_FLOW, date));
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW_CONN_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, WORK_FLOW, date));
				}

				else
				{
					forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED_S2, 3, WORK_FLOW, date));
					forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED_S2, 3, WORK_FLOW, date));
					forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW_S2, 3, WORK_FLOW, date));
					forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW_S2, 3, WORK_FLOW, date));
					forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS_S2, 3, WORK_FLOW, date));
				}

				break;

			// Slots for dual fuel match the single-fuel ones, so the default case fills ids 4 to 8
			// in order.
			case "DUAL_FUEL":
				switch (jobType)
				{
					case "NEW_CONNECTION":
						forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;

					case "METER_REMOVAL":
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						break;

					default:
						forms.add(new Form(4, 0, ROOT_ID, appointmentId, appointmentRef, ELEC_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(6, 2, ROOT_ID, appointmentId, appointmentRef, ELEC_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;
				}

				break;

			case "GAS":
				switch (jobType)
				{
					case "METER_REMOVAL":
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						break;

					case "NEW_CONNECTION":
						forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;

					default:
						forms.add(new Form(5, 1, ROOT_ID, appointmentId, appointmentRef, GAS_REMOVED, 3, WORK_FLOW, date));
						forms.add(new Form(7, 3, ROOT_ID, appointmentId, appointmentRef, GAS_NEW, 3, WORK_FLOW, date));
						forms.add(new Form(8, 3, ROOT_ID, appointmentId, appointmentRef, COMMS, 3, WORK_FLOW, date));
						break;
				}
				break;
		}

		// Completion form, always id 9 in group 4. METER_REMOVAL is tested first, so a removal on
		// a traditional flow gets Complete Removal. For example ("TRADITIONAL_GAS",
		// "METER_REMOVAL") gives Gas Removed and then Complete Removal, while TRADITIONAL_GAS with
		// any other job type gives Complete Traditional. Every other flow gets Complete
		// Appointment.
		if (jobType.equals("METER_REMOVAL"))
		{
			forms.add(new Form(9, 0, ROOT_ID, appointmentId, appointmentRef, COMPLETE_REMOVAL, 4, COMPLETE, date));
		}

		else if ("TRADITIONAL_ELECTRIC".equals(taskFlow) || "TRADITIONAL_GAS".equals(taskFlow))
		{
			forms.add(new Form(9, 0, ROOT_ID, appointmentId, appointmentRef, COMPLETE_TRADITIONAL, 4, COMPLETE, date));
		}

		else
		{
			forms.add(new Form(9, 0, ROOT_ID, appointmentId, appointmentRef, COMPLETE_APPOINTMENT, 4, COMPLETE, date));
		}

		// Added for every flow, alone in group 5.
		forms.add(new Form(10, 0, ROOT_ID, appointmentId, appointmentRef, GSOS_AGREEMENT, 5, GSOS, date));

		// Extra work-flow forms with sequences 10 and 11, which place them after the flow-specific
		// forms when sorted by sequence.
		forms.add(new Form(16, 10, ROOT_ID, appointmentId, appointmentRef, ADDITIONAL_PICTURES, 3, WORK_FLOW, date));
		forms.add(new Form(17, 11, ROOT_ID, appointmentId, appointmentRef, META_DATA, 3, WORK_FLOW, date));

		// Appliance check sequences are 1, 2, 3, 3 and 3.
		forms.add(new Form(18, 1, ROOT_ID, appointmentId, appointmentRef, APPLIANCE_CHECK_1, 6, APPLIANCE_CHECKS_GROUP, date));
		forms.add(new Form(19, 2, ROOT_ID, appointmentId, appointmentRef, APPLIANCE_CHECK_2, 6, APPLIANCE_CHECKS_GROUP, date));
		forms.add(new Form(20, 3, ROOT_ID, appointmentId, appointmentRef, APPLIANCE_CHECK_3, 6, APPLIANCE_CHECKS_GROUP, date));
		forms.add(new Form(21, 3, ROOT_ID, appointmentId, appointmentRef, APPLIANCE_CHECK_4, 6, APPLIANCE_CHECKS_GROUP, date));
		forms.add(new Form(22, 3, ROOT_ID, appointmentId, appointmentRef, APPLIANCE_CHECK_5, 6, APPLIANCE_CHECKS_GROUP, date));

		// Worked count: DUAL_FUEL with a job type other than NEW_CONNECTION or METER_REMOVAL gives
		// 3 common, 5 meter, 1 completion, 1 agreement, 2 extra and 5 appliance forms, 17 in all;
		// an unknown taskFlow gives 12.
		return forms;
	}
}
