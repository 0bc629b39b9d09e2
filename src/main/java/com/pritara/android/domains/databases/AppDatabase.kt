/*
 * Abstract Room database whose only member is the dao property.
 */
package com.pritara.android.domains.databases

import androidx.room.RoomDatabase

import app.database.DaoSet

abstract class AppDatabase : RoomDatabase() {
    abstract val dao: DaoSet
}
