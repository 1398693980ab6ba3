/*
 * Tests the van-stock lookup of FormAnswerValidator against real rows in the app's SQLite stock
 * table, under Robolectric. Before each test, setup opens the app database through the stock
 * repository and then writes four stock rows straight into it. Each test builds a mandatory
 * FormAnswer with a fixed serial pattern and a list of contract ids, and reads the valid flag from
 * validateStock's blocking result.
 */
package uk.co.lanlano.task.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.database.DbHelper;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;

/** The van-stock branch of the answer checks: a scanned part must be on the van, usable, on the supplier's contracts and of its kind. */
@RunWith(RobolectricTestRunner.class)
public class FormAnswerValidatorStockTest {

    private FormAnswerValidator validator;

    @Before
    public void van() {
        validator = Device.component().formAnswerValidator();
        // This call must come before openDatabase below so that the database file and its stock
        // table already exist; without it the inserts would fail. Its own result is thrown away.
        Device.component().stockRepo().getBySerial("").blockingGet(); // opens the app's database
        // The try-with-resources closes this second handle once the rows are in, leaving only the
        // app's own connection.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath(DbHelper.DATABASE_TASK_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE)) {
            // The columns are serial, item class, status and contract. Status 4 is the usable
            // state in these tests, and the status 18 row is the one they call quarantined. The
            // last row differs from the others by item class 6.
            stock(db, "24E0000101", 7, 4, 1);
            stock(db, "24E0000109", 7, 18, 1);
            stock(db, "24E0000102", 7, 4, 2);
            stock(db, "24G0000202", 6, 4, 2);
        }
    }

    /**
     * insertOrThrow makes any insert error, such as a repeated setup hitting a constraint, fail
     * the test at once instead of quietly returning -1.
     */
    private static void stock(SQLiteDatabase db, String serial, int itemClass, int status, int contract) {
        ContentValues row = new ContentValues();
        row.put("serial", serial);
        row.put("item_class", itemClass);
        row.put("status", status);
        row.put("contract", contract);
        row.put("item_name", "meter");
        row.put("contract_name", "contract " + contract);
        db.insertOrThrow("stock", null, row);
    }

    /**
     * An empty contracts array stands for "no contracts known", and itemClass 0 for "any kind of
     * part", as the cases below show.
     */
    private boolean valid(int type, boolean visible, String serial, int itemClass, int... contracts) {
        FormAnswer a = new FormAnswer();
        a.type = type;
        a.mandatory = true;
        a.visible = visible;
        a.itemClass = itemClass;
        a.validationRegEx = "^[A-Z0-9]{6,16}$";
        a.answer = serial;
        return validator.validateStock(a, contracts).blockingGet().valid;
    }

    @Test
    public void scannedPartMustBeUsableStockOnTheVan() {
        int part = FormQuestion.TYPE_BARCODE_SCAN_STOCK;
        // This row matches on every point: status 4, contract 1 (which is in 1, 2) and item class
        // 7.
        assertTrue(valid(part, true, "24E0000101", 7, 1, 2));
        assertFalse("quarantined", valid(part, true, "24E0000109", 7, 1, 2));
        assertFalse("another supplier's contract", valid(part, true, "24E0000102", 7, 1));
        // The row is on contract 2 only, yet it passes because no contracts are passed at all.
        assertTrue("no contracts known: any", valid(part, true, "24E0000102", 7));
        assertFalse("a gas meter for an electricity meter", valid(part, true, "24G0000202", 7, 2));
        assertTrue("any kind of part", valid(part, true, "24G0000202", 0, 2));
        // No row was inserted for this serial, so the lookup finds nothing.
        assertFalse("not on the van", valid(part, true, "24E0000301", 7, 1, 2));
    }

    @Test
    public void onlyShownFilledStockPartsAreLookedUp() {
        int part = FormQuestion.TYPE_BARCODE_SCAN_STOCK;
        // A hidden answer skips the lookup, so a serial that is not on the van still passes.
        assertTrue("a hidden part", valid(part, false, "24E0000301", 7, 1, 2));
        assertTrue("a plain serial (removed meter)", valid(FormQuestion.TYPE_BARCODE_SCAN, true, "24E0000301", 7, 1, 2));
        assertFalse("empty and mandatory", valid(part, true, "", 7, 1, 2));
        // The lowercase e and the hyphen break ^[A-Z0-9]{6,16}$, so this fails on the pattern,
        // although 24E0000101 itself is usable stock.
        assertFalse("bad serial, not looked up", valid(part, true, "24e-0000101", 7, 1, 2));
    }
}
