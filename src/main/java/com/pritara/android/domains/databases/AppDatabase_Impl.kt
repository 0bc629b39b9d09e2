/*
 * Concrete Room database behind AppDatabase: it supplies the open delegate, an invalidation
 * tracker over the versions, played, watching and profile tables, and one DaoSet instance. It
 * declares no type converters, auto-migration specs or auto-migrations.
 */
package com.pritara.android.domains.databases

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import app.database.DaoSet
import app.database.DaoSet_Impl
import app.database.SchemaOpenDelegate

import androidx.room.RoomOpenDelegate

import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on first read of dao and then reused, so every caller gets the same DaoSet_Impl bound to
   * this database.
   */
  private val daoSet: Lazy<DaoSet> = lazy {
    DaoSet_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return SchemaOpenDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no table is mapped to a shadow table and no view is registered.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this,
        _shadowTablesMap,
        _viewTables,
        "versions",
        "played",
        "watching",
        "profile")
  }

  /**
   * Clears the same four tables the tracker watches, so keep both lists in step when a table is
   * added.
   */
  public override fun clearAllTables() {
    performClear(false, "versions", "played", "watching", "profile")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // DaoSet is entered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(DaoSet::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val dao: DaoSet
    get() = daoSet.value

  /** Lets the open delegate start invalidation tracking on the opened connection. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
