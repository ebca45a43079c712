/*
 * Creates one process-wide Room database stored as "news-database" and exposes its NewsDao.
 * getInstance builds it lazily under the class lock from the application context, so every later
 * call returns the same object whatever context it gets; upgrades without a registered migration
 * drop and recreate the tables.
 */
package com.velroren.android.room_api.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.velroren.android.room_api.dao.NewsDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NewsDao newsDao();

    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "news-database")
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    /**
     * Declares the step from version 1 to 2 as needing no SQL, so an upgrade from version 1 keeps
     * existing rows instead of taking the destructive rebuild.
     */
    static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nothing to migrate between versions 1 and 2.
        }
    };
}
