package io.jalnevik.simulateio.data;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import p.r.j;

import app.dao.CalendarDaoBase;
import app.dao.DealHeadDao;
import app.dao.DealHeadDaoBase;
import app.dao.DealItemDao;
import app.dao.DealItemDaoBase;
import app.dao.ParameterDao;
import app.dao.ParameterDaoBase;
import app.dao.QuoteDaoBase;
import app.dao.SymbolEntityDao;
import app.store.report.ReportDao;
import app.store.report.ReportDaoImpl;
import app.store.report.SymbolDao;

/**
 * Creates and drops the five tables, checks the on-disk schema against the expected one, and
 * builds each DAO lazily, one per accessor.
 */
public final class SimulateIODatabase_Impl extends SimulateIODatabase {
    public volatile CalendarDaoBase configDao;
    public volatile SymbolDao calendarDataDao;
    public volatile ReportDao calendarDao;
    public volatile DealHeadDaoBase dealHeadDao;
    public volatile DealItemDaoBase dealItemDao;
    public volatile ParameterDaoBase parameterDao;
    public volatile QuoteDaoBase symbolDao;

    @Override
    public p.t.a.c f(p.r.c configuration) {
        j openHelper = new j(configuration, new j.a(1) {
            @Override // p.r.j.a
            public void a(p.t.a.b db) {
                ((p.t.a.f.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `TB_CALENDAR` (`CA_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CA_DATE` INTEGER NOT NULL, `CA_SECTION_BEGIN` INTEGER NOT NULL, `CA_SECTION_END` INTEGER NOT NULL, `CA_TIME_BEGIN` INTEGER NOT NULL, `CA_TIME_END` INTEGER NOT NULL)");
                p.t.a.f.a database = (p.t.a.f.a) db;
                // Index names here must equal the names checked in g(). A different name makes
                // that comparison report a mismatch.
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_CALENDAR_CA_DATE` ON `TB_CALENDAR` (`CA_DATE`)");
                // Every column, type and NOT NULL flag here must match hashMap2 in g(). Adding a
                // column means changing both places.
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `TB_DEAL_HEAD` (`DH_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DH_NO` TEXT, `UI_CONFIG` TEXT, `I1_CONFIG` TEXT, `I2_CONFIG` TEXT, `I3_CONFIG` TEXT, `RE_NO` TEXT, `SY_NAME` TEXT, `BA_BEGIN_DATE` INTEGER NOT NULL, `BA_END_DATE` INTEGER NOT NULL, `BA_UNIT` TEXT, `BA_PERIOD` REAL NOT NULL, `I1_NAME` TEXT, `I2_NAME` TEXT, `I3_NAME` TEXT, `DH_EQUITY` TEXT, `DH_LAST` INTEGER NOT NULL)");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DEAL_HEAD_DH_NO` ON `TB_DEAL_HEAD` (`DH_NO`)");
                // DH_NO appears in both deal tables and is indexed in each. The shown SQL declares
                // no foreign key between them.
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `TB_DEAL_ITEM` (`DI_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DH_NO` TEXT, `DI_RN` INTEGER NOT NULL, `DI_OPEN_SEQ` INTEGER NOT NULL, `DI_OPEN_BAR` INTEGER NOT NULL, `DI_OPEN_MILLISECOND` INTEGER NOT NULL, `DI_OPEN_PRICE` REAL NOT NULL, `DI_OPEN_CONTRACT` INTEGER NOT NULL, `DI_CLOSE_SEQ` INTEGER NOT NULL, `DI_CLOSE_BAR` INTEGER NOT NULL, `DI_CLOSE_MILLISECOND` INTEGER NOT NULL, `DI_CLOSE_PRICE` REAL NOT NULL, `DI_POINT_VALUE` REAL NOT NULL, `DI_COST` REAL NOT NULL, `DI_NET_PROFIT_LOSS` REAL NOT NULL, `DI_FLOAT_PROFIT_LOSS` REAL NOT NULL, `DI_LAST` INTEGER NOT NULL)");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DEAL_ITEM_DH_NO` ON `TB_DEAL_ITEM` (`DH_NO`)");
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `TB_PARAMETER` (`PA_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PA_KEY` TEXT, `PA_VALUE` TEXT, `PA_DEFAULT` TEXT, `PA_MEMO` TEXT, `PA_STATUS` TEXT, `PA_LAST` INTEGER NOT NULL)");
                // SY_NAME is NOT NULL here, while the SY_NAME column in TB_DEAL_HEAD allows null.
                // g() checks each as declared.
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `TB_SYMBOL` (`SY_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SY_NAME` TEXT NOT NULL, `SY_ALIAS` TEXT, `SY_PATH` TEXT, `SY_FILE_TICK` TEXT, `SY_FILE_MINUTE` TEXT, `SY_TICK_SIZE` REAL NOT NULL, `SY_POINT_VALUE` REAL NOT NULL, `SY_SORT` INTEGER NOT NULL, `SY_SKU` TEXT, `SY_STATUS` INTEGER NOT NULL, `SY_LAST` INTEGER NOT NULL)");
                database.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to the j constructor after
                // this callback. A schema change updates both together.
                database.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a972de6d01048dca3d6c030a441e365d')");
            }

            @Override // p.r.j.a
            public void b(p.t.a.b db) {
                ((p.t.a.f.a) db).f.execSQL("DROP TABLE IF EXISTS `TB_CALENDAR`");
                p.t.a.f.a database = (p.t.a.f.a) db;
                database.f.execSQL("DROP TABLE IF EXISTS `TB_DEAL_HEAD`");
                database.f.execSQL("DROP TABLE IF EXISTS `TB_DEAL_ITEM`");
                database.f.execSQL("DROP TABLE IF EXISTS `TB_PARAMETER`");
                database.f.execSQL("DROP TABLE IF EXISTS `TB_SYMBOL`");
                // Registered callbacks are only checked for null here. A null entry throws a
                // NullPointerException.
                if (SimulateIODatabase_Impl.this.h_2 != null) {
                    int size = SimulateIODatabase_Impl.this.h_2.size();
                    for (int i = 0; i < size; i++) {
                        if (SimulateIODatabase_Impl.this.h_2.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override // p.r.j.a
            public void c(p.t.a.b db) {
                if (SimulateIODatabase_Impl.this.h_2 != null) {
                    int size = SimulateIODatabase_Impl.this.h_2.size();
                    for (int i = 0; i < size; i++) {
                        // Every entry in h_2 gets a(db) in list order. A null entry throws before
                        // later entries run.
                        SimulateIODatabase_Impl.this.h_2.get(i).a(db);
                    }
                }
            }

            @Override // p.r.j.a
            public void d(p.t.a.b db) {
                // a_3 is assigned first, so it is already set when i(db) and the h_2 callbacks
                // run.
                SimulateIODatabase_Impl.this.a_3 = db;
                SimulateIODatabase_Impl.this.i(db);
                if (SimulateIODatabase_Impl.this.h_2 != null) {
                    int size = SimulateIODatabase_Impl.this.h_2.size();
                    for (int i = 0; i < size; i++) {
                        SimulateIODatabase_Impl.this.h_2.get(i).b(db);
                    }
                }
            }

            @Override // p.r.j.a
            public void e(p.t.a.b db) {
            }

            @Override // p.r.j.a
            public void f(p.t.a.b db) {
                p.r.q.b.a(db);
            }

            @Override // p.r.j.a
            public j.b g(p.t.a.b db) {
                // Each map is sized to its table's column count: 6, 17, 17, 7 and 12.
                HashMap hashMap = new HashMap(6);
                // The third argument is true exactly where the CREATE statement says NOT NULL. The
                // fourth is 1 only on the primary key column.
                hashMap.put("CA_ID", new p.r.q.c.a("CA_ID", "INTEGER", true, 1, null, 1));
                hashMap.put("CA_DATE", new p.r.q.c.a("CA_DATE", "INTEGER", true, 0, null, 1));
                hashMap.put("CA_SECTION_BEGIN", new p.r.q.c.a("CA_SECTION_BEGIN", "INTEGER", true, 0, null, 1));
                hashMap.put("CA_SECTION_END", new p.r.q.c.a("CA_SECTION_END", "INTEGER", true, 0, null, 1));
                hashMap.put("CA_TIME_BEGIN", new p.r.q.c.a("CA_TIME_BEGIN", "INTEGER", true, 0, null, 1));
                hashMap.put("CA_TIME_END", new p.r.q.c.a("CA_TIME_END", "INTEGER", true, 0, null, 1));
                // The first set is empty for every table. The second holds the CREATE INDEX
                // entries, and false matches the index not being declared UNIQUE.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new p.r.q.c.d("index_TB_CALENDAR_CA_DATE", false, Arrays.asList("CA_DATE")));
                p.r.q.c calendarExpected = new p.r.q.c("TB_CALENDAR", hashMap, hashSet, hashSet2);
                p.r.q.c calendarFound = p.r.q.c.a(db, "TB_CALENDAR");
                // Tables are checked in a fixed order. The first mismatch returns false with the
                // expected and found text, and later tables are not inspected.
                if (!calendarExpected.equals(calendarFound)) {
                    return new j.b(false, "TB_CALENDAR(io.jalnevik.simulateio.data.entity.TbCalendar).\n Expected:\n" + calendarExpected + "\n Found:\n" + calendarFound);
                }
                HashMap hashMap2 = new HashMap(17);
                hashMap2.put("DH_ID", new p.r.q.c.a("DH_ID", "INTEGER", true, 1, null, 1));
                hashMap2.put("DH_NO", new p.r.q.c.a("DH_NO", "TEXT", false, 0, null, 1));
                hashMap2.put("UI_CONFIG", new p.r.q.c.a("UI_CONFIG", "TEXT", false, 0, null, 1));
                hashMap2.put("I1_CONFIG", new p.r.q.c.a("I1_CONFIG", "TEXT", false, 0, null, 1));
                hashMap2.put("I2_CONFIG", new p.r.q.c.a("I2_CONFIG", "TEXT", false, 0, null, 1));
                hashMap2.put("I3_CONFIG", new p.r.q.c.a("I3_CONFIG", "TEXT", false, 0, null, 1));
                hashMap2.put("RE_NO", new p.r.q.c.a("RE_NO", "TEXT", false, 0, null, 1));
                hashMap2.put("SY_NAME", new p.r.q.c.a("SY_NAME", "TEXT", false, 0, null, 1));
                hashMap2.put("BA_BEGIN_DATE", new p.r.q.c.a("BA_BEGIN_DATE", "INTEGER", true, 0, null, 1));
                hashMap2.put("BA_END_DATE", new p.r.q.c.a("BA_END_DATE", "INTEGER", true, 0, null, 1));
                hashMap2.put("BA_UNIT", new p.r.q.c.a("BA_UNIT", "TEXT", false, 0, null, 1));
                hashMap2.put("BA_PERIOD", new p.r.q.c.a("BA_PERIOD", "REAL", true, 0, null, 1));
                hashMap2.put("I1_NAME", new p.r.q.c.a("I1_NAME", "TEXT", false, 0, null, 1));
                hashMap2.put("I2_NAME", new p.r.q.c.a("I2_NAME", "TEXT", false, 0, null, 1));
                hashMap2.put("I3_NAME", new p.r.q.c.a("I3_NAME", "TEXT", false, 0, null, 1));
                hashMap2.put("DH_EQUITY", new p.r.q.c.a("DH_EQUITY", "TEXT", false, 0, null, 1));
                hashMap2.put("DH_LAST", new p.r.q.c.a("DH_LAST", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new p.r.q.c.d("index_TB_DEAL_HEAD_DH_NO", false, Arrays.asList("DH_NO")));
                p.r.q.c dealHeadExpected = new p.r.q.c("TB_DEAL_HEAD", hashMap2, hashSet3, hashSet4);
                p.r.q.c dealHeadFound = p.r.q.c.a(db, "TB_DEAL_HEAD");
                if (!dealHeadExpected.equals(dealHeadFound)) {
                    return new j.b(false, "TB_DEAL_HEAD(io.jalnevik.simulateio.data.entity.TbDealHead).\n Expected:\n" + dealHeadExpected + "\n Found:\n" + dealHeadFound);
                }
                HashMap hashMap3 = new HashMap(17);
                hashMap3.put("DI_ID", new p.r.q.c.a("DI_ID", "INTEGER", true, 1, null, 1));
                hashMap3.put("DH_NO", new p.r.q.c.a("DH_NO", "TEXT", false, 0, null, 1));
                hashMap3.put("DI_RN", new p.r.q.c.a("DI_RN", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_OPEN_SEQ", new p.r.q.c.a("DI_OPEN_SEQ", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_OPEN_BAR", new p.r.q.c.a("DI_OPEN_BAR", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_OPEN_MILLISECOND", new p.r.q.c.a("DI_OPEN_MILLISECOND", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_OPEN_PRICE", new p.r.q.c.a("DI_OPEN_PRICE", "REAL", true, 0, null, 1));
                hashMap3.put("DI_OPEN_CONTRACT", new p.r.q.c.a("DI_OPEN_CONTRACT", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_CLOSE_SEQ", new p.r.q.c.a("DI_CLOSE_SEQ", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_CLOSE_BAR", new p.r.q.c.a("DI_CLOSE_BAR", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_CLOSE_MILLISECOND", new p.r.q.c.a("DI_CLOSE_MILLISECOND", "INTEGER", true, 0, null, 1));
                hashMap3.put("DI_CLOSE_PRICE", new p.r.q.c.a("DI_CLOSE_PRICE", "REAL", true, 0, null, 1));
                hashMap3.put("DI_POINT_VALUE", new p.r.q.c.a("DI_POINT_VALUE", "REAL", true, 0, null, 1));
                hashMap3.put("DI_COST", new p.r.q.c.a("DI_COST", "REAL", true, 0, null, 1));
                hashMap3.put("DI_NET_PROFIT_LOSS", new p.r.q.c.a("DI_NET_PROFIT_LOSS", "REAL", true, 0, null, 1));
                hashMap3.put("DI_FLOAT_PROFIT_LOSS", new p.r.q.c.a("DI_FLOAT_PROFIT_LOSS", "REAL", true, 0, null, 1));
                hashMap3.put("DI_LAST", new p.r.q.c.a("DI_LAST", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new p.r.q.c.d("index_TB_DEAL_ITEM_DH_NO", false, Arrays.asList("DH_NO")));
                p.r.q.c dealItemExpected = new p.r.q.c("TB_DEAL_ITEM", hashMap3, hashSet5, hashSet6);
                p.r.q.c dealItemFound = p.r.q.c.a(db, "TB_DEAL_ITEM");
                if (!dealItemExpected.equals(dealItemFound)) {
                    return new j.b(false, "TB_DEAL_ITEM(io.jalnevik.simulateio.data.entity.TbDealItem).\n Expected:\n" + dealItemExpected + "\n Found:\n" + dealItemFound);
                }
                HashMap hashMap4 = new HashMap(7);
                hashMap4.put("PA_ID", new p.r.q.c.a("PA_ID", "INTEGER", true, 1, null, 1));
                hashMap4.put("PA_KEY", new p.r.q.c.a("PA_KEY", "TEXT", false, 0, null, 1));
                hashMap4.put("PA_VALUE", new p.r.q.c.a("PA_VALUE", "TEXT", false, 0, null, 1));
                hashMap4.put("PA_DEFAULT", new p.r.q.c.a("PA_DEFAULT", "TEXT", false, 0, null, 1));
                hashMap4.put("PA_MEMO", new p.r.q.c.a("PA_MEMO", "TEXT", false, 0, null, 1));
                hashMap4.put("PA_STATUS", new p.r.q.c.a("PA_STATUS", "TEXT", false, 0, null, 1));
                hashMap4.put("PA_LAST", new p.r.q.c.a("PA_LAST", "INTEGER", true, 0, null, 1));
                // TB_PARAMETER and TB_SYMBOL have no index, so both of their sets are empty.
                p.r.q.c parameterExpected = new p.r.q.c("TB_PARAMETER", hashMap4, new HashSet(0), new HashSet(0));
                p.r.q.c parameterFound = p.r.q.c.a(db, "TB_PARAMETER");
                if (!parameterExpected.equals(parameterFound)) {
                    return new j.b(false, "TB_PARAMETER(io.jalnevik.simulateio.data.entity.TbParameter).\n Expected:\n" + parameterExpected + "\n Found:\n" + parameterFound);
                }
                HashMap hashMap5 = new HashMap(12);
                hashMap5.put("SY_ID", new p.r.q.c.a("SY_ID", "INTEGER", true, 1, null, 1));
                hashMap5.put("SY_NAME", new p.r.q.c.a("SY_NAME", "TEXT", true, 0, null, 1));
                hashMap5.put("SY_ALIAS", new p.r.q.c.a("SY_ALIAS", "TEXT", false, 0, null, 1));
                hashMap5.put("SY_PATH", new p.r.q.c.a("SY_PATH", "TEXT", false, 0, null, 1));
                hashMap5.put("SY_FILE_TICK", new p.r.q.c.a("SY_FILE_TICK", "TEXT", false, 0, null, 1));
                hashMap5.put("SY_FILE_MINUTE", new p.r.q.c.a("SY_FILE_MINUTE", "TEXT", false, 0, null, 1));
                hashMap5.put("SY_TICK_SIZE", new p.r.q.c.a("SY_TICK_SIZE", "REAL", true, 0, null, 1));
                hashMap5.put("SY_POINT_VALUE", new p.r.q.c.a("SY_POINT_VALUE", "REAL", true, 0, null, 1));
                hashMap5.put("SY_SORT", new p.r.q.c.a("SY_SORT", "INTEGER", true, 0, null, 1));
                hashMap5.put("SY_SKU", new p.r.q.c.a("SY_SKU", "TEXT", false, 0, null, 1));
                hashMap5.put("SY_STATUS", new p.r.q.c.a("SY_STATUS", "INTEGER", true, 0, null, 1));
                hashMap5.put("SY_LAST", new p.r.q.c.a("SY_LAST", "INTEGER", true, 0, null, 1));
                p.r.q.c symbolExpected = new p.r.q.c("TB_SYMBOL", hashMap5, new HashSet(0), new HashSet(0));
                p.r.q.c symbolFound = p.r.q.c.a(db, "TB_SYMBOL");
                // Only this last check can return true; reaching it means the four earlier tables
                // matched.
                if (symbolExpected.equals(symbolFound)) {
                    return new j.b(true, null);
                }
                return new j.b(false, "TB_SYMBOL(io.jalnevik.simulateio.data.entity.TbSymbol).\n Expected:\n" + symbolExpected + "\n Found:\n" + symbolFound);
            }
        }, "a972de6d01048dca3d6c030a441e365d", "4a3cedddd15402f0e882e4edd1a292bb");
        Context context = configuration.b;
        String str = configuration.c;
        // The context is checked only after openHelper is built. A null context throws
        // IllegalArgumentException and nothing is opened.
        if (context != null) {
            return configuration.a.a(new p.t.a.c.b(context, str, openHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public p.r.g e() {
        // These table names must stay in step with the tables created and dropped in the callback
        // above.
        return new p.r.g(this, new HashMap(0), new HashMap(0), "TB_CALENDAR", "TB_DEAL_HEAD", "TB_DEAL_ITEM", "TB_PARAMETER", "TB_SYMBOL");
    }

    @Override
    public ReportDao getCalendarDao() {
        ReportDao reportDao;
        // The unlocked read of the volatile field skips the lock once the DAO exists. The re-check
        // under the lock keeps a single DAO per database.
        if (this.calendarDao != null) {
            return this.calendarDao;
        }
        synchronized (this) {
            if (this.calendarDao == null) {
                this.calendarDao = new ReportDaoImpl(this);
            }
            reportDao = this.calendarDao;
        }
        return reportDao;
    }

    @Override
    public DealHeadDaoBase getDealHeadDao() {
        DealHeadDaoBase dealHeadDaoBase;
        // Same locking pattern as getCalendarDao.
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
        // Same locking pattern as getCalendarDao.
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
        // Same locking pattern as getCalendarDao.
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

    @Override
    public QuoteDaoBase getSymbolDao() {
        QuoteDaoBase quoteDaoBase;
        // Same locking pattern as getCalendarDao. The field holds a SymbolEntityDao under the
        // QuoteDaoBase type.
        if (this.symbolDao != null) {
            return this.symbolDao;
        }
        synchronized (this) {
            if (this.symbolDao == null) {
                this.symbolDao = new SymbolEntityDao(this);
            }
            quoteDaoBase = this.symbolDao;
        }
        return quoteDaoBase;
    }
}
