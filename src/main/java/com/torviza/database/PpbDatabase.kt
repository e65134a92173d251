package com.torviza.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.backup.SlotDao
import app.bundle.db.BundleDao2
import app.bundle.db.UnorderedDao
import app.notify.ScheduleDaoImpl
import app.sync12.LoadDaoImpl
import app.sync12.RotationDao
import app.sync12.TerminationDao
import app.torlanex.RegistrationDao
import app.data.component.ComponentDaoImpl
import app.instrument.dao.InstrumentDaoImpl
import data.dao.OriginalDao
import database.ElementDao
import database.OfflineElementDao
import session.DetectorDao

/**
 * The data SDK's Room database (schema version 40, see PpbDatabaseCallback), one DAO per table.
 * Room finds its implementation, PpbDatabase_Impl, by name.
 */
abstract class PpbDatabase : RoomDatabase() {
    abstract fun bundleDao(): BundleDao2
    abstract fun unorderedDao(): UnorderedDao
    abstract fun offlineDao(): OfflineElementDao
    abstract fun detectorDao(): DetectorDao
    abstract fun originalDao(): OriginalDao
    abstract fun componentDao(): ComponentDaoImpl
    abstract fun elementDao(): ElementDao
    abstract fun slotDao(): SlotDao
    abstract fun scheduleDao(): ScheduleDaoImpl
    abstract fun instrumentDao(): InstrumentDaoImpl
    abstract fun loadDao(): LoadDaoImpl
    abstract fun registrationDao(): RegistrationDao
    abstract fun terminationDao(): TerminationDao
    abstract fun rotationDao(): RotationDao

    companion object {
        const val NAME = "ppb_database"

        @Volatile
        private var instance: PpbDatabase? = null

        /**
         * Builds the one database of the process and opens it, creating or checking its tables;
         * with destructiveMigration, a database of another version is dropped and made anew.
         */
        @JvmStatic
        fun prepare(context: Context, destructiveMigration: Boolean): PpbDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, PpbDatabase::class.java, NAME)
                    .apply { if (destructiveMigration) fallbackToDestructiveMigration() }
                    .build()
                    .also { it.openHelper.writableDatabase; instance = it }
            }
    }
}
