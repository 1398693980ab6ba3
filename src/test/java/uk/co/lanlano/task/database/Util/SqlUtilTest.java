package uk.co.lanlano.task.database.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.database.model.Form;

@RunWith(RobolectricTestRunner.class)
public class SqlUtilTest {

    /**
     * forms lists its own _id (the same 1..22 in every appointment) and is unique on
     * (appointment_id, name): both appointments keep their forms, and setting them up again adds
     * nothing and keeps the saved state, which reads back through Db.
     */
    @Test
    public void formsAreUniquePerAppointmentAndName() {
        FormsDao dao = Device.component().formsDao();
        List<Form> a = Form.getInitializeForms("A", "BK-A", "ELECTRIC", "SCHEDULED_EXCHANGE");
        dao.bulkInsert(a);
        dao.bulkInsert(Form.getInitializeForms("B", "BK-B", "ELECTRIC", "SCHEDULED_EXCHANGE"));
        dao.setReadyToSubmit("A", Form.RISK_ASSESSMENT);
        dao.bulkInsert(Form.getInitializeForms("A", "BK-A", "ELECTRIC", "SCHEDULED_EXCHANGE"));

        assertEquals(2 * a.size(), Device.count(FormsDao.TABLE_NAME, null));
        assertEquals(2, Device.count(FormsDao.TABLE_NAME, "_id = 2"));
        List<Form> ready = dao.getReadyToSubmit("A").blockingFirst();
        assertEquals(1, ready.size());
        Form form = ready.get(0);
        assertEquals(Form.RISK_ASSESSMENT, form.name);
        assertEquals(2, form.id);
        assertEquals("BK-A", form.appointmentRef);
        assertTrue(form.ready);
        assertNull(form.submittedDate);
        assertTrue(dao.getReadyToSubmit("B").blockingFirst().isEmpty());
    }
}
