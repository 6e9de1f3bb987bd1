package io.jalnevik.simulateio.data;

import android.content.Context;

import java.util.ArrayList;

import app.dao.DealHeadDaoBase;
import app.dao.DealItemDaoBase;
import app.dao.ParameterDaoBase;
import app.dao.QuoteDaoBase;
import app.store.report.ReportDao;

import p.b.k.j;
import p.r.i;

import s.o.c.f;
import s.o.c.h;

public abstract class SimulateIODatabase extends i {
    public static volatile SimulateIODatabase instance = null;
    public static final Companion Companion = new Companion((f) null);

    public abstract ReportDao getCalendarDao();

    public abstract DealHeadDaoBase getDealHeadDao();

    public abstract DealItemDaoBase getDealItemDao();

    public abstract ParameterDaoBase getParameterDao();

    public abstract QuoteDaoBase getSymbolDao();

    public final static class Companion {
        public Companion(f fVar) {
        }

        public final SimulateIODatabase getDatabase(Context context) {
            h.f(context, "context");
            SimulateIODatabase simulateIODatabase = SimulateIODatabase.instance;
            // Once published, the instance is returned without taking the lock. The field is
            // volatile, so readers see the fully built instance.
            if (simulateIODatabase != null) {
                return simulateIODatabase;
            }
            SimulateIODatabase database;
            synchronized (this) {
                // The application context is passed so that the static instance holds that context
                // and not the caller's.
                i.a builder = j.e.R(context.getApplicationContext(),
                        SimulateIODatabase.class, "simulateio");
                // Register the database callback on the builder.
                i.b callback = SimulateIOMigration.callback;
                // The callback list may be null on a fresh builder, so it is created before the
                // first add.
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(callback);
                i instance = builder.b();
                h.b(instance, "Room.databaseBuilder(\n  …                 .build()");
                // The static field and the local are set together, so the return does not reread
                // the volatile field.
                database = SimulateIODatabase.instance = (SimulateIODatabase) instance;
            }
            return database;
        }
    }
}
