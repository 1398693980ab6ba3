/*
 * Opens the app's SQLite database and sets up its schema by calling into each DAO. On the first
 * open, onCreate runs each DAO's createTable; when the stored version is lower than
 * DATABASE_VERSION, onUpgrade runs each DAO's upgrade hook. Java DAOs expose static methods, while
 * Kotlin DAOs are reached through their Companion objects, and their upgrade hooks take different
 * arguments.
 */
package uk.co.lanlano.task.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.ApplianceDao;
import uk.co.lanlano.task.dao.AppointmentEventsDao;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.CatalogItemsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.DocumentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.dao.HttpSubmissionsDao;
import uk.co.lanlano.task.dao.ItemContractsDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.dao.RotaDao;
import uk.co.lanlano.task.dao.Smets2LogDao;
import uk.co.lanlano.task.dao.Smets2RequestDao;
import uk.co.lanlano.task.dao.StockDao;
import uk.co.lanlano.task.dao.StockItemsDao;
import uk.co.lanlano.task.dao.StockOrderItemsDao;
import uk.co.lanlano.task.dao.StockOrdersDao;
import uk.co.lanlano.task.dao.TechnicalUpdatesDao;
import uk.co.lanlano.task.dao.UserContractsDao;
import uk.co.lanlano.task.dao.UsersDao;
import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * The database file name given to SQLiteOpenHelper.
     */
    public static final String DATABASE_TASK_NAME = "database";
    public static final String DATABASE_AWS_NAME = "awss3transfertable.db";
    /**
     * Raising this number makes onUpgrade run on the next open of an existing database; lowering
     * it makes SQLiteOpenHelper call onDowngrade, which throws by default.
     */
    private static final int DATABASE_VERSION = 72;

    public DbHelper(Context context) {
        // A null cursor factory means the default cursors are used; the file is only opened when a
        // readable or writable database is first requested.
        super(context, DATABASE_TASK_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        FormQuestionsDao.createTable(database);
        AppointmentsDao.createTable(database);
        FormsDao.createTable(database);
        FormAnswersDao.createTable(database);
        PicturesDao.createTable(database);
        AppointmentEventsDao.createTable(database);
        AppEventsDao.createTable(database);
        ConfigDao.createTable(database);
        TechnicalUpdatesDao.createTable(database);
        DocumentsDao.createTable(database);
        VehicleCheckSubmissionsDao.createTable(database);
        VehicleCheckQuestionsDao.createTable(database);
        StockOrdersDao.Companion.createTable(database);
        StockOrderItemsDao.Companion.createTable(database);
        StockDao.Companion.createTable(database);
        HttpSubmissionsDao.Companion.createTable(database);
        StockItemsDao.Companion.createTable(database);
        UsersDao.Companion.createTable(database);
        RotaDao.Companion.createTable(database);
        ApplianceDao.Companion.createTable(database);
        ItemContractsDao.Companion.createTable(database);
        UserContractsDao.Companion.createTable(database);
        CatalogItemsDao.Companion.createTable(database);
        Smets2RequestDao.Companion.createTable(database);
        Smets2LogDao.Companion.createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        FormQuestionsDao.onUpgrade(database, oldVersion, newVersion);
        AppointmentsDao.onUpgrade(database, oldVersion, newVersion);
        FormsDao.onUpgrade(database, oldVersion, newVersion);
        FormAnswersDao.onUpgrade(database, oldVersion, newVersion);
        PicturesDao.onUpgrade(database, oldVersion, newVersion);
        AppointmentEventsDao.onUpgrade(database, oldVersion, newVersion);
        AppEventsDao.onUpgrade(database, oldVersion, newVersion);
        ConfigDao.onUpgrade(database, oldVersion, newVersion);
        TechnicalUpdatesDao.onUpgrade(database, oldVersion, newVersion);
        DocumentsDao.onUpgrade(database, oldVersion, newVersion);
        VehicleCheckSubmissionsDao.onUpgrade(database, oldVersion, newVersion);
        VehicleCheckQuestionsDao.onUpgrade(database, oldVersion, newVersion);
        // The Kotlin hooks take different parameters: some get both versions, StockItemsDao only
        // the old one, and the rest just the database.
        StockOrdersDao.Companion.upgrade(database, oldVersion, newVersion);
        StockOrderItemsDao.Companion.upgrade(database, oldVersion, newVersion);
        StockDao.Companion.upgrade(database, oldVersion, newVersion);
        HttpSubmissionsDao.Companion.upgrade(database);
        StockItemsDao.Companion.upgrade(database, oldVersion);
        UsersDao.Companion.upgrade(database);
        RotaDao.Companion.upgrade(database);
        ApplianceDao.Companion.upgrade(database);
        ItemContractsDao.Companion.upgrade(database);
        UserContractsDao.Companion.upgrade(database);
        CatalogItemsDao.Companion.upgrade(database);
        Smets2RequestDao.Companion.upgrade(database);
        Smets2LogDao.Companion.upgrade(database);
    }
}
