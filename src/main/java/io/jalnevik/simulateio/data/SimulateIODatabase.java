/*
 * Gives the app one shared Room database file named "simulateio" and declares its seven DAO
 * getters. Callers use the static getDatabase, which forwards to the Companion. The first call
 * builds the database with a registered callback and stores it in instance, and later calls return
 * that stored object.
 */
package io.jalnevik.simulateio.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.CalendarDaoBase;
import app.dao.DealHeadDaoBase;
import app.dao.DealItemDaoBase;
import app.dao.ParameterDaoBase;
import app.dao.QuoteDaoBase;
import app.store.report.ReportDao;
import app.store.report.SymbolDao;

public abstract class SimulateIODatabase extends RoomDatabase {
    /**
     * Written only while the Companion's lock is held. Being volatile lets the unlocked fast-path
     * read see a fully built database.
     */
    public static volatile SimulateIODatabase instance = null;
    public static final Companion Companion = new Companion();

    public static SimulateIODatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public abstract CalendarDaoBase getCalendarDao();

    public abstract SymbolDao getSymbolVoDao();

    public abstract ReportDao getReportDao();

    public abstract DealHeadDaoBase getDealHeadDao();

    public abstract DealItemDaoBase getDealItemDao();

    public abstract ParameterDaoBase getParameterDao();

    public abstract QuoteDaoBase getSymbolDao();

    public final static class Companion {
        public Companion() {
        }

        public final SimulateIODatabase getDatabase(Context context) {
            SimulateIODatabase simulateIODatabase = SimulateIODatabase.instance;
            if (simulateIODatabase != null) {
                return simulateIODatabase;
            }
            SimulateIODatabase database;
            // Every caller reaches the single static Companion, so this lock serializes the first
            // build.
            synchronized (this) {
                // Another caller may have built it while this one waited for the lock.
                if (SimulateIODatabase.instance != null) {
                    return SimulateIODatabase.instance;
                }
                // The application context is passed, so the stored singleton holds no
                // shorter-lived context such as an Activity.
                RoomDatabase.Builder<SimulateIODatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                        SimulateIODatabase.class, "simulateio");
                // Register the database callback on the builder.
                builder.addCallback(SimulateIOMigration.callback);
                database = SimulateIODatabase.instance = builder.build();
            }
            return database;
        }
    }
}
