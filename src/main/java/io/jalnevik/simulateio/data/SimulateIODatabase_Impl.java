/*
 * Implements the Room database declared by SimulateIODatabase, with five tables and seven lazily
 * created DAOs. createOpenHelper wraps a delegate that creates, drops and validates the version-1
 * schema in a RoomOpenHelper, then hands it to the configured SQLite open-helper factory. When a
 * file opens, the delegate records the handle, starts invalidation tracking and runs the
 * registered callbacks. Validation rebuilds the expected TableInfo of each table and compares it
 * with what is read from the file. The same five table names recur in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding a table
 * means changing all of them.
 */
package io.jalnevik.simulateio.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.dao.CalendarDao;
import app.dao.CalendarDaoBase;
import app.dao.DealHeadDao;
import app.dao.DealHeadDaoBase;
import app.dao.DealItemDao;
import app.dao.DealItemDaoBase;
import app.dao.ParameterDao;
import app.dao.ParameterDaoBase;
import app.dao.QuoteDaoBase;
import app.dao.SymbolEntityDaoImpl;
import app.store.report.ReportDao;
import app.store.report.ReportDaoImpl;
import app.store.report.SymbolDao;
import app.store.report.SymbolDaoImpl;

public final class SimulateIODatabase_Impl extends SimulateIODatabase {
    /**
     * Each of these fields caches one DAO. It stays null until its getter first runs, and after
     * that the getter returns the same object. Being volatile lets the unlocked null checks in the
     * double-checked getters see a fully constructed DAO.
     */
    public volatile CalendarDaoBase calendarDao;
    public volatile SymbolDao symbolVoDao;
    public volatile ReportDao reportDao;
    public volatile DealHeadDaoBase dealHeadDao;
    public volatile DealItemDaoBase dealItemDao;
    public volatile ParameterDaoBase parameterDao;
    public volatile QuoteDaoBase symbolDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. RoomOpenHelper uses it, together
        // with the two identity hashes passed after the delegate, to decide whether to create,
        // migrate or validate the stored schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each table's id column is INTEGER PRIMARY KEY AUTOINCREMENT, which
                // onValidateSchema mirrors as notNull true and primary-key position 1. IF NOT
                // EXISTS lets a rerun leave an existing table and its rows alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TB_CALENDAR` (`CA_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CA_DATE` INTEGER NOT NULL, `CA_SECTION_BEGIN` INTEGER NOT NULL, `CA_SECTION_END` INTEGER NOT NULL, `CA_TIME_BEGIN` INTEGER NOT NULL, `CA_TIME_END` INTEGER NOT NULL)");
                // Index names here must equal the names checked in onValidateSchema(). A different
                // name makes that comparison report a mismatch.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_CALENDAR_CA_DATE` ON `TB_CALENDAR` (`CA_DATE`)");
                // Every column, type and NOT NULL flag here must match dhColumns in onValidateSchema().
                // Adding a column means changing both places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TB_DEAL_HEAD` (`DH_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DH_NO` TEXT, `UI_CONFIG` TEXT, `I1_CONFIG` TEXT, `I2_CONFIG` TEXT, `I3_CONFIG` TEXT, `RE_NO` TEXT, `SY_NAME` TEXT, `BA_BEGIN_DATE` INTEGER NOT NULL, `BA_END_DATE` INTEGER NOT NULL, `BA_UNIT` TEXT, `BA_PERIOD` REAL NOT NULL, `I1_NAME` TEXT, `I2_NAME` TEXT, `I3_NAME` TEXT, `DH_EQUITY` TEXT, `DH_LAST` INTEGER NOT NULL)");
                // Index names are global in an SQLite schema. This index and the one on
                // TB_DEAL_ITEM cover the same column name, DH_NO, but need distinct names.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DEAL_HEAD_DH_NO` ON `TB_DEAL_HEAD` (`DH_NO`)");
                // TB_DEAL_ITEM carries DH_NO like TB_DEAL_HEAD, but no foreign key links the two
                // tables. The schema itself therefore does not require that an item's DH_NO exists
                // in a head row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TB_DEAL_ITEM` (`DI_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DH_NO` TEXT, `DI_RN` INTEGER NOT NULL, `DI_OPEN_SEQ` INTEGER NOT NULL, `DI_OPEN_BAR` INTEGER NOT NULL, `DI_OPEN_MILLISECOND` INTEGER NOT NULL, `DI_OPEN_PRICE` REAL NOT NULL, `DI_OPEN_CONTRACT` INTEGER NOT NULL, `DI_CLOSE_SEQ` INTEGER NOT NULL, `DI_CLOSE_BAR` INTEGER NOT NULL, `DI_CLOSE_MILLISECOND` INTEGER NOT NULL, `DI_CLOSE_PRICE` REAL NOT NULL, `DI_POINT_VALUE` REAL NOT NULL, `DI_COST` REAL NOT NULL, `DI_NET_PROFIT_LOSS` REAL NOT NULL, `DI_FLOAT_PROFIT_LOSS` REAL NOT NULL, `DI_LAST` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DEAL_ITEM_DH_NO` ON `TB_DEAL_ITEM` (`DH_NO`)");
                // TB_PARAMETER and TB_SYMBOL get no index. Their validation passes empty index
                // sets, so an index added here also needs a matching TableInfo.Index there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TB_PARAMETER` (`PA_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PA_KEY` TEXT, `PA_VALUE` TEXT, `PA_DEFAULT` TEXT, `PA_MEMO` TEXT, `PA_STATUS` TEXT, `PA_LAST` INTEGER NOT NULL)");
                // SY_NAME is NOT NULL here, while the SY_NAME column in TB_DEAL_HEAD allows null.
                // onValidateSchema() checks each as declared.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TB_SYMBOL` (`SY_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SY_NAME` TEXT NOT NULL, `SY_ALIAS` TEXT, `SY_PATH` TEXT, `SY_FILE_TICK` TEXT, `SY_FILE_MINUTE` TEXT, `SY_TICK_SIZE` REAL NOT NULL, `SY_POINT_VALUE` REAL NOT NULL, `SY_SORT` INTEGER NOT NULL, `SY_SKU` TEXT, `SY_STATUS` INTEGER NOT NULL, `SY_LAST` INTEGER NOT NULL)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row rather than adding a second one when this method runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to the RoomOpenHelper constructor
                // after this delegate. A schema change updates both together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a972de6d01048dca3d6c030a441e365d')");
            }

            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the five data tables are dropped, and room_master_table stays. With no
                // foreign keys between the tables, the drop order does not matter.
                db.execSQL("DROP TABLE IF EXISTS `TB_CALENDAR`");
                db.execSQL("DROP TABLE IF EXISTS `TB_DEAL_HEAD`");
                db.execSQL("DROP TABLE IF EXISTS `TB_DEAL_ITEM`");
                db.execSQL("DROP TABLE IF EXISTS `TB_PARAMETER`");
                db.execSQL("DROP TABLE IF EXISTS `TB_SYMBOL`");
                if (SimulateIODatabase_Impl.this.mCallbacks != null) {
                    int size = SimulateIODatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (SimulateIODatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // A null mCallbacks means no callbacks were registered, and the loop is skipped.
                // The size is read once before the loop starts.
                if (SimulateIODatabase_Impl.this.mCallbacks != null) {
                    int size = SimulateIODatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Every entry in mCallbacks gets onCreate(db) in list order. A null entry throws before
                        // later entries run.
                        SimulateIODatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so it is already set when the tracker init and the callbacks
                // run.
                SimulateIODatabase_Impl.this.mDatabase = db;
                // Tracker setup runs before the onOpen callbacks, so it is already in place for
                // anything those callbacks do with db.
                SimulateIODatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SimulateIODatabase_Impl.this.mCallbacks != null) {
                    int size = SimulateIODatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SimulateIODatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Nothing runs after a migration.
            @Override // RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before any migration statements run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap caColumns = new HashMap(6);
                // The TableInfo.Column arguments are name, declared type, notNull, primary-key
                // position, default value and a created-from marker. The id column has position 1
                // and every other column 0, and no column has a default.
                caColumns.put("CA_ID", new TableInfo.Column("CA_ID", "INTEGER", true, 1, null, 1));
                caColumns.put("CA_DATE", new TableInfo.Column("CA_DATE", "INTEGER", true, 0, null, 1));
                caColumns.put("CA_SECTION_BEGIN", new TableInfo.Column("CA_SECTION_BEGIN", "INTEGER", true, 0, null, 1));
                caColumns.put("CA_SECTION_END", new TableInfo.Column("CA_SECTION_END", "INTEGER", true, 0, null, 1));
                caColumns.put("CA_TIME_BEGIN", new TableInfo.Column("CA_TIME_BEGIN", "INTEGER", true, 0, null, 1));
                caColumns.put("CA_TIME_END", new TableInfo.Column("CA_TIME_END", "INTEGER", true, 0, null, 1));
                // An empty foreign-key set means a foreign key added in createAllTables would
                // appear in the read result and fail equality.
                HashSet caForeignKeys = new HashSet(0);
                HashSet caIndices = new HashSet(1);
                // The false argument marks the index as not unique, which matches the plain CREATE
                // INDEX statement. A CREATE UNIQUE INDEX there would fail this check.
                caIndices.add(new TableInfo.Index("index_TB_CALENDAR_CA_DATE", false, Arrays.asList("CA_DATE")));
                TableInfo calendarExpected = new TableInfo("TB_CALENDAR", caColumns, caForeignKeys, caIndices);
                TableInfo calendarFound = TableInfo.read(db, "TB_CALENDAR");
                // For example, if the stored TB_CALENDAR lacked CA_TIME_END, the read result would
                // have 5 columns against the 6 expected. Equality would fail and this message
                // would be returned.
                if (!calendarExpected.equals(calendarFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "TB_CALENDAR(io.jalnevik.simulateio.data.entity.TbCalendar).\n Expected:\n" + calendarExpected + "\n Found:\n" + calendarFound);
                }
                // Nullability follows the SQL: every TEXT column here allows null, and every
                // INTEGER and REAL column is NOT NULL. The 17 passed to HashMap is only an initial
                // capacity.
                HashMap dhColumns = new HashMap(17);
                dhColumns.put("DH_ID", new TableInfo.Column("DH_ID", "INTEGER", true, 1, null, 1));
                dhColumns.put("DH_NO", new TableInfo.Column("DH_NO", "TEXT", false, 0, null, 1));
                dhColumns.put("UI_CONFIG", new TableInfo.Column("UI_CONFIG", "TEXT", false, 0, null, 1));
                dhColumns.put("I1_CONFIG", new TableInfo.Column("I1_CONFIG", "TEXT", false, 0, null, 1));
                dhColumns.put("I2_CONFIG", new TableInfo.Column("I2_CONFIG", "TEXT", false, 0, null, 1));
                dhColumns.put("I3_CONFIG", new TableInfo.Column("I3_CONFIG", "TEXT", false, 0, null, 1));
                dhColumns.put("RE_NO", new TableInfo.Column("RE_NO", "TEXT", false, 0, null, 1));
                dhColumns.put("SY_NAME", new TableInfo.Column("SY_NAME", "TEXT", false, 0, null, 1));
                dhColumns.put("BA_BEGIN_DATE", new TableInfo.Column("BA_BEGIN_DATE", "INTEGER", true, 0, null, 1));
                dhColumns.put("BA_END_DATE", new TableInfo.Column("BA_END_DATE", "INTEGER", true, 0, null, 1));
                dhColumns.put("BA_UNIT", new TableInfo.Column("BA_UNIT", "TEXT", false, 0, null, 1));
                dhColumns.put("BA_PERIOD", new TableInfo.Column("BA_PERIOD", "REAL", true, 0, null, 1));
                dhColumns.put("I1_NAME", new TableInfo.Column("I1_NAME", "TEXT", false, 0, null, 1));
                dhColumns.put("I2_NAME", new TableInfo.Column("I2_NAME", "TEXT", false, 0, null, 1));
                dhColumns.put("I3_NAME", new TableInfo.Column("I3_NAME", "TEXT", false, 0, null, 1));
                dhColumns.put("DH_EQUITY", new TableInfo.Column("DH_EQUITY", "TEXT", false, 0, null, 1));
                dhColumns.put("DH_LAST", new TableInfo.Column("DH_LAST", "INTEGER", true, 0, null, 1));
                HashSet dhForeignKeys = new HashSet(0);
                HashSet dhIndices = new HashSet(1);
                dhIndices.add(new TableInfo.Index("index_TB_DEAL_HEAD_DH_NO", false, Arrays.asList("DH_NO")));
                TableInfo dealHeadExpected = new TableInfo("TB_DEAL_HEAD", dhColumns, dhForeignKeys, dhIndices);
                TableInfo dealHeadFound = TableInfo.read(db, "TB_DEAL_HEAD");
                if (!dealHeadExpected.equals(dealHeadFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "TB_DEAL_HEAD(io.jalnevik.simulateio.data.entity.TbDealHead).\n Expected:\n" + dealHeadExpected + "\n Found:\n" + dealHeadFound);
                }
                // All 17 columns of TB_DEAL_ITEM are NOT NULL except DH_NO, matching the CREATE
                // statement.
                HashMap diColumns = new HashMap(17);
                diColumns.put("DI_ID", new TableInfo.Column("DI_ID", "INTEGER", true, 1, null, 1));
                diColumns.put("DH_NO", new TableInfo.Column("DH_NO", "TEXT", false, 0, null, 1));
                diColumns.put("DI_RN", new TableInfo.Column("DI_RN", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_OPEN_SEQ", new TableInfo.Column("DI_OPEN_SEQ", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_OPEN_BAR", new TableInfo.Column("DI_OPEN_BAR", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_OPEN_MILLISECOND", new TableInfo.Column("DI_OPEN_MILLISECOND", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_OPEN_PRICE", new TableInfo.Column("DI_OPEN_PRICE", "REAL", true, 0, null, 1));
                diColumns.put("DI_OPEN_CONTRACT", new TableInfo.Column("DI_OPEN_CONTRACT", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_CLOSE_SEQ", new TableInfo.Column("DI_CLOSE_SEQ", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_CLOSE_BAR", new TableInfo.Column("DI_CLOSE_BAR", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_CLOSE_MILLISECOND", new TableInfo.Column("DI_CLOSE_MILLISECOND", "INTEGER", true, 0, null, 1));
                diColumns.put("DI_CLOSE_PRICE", new TableInfo.Column("DI_CLOSE_PRICE", "REAL", true, 0, null, 1));
                diColumns.put("DI_POINT_VALUE", new TableInfo.Column("DI_POINT_VALUE", "REAL", true, 0, null, 1));
                diColumns.put("DI_COST", new TableInfo.Column("DI_COST", "REAL", true, 0, null, 1));
                diColumns.put("DI_NET_PROFIT_LOSS", new TableInfo.Column("DI_NET_PROFIT_LOSS", "REAL", true, 0, null, 1));
                diColumns.put("DI_FLOAT_PROFIT_LOSS", new TableInfo.Column("DI_FLOAT_PROFIT_LOSS", "REAL", true, 0, null, 1));
                diColumns.put("DI_LAST", new TableInfo.Column("DI_LAST", "INTEGER", true, 0, null, 1));
                HashSet diForeignKeys = new HashSet(0);
                HashSet diIndices = new HashSet(1);
                // This index sits on the same DH_NO column name as the head table's index, under
                // its own index name.
                diIndices.add(new TableInfo.Index("index_TB_DEAL_ITEM_DH_NO", false, Arrays.asList("DH_NO")));
                TableInfo dealItemExpected = new TableInfo("TB_DEAL_ITEM", diColumns, diForeignKeys, diIndices);
                TableInfo dealItemFound = TableInfo.read(db, "TB_DEAL_ITEM");
                if (!dealItemExpected.equals(dealItemFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "TB_DEAL_ITEM(io.jalnevik.simulateio.data.entity.TbDealItem).\n Expected:\n" + dealItemExpected + "\n Found:\n" + dealItemFound);
                }
                HashMap paColumns = new HashMap(7);
                paColumns.put("PA_ID", new TableInfo.Column("PA_ID", "INTEGER", true, 1, null, 1));
                paColumns.put("PA_KEY", new TableInfo.Column("PA_KEY", "TEXT", false, 0, null, 1));
                paColumns.put("PA_VALUE", new TableInfo.Column("PA_VALUE", "TEXT", false, 0, null, 1));
                paColumns.put("PA_DEFAULT", new TableInfo.Column("PA_DEFAULT", "TEXT", false, 0, null, 1));
                paColumns.put("PA_MEMO", new TableInfo.Column("PA_MEMO", "TEXT", false, 0, null, 1));
                paColumns.put("PA_STATUS", new TableInfo.Column("PA_STATUS", "TEXT", false, 0, null, 1));
                paColumns.put("PA_LAST", new TableInfo.Column("PA_LAST", "INTEGER", true, 0, null, 1));
                // Fresh empty sets are passed inline for foreign keys and indices. PA_KEY is
                // nullable and has no index, so the schema does not enforce one row per key.
                TableInfo parameterExpected = new TableInfo("TB_PARAMETER", paColumns, new HashSet(0), new HashSet(0));
                TableInfo parameterFound = TableInfo.read(db, "TB_PARAMETER");
                if (!parameterExpected.equals(parameterFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "TB_PARAMETER(io.jalnevik.simulateio.data.entity.TbParameter).\n Expected:\n" + parameterExpected + "\n Found:\n" + parameterFound);
                }
                HashMap syColumns = new HashMap(12);
                syColumns.put("SY_ID", new TableInfo.Column("SY_ID", "INTEGER", true, 1, null, 1));
                syColumns.put("SY_NAME", new TableInfo.Column("SY_NAME", "TEXT", true, 0, null, 1));
                syColumns.put("SY_ALIAS", new TableInfo.Column("SY_ALIAS", "TEXT", false, 0, null, 1));
                syColumns.put("SY_PATH", new TableInfo.Column("SY_PATH", "TEXT", false, 0, null, 1));
                syColumns.put("SY_FILE_TICK", new TableInfo.Column("SY_FILE_TICK", "TEXT", false, 0, null, 1));
                syColumns.put("SY_FILE_MINUTE", new TableInfo.Column("SY_FILE_MINUTE", "TEXT", false, 0, null, 1));
                syColumns.put("SY_TICK_SIZE", new TableInfo.Column("SY_TICK_SIZE", "REAL", true, 0, null, 1));
                syColumns.put("SY_POINT_VALUE", new TableInfo.Column("SY_POINT_VALUE", "REAL", true, 0, null, 1));
                syColumns.put("SY_SORT", new TableInfo.Column("SY_SORT", "INTEGER", true, 0, null, 1));
                syColumns.put("SY_SKU", new TableInfo.Column("SY_SKU", "TEXT", false, 0, null, 1));
                syColumns.put("SY_STATUS", new TableInfo.Column("SY_STATUS", "INTEGER", true, 0, null, 1));
                syColumns.put("SY_LAST", new TableInfo.Column("SY_LAST", "INTEGER", true, 0, null, 1));
                TableInfo symbolExpected = new TableInfo("TB_SYMBOL", syColumns, new HashSet(0), new HashSet(0));
                TableInfo symbolFound = TableInfo.read(db, "TB_SYMBOL");
                // The last table inverts the test. A match returns the only valid result, which
                // has a null message, and a mismatch falls through to the failure result.
                if (symbolExpected.equals(symbolFound)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "TB_SYMBOL(io.jalnevik.simulateio.data.entity.TbSymbol).\n Expected:\n" + symbolExpected + "\n Found:\n" + symbolFound);
            }
        }, "a972de6d01048dca3d6c030a441e365d", "4a3cedddd15402f0e882e4edd1a292bb");
        // configuration.name is the name given to the builder, which is "simulateio" for databases
        // built through SimulateIODatabase. A null context stops here with
        // IllegalArgumentException before any helper is created.
        Context context = configuration.context;
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The five listed names are the
        // tables whose writes the tracker watches for observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "TB_CALENDAR", "TB_DEAL_HEAD", "TB_DEAL_ITEM", "TB_PARAMETER", "TB_SYMBOL");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows table by table, taking the writable database on each pass.
        // room_master_table is not listed, so the identity row survives. No transaction is opened
        // here, so an exception partway through leaves the earlier tables already emptied.
        for (String table : new String[]{"TB_CALENDAR", "TB_DEAL_HEAD", "TB_DEAL_ITEM", "TB_PARAMETER", "TB_SYMBOL"}) {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
        }
    }

    /**
     * This whole method is synchronized, so every call takes the lock on this, even after the DAO
     * exists. It uses the same monitor as the synchronized blocks in the other getters, so DAO
     * creation never overlaps across getters.
     */
    @Override
    public synchronized CalendarDaoBase getCalendarDao() {
        if (this.calendarDao == null) {
            this.calendarDao = new CalendarDao(this);
        }
        return this.calendarDao;
    }

    /**
     * Locks like getCalendarDao. It caches a SymbolDaoImpl, which is a different object, in a
     * different field, from the one getSymbolDao returns.
     */
    @Override
    public synchronized SymbolDao getSymbolVoDao() {
        if (this.symbolVoDao == null) {
            this.symbolVoDao = new SymbolDaoImpl(this);
        }
        return this.symbolVoDao;
    }

    /**
     * Uses double-checked locking: once reportDao is set, the unlocked read returns it without
     * taking the lock. Two threads racing on the first call both reach the locked recheck, so only
     * one ReportDaoImpl is created.
     */
    @Override
    public ReportDao getReportDao() {
        ReportDao dao;
        if (this.reportDao != null) {
            return this.reportDao;
        }
        synchronized (this) {
            if (this.reportDao == null) {
                this.reportDao = new ReportDaoImpl(this);
            }
            // The value is copied to a local under the lock, and that local is returned.
            dao = this.reportDao;
        }
        return dao;
    }

    @Override
    public DealHeadDaoBase getDealHeadDao() {
        DealHeadDaoBase dealHeadDaoBase;
        // Same locking pattern as getReportDao.
        if (this.dealHeadDao != null) {
            return this.dealHeadDao;
        }
        synchronized (this) {
            if (this.dealHeadDao == null) {
                this.dealHeadDao = new DealHeadDao(this);
            }
            dealHeadDaoBase = this.dealHeadDao;
        }
        return dealHeadDaoBase;
    }

    @Override
    public DealItemDaoBase getDealItemDao() {
        DealItemDaoBase dealItemDaoBase;
        // Same locking pattern as getReportDao.
        if (this.dealItemDao != null) {
            return this.dealItemDao;
        }
        synchronized (this) {
            if (this.dealItemDao == null) {
                this.dealItemDao = new DealItemDao(this);
            }
            dealItemDaoBase = this.dealItemDao;
        }
        return dealItemDaoBase;
    }

    @Override
    public ParameterDaoBase getParameterDao() {
        ParameterDaoBase parameterDaoBase;
        // Same locking pattern as getReportDao.
        if (this.parameterDao != null) {
            return this.parameterDao;
        }
        synchronized (this) {
            if (this.parameterDao == null) {
                this.parameterDao = new ParameterDao(this);
            }
            parameterDaoBase = this.parameterDao;
        }
        return parameterDaoBase;
    }

    /**
     * getSymbolDao and getSymbolVoDao fill separate fields, so calling one never creates or
     * returns the other's object.
     */
    @Override
    public QuoteDaoBase getSymbolDao() {
        QuoteDaoBase quoteDaoBase;
        // Same locking pattern as getReportDao. The field holds a SymbolEntityDaoImpl under
        // the QuoteDaoBase type.
        if (this.symbolDao != null) {
            return this.symbolDao;
        }
        synchronized (this) {
            if (this.symbolDao == null) {
                this.symbolDao = new SymbolEntityDaoImpl(this);
            }
            quoteDaoBase = this.symbolDao;
        }
        return quoteDaoBase;
    }
}
