package com.pritara.android.domains.databases

import androidx.room.InvalidationTracker

import app.database.DaoSet
import app.database.DaoSet_Impl
import app.database.SchemaOpenDelegate

import androidx.room.RoomOpenDelegate

import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on first read and then reused, so every dao access returns the same DaoSet_Impl.
   */
  private val daoSet: Lazy<DaoSet> = lazy {
    DaoSet_Impl(this)
  }

  public override fun g(): RoomOpenDelegate {
    return SchemaOpenDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Tracks four tables. There are no shadow tables or views. The names must match the list
    // cleared in clearAllTables.
    return InvalidationTracker(this,
        _shadowTablesMap,
        _viewTables,
        "versions",
        "played",
        "watching",
        "profile")
  }

  public override fun clearAllTables() {
    // Same table list as the invalidation tracker. Keep both in step when a table is added.
    u("versions", "played", "watching", "profile")
  }

  public override fun n(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(DaoSet::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and e() below returns no migrations.
   */
  public override fun l(): Set<KClass<*>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<*>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  public override fun e(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override val dao: DaoSet
    get() = daoSet.value
}
