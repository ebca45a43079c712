package com.velroren.android.room_api.database;

import android.a.c.b.e;
import android.a.c.b.f;
import android.content.Context;

import com.velroren.android.room_api.dao.NewsDao;

public abstract class AppDatabase extends f {

    public abstract NewsDao newsDao();

    private static AppDatabase instance;

    /**
     * Built once per process on the application context, so the static field never holds an
     * Activity.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = e.a(context.getApplicationContext(), AppDatabase.class, "news-database")
                    .a(MIGRATION_1_2)
                    .a()
                    .b();
        }
        return instance;
    }

    /**
     * Covers version 1 to 2 only; 2 is also the version AppDatabase_Impl opens with.
     */
    static final android.a.c.b.a.a_2 MIGRATION_1_2 = new android.a.c.b.a.a_2(1,2) {
        @Override
        public void a(android.a.c.a.b_2 database) {
            // Nothing to migrate between versions 1 and 2.
        }
    };
}
