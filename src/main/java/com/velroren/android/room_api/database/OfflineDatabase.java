/*
 * Creates one process-wide Room database stored as "newssave-database" for saved posts and exposes
 * its NewsSavedDao. getInstance builds it lazily under the class lock from the application context
 * and returns that same object on every later call; upgrades without a registered migration drop
 * and recreate the tables.
 */
package com.velroren.android.room_api.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.velroren.android.room_api.dao.NewsSavedDao;

public abstract class OfflineDatabase extends RoomDatabase {

    public abstract NewsSavedDao savedNewsDao();

    private static OfflineDatabase instance;

    public static synchronized OfflineDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), OfflineDatabase.class, "newssave-database")
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    /**
     * Declares the step from version 1 to 2 as needing no SQL, so saved rows survive that upgrade
     * instead of being wiped by the destructive fallback.
     */
    static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nothing to migrate between versions 1 and 2.
        }
    };
}
