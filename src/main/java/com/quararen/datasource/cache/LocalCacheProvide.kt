package com.quararen.datasource.cache

/**
 * A local copy of data that is otherwise fetched remotely.
 */
interface LocalCacheProvide<T> {

    /** Whether the local copy may be used instead of fetching. */
    fun checkLocalAvailable(): Boolean = true

    fun loadFromLocal(): T?

    fun saveToLocal(data: T)
}
