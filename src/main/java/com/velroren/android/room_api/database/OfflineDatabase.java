package com.velroren.android.room_api.database;

import android.a.c.b.e;
import android.a.c.b.f;
import android.content.Context;

import com.velroren.android.room_api.dao.NewsSavedDao;

public abstract class OfflineDatabase extends f {

    public abstract NewsSavedDao savedNewsDao();

    private static OfflineDatabase instance;

    /**
     * The separate file "newssave-database" keeps saved articles apart from AppDatabase's news
     * table. The application context keeps the static field free of any Activity.
     */
    public static OfflineDatabase getInstance(Context context) {
        if (instance == null) {
            instance = e.a(context.getApplicationContext(), OfflineDatabase.class, "newssave-database")
                    .a(MIGRATION_1_2)
                    .a()
                    .b();
        }
        return instance;
    }

    /**
     * Covers version 1 to 2 only; 2 is the version OfflineDatabase_Impl opens with.
     */
    static final android.a.c.b.a.a_2 MIGRATION_1_2 = new android.a.c.b.a.a_2(1,2) {
        @Override
        public void a(android.a.c.a.b_2 database) {
            // Nothing to migrate between versions 1 and 2.
        }
    };
}
