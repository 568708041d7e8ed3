/*
 * Stores and reads typed key-value settings in one shared Preferences DataStore file. Each call
 * reaches the store through the context from ContextHolder2 and the Context.dataStore delegate,
 * which gives one instance for that file name. Put methods write through a transactional edit. Get
 * methods take the first snapshot and fall back to the caller's default. Flow methods keep
 * emitting as the file changes.
 */
package com.alvevel.base.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.obvalia.utils.ContextHolder2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**DataStore 数据存储工具类
 * 封装 DataStore，统一提供存储服务 （kv、小数据集合）
 */
object DataStoreUtils {

    /**
     * The file name on disk; changing it opens a different file, so values saved under the old
     * name are no longer read.
     */
    private const val DATASTORE_NAME = "datastore_common"

    //DataStore<Preferences> 实例
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_NAME)

    /**
     * Every public method resolves the store here, so all of them depend on the context that
     * ContextHolder2 returns.
     */
    private fun getDataStore(): DataStore<Preferences> {
        val context = ContextHolder2.getContext()
        return  getDataStore(context = context)
    }

    /**
     * The getter of the private Context.dataStore extension already compiles to a JVM method
     * getDataStore(Context), so this overload needs another JVM name to avoid a signature clash.
     */
    @JvmName("getDataStoreOf")
    private fun getDataStore(context: Context): DataStore<Preferences> {
        return context.dataStore
    }

    /**
     * Evaluated when the object is first initialised, so a context must be available by the first
     * use of DataStoreUtils; it emits whole Preferences snapshots.
     */
    val data = getDataStore().data

    @JvmStatic
    suspend fun putString(key: String, value: String) {
        // Suspends until the edit has been written, and replaces any earlier value under this key.
        getDataStore().edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    @JvmStatic
    suspend fun getString(key: String, defaultValue: String = ""): String{
        // first() reads only the current snapshot; for example, a key never written returns the
        // default, "" here.
        return getDataStore().data.map { preferences ->
            preferences[stringPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    @JvmStatic
    fun stringFlow(key: String, defaultValue: String = ""): Flow<String> {
        // Emits on every change to the file, even changes to other keys, so the same value can
        // repeat.
        return getDataStore().data.map { preferences ->
            preferences[stringPreferencesKey(key)] ?: defaultValue
        }
    }

    @JvmStatic
    suspend fun putInt(key: String, value: Int) {
        getDataStore().edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }

    @JvmStatic
    suspend fun getInt(key: String, defaultValue: Int = 0): Int {
        return getDataStore().data.map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    @JvmStatic
    fun intFlow(key: String, defaultValue: Int = 0): Flow<Int> {
        return getDataStore().data.map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }
    }

    @JvmStatic
    suspend fun putLong(key: String, value: Long) {
        getDataStore().edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }
    }

    @JvmStatic
    suspend fun getLong(key: String, defaultValue: Long = 0): Long {
        return getDataStore().data.map { preferences ->
            preferences[longPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    @JvmStatic
    fun longFlow(key: String, defaultValue: Long = 0): Flow<Long> {
        return getDataStore().data.map { preferences ->
            preferences[longPreferencesKey(key)] ?: defaultValue
        }
    }

    @JvmStatic
    suspend fun putBoolean(key: String, value: Boolean) {
        getDataStore().edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    @JvmStatic
    suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getDataStore().data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    @JvmStatic
    fun booleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        return getDataStore().data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }
    }

    @JvmStatic
    suspend fun remove(key: String) {
        // Drops the name under all four key types, so callers need not know which type was stored.
        getDataStore().edit { preferences ->
            preferences.remove(stringPreferencesKey(key))
            preferences.remove(intPreferencesKey(key))
            preferences.remove(longPreferencesKey(key))
            preferences.remove(booleanPreferencesKey(key))
        }
    }

    @JvmStatic
    suspend fun clear() {
        // Removes every key in the file, including keys written by other callers.
        getDataStore().edit { preferences ->
            preferences.clear()
        }
    }

}
