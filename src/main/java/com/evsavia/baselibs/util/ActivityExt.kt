/*
 * Builds explicit Intents aimed at a reified target class and launches them from a Context,
 * Activity or Fragment. Each launcher merges an optional single pair and an optional collection
 * into one list. It then hands that list, flags and extras to createIntent, which copies each pair
 * into the Intent according to the runtime type of its value. The Fragment variants run only while
 * the fragment has a host activity, and return null otherwise.
 */
package com.evsavia.baselibs.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.Pair

inline fun <reified T : Context> Context.createIntent(
    flags: Int? = null,
    extras: Bundle? = null,
    list: List<Pair<String, Any?>?>? = null
): Intent {
    val intent = Intent(this, T::class.java)
    // Assigning flags replaces any flags already on the Intent rather than OR-ing into them.
    flags?.let { intent.flags = it }
    // The extras Bundle is applied before the pairs, so a pair that uses the same key overwrites
    // the Bundle's value.
    extras?.let { intent.putExtras(it) }
    list?.forEach {
        // Null entries are skipped. A pair whose value is null or matches no branch below adds no
        // extra.
        if (it == null) {
            return@forEach
        }
        val toPair = it.first
        // The first matching branch wins, so order decides the overload: a String value hits the
        // String branch before the CharSequence one.
        when (val toPair1 = it.second) {
            is Int -> {
                intent.putExtra(toPair, toPair1)
            }
            is Byte -> {
                intent.putExtra(toPair, toPair1)
            }
            is Char -> {
                intent.putExtra(toPair, toPair1)
            }
            is Short -> {
                intent.putExtra(toPair, toPair1)
            }
            is Boolean -> {
                intent.putExtra(toPair, toPair1)
            }
            is Long -> {
                intent.putExtra(toPair, toPair1)
            }
            is Float -> {
                intent.putExtra(toPair, toPair1)
            }
            is Double -> {
                intent.putExtra(toPair, toPair1)
            }
            is String -> {
                intent.putExtra(toPair, toPair1)
            }
            is CharSequence -> {
                intent.putExtra(toPair, toPair1)
            }
            is Parcelable -> {
                intent.putExtra(toPair, toPair1)
            }
            is Array<*> -> {
                // putExtra has no overload for a generic array, so the cast picks the Serializable
                // overload.
                intent.putExtra(toPair, toPair1 as Serializable)
            }
            is ArrayList<*> -> {
                // ArrayList implements Serializable; the cast picks that overload so any element
                // type is accepted.
                intent.putExtra(toPair, toPair1 as Serializable)
            }
            is Serializable -> {
                intent.putExtra(toPair, toPair1)
            }
            is BooleanArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is ByteArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is ShortArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is CharArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is IntArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is LongArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is FloatArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is DoubleArray -> {
                intent.putExtra(toPair, toPair1)
            }
            is Bundle -> {
                intent.putExtra(toPair, toPair1)
            }
            is Intent -> {
                intent.putExtra(toPair, toPair1 as Parcelable)
            }
        }
    }
    return intent
}


/**
 *
 * 方便使用模式，flags，extras
 *
 */
inline fun <reified T : Activity> Fragment.startActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    list: Collection<Pair<String, Any?>?>? = null,
): Unit? = activity?.let {
    // The single pair goes first and the collection follows in iteration order. On a duplicate key
    // the later entry wins, e.g. pair ("id", 1) plus list [("id", 2)] leaves extra "id" = 2.
    val newList = mutableListOf<Pair<String, Any?>?>().apply {
        pair?.let { add(it) }
        list?.let { addAll(it) }
    }
    // The Intent uses the host activity as its Context, but the fragment itself starts it.
    startActivity(
        it.createIntent<T>(
            flags,
            extras,
            newList
        )
    )
}

inline fun <reified T : Activity> Activity.startActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    list: Collection<Pair<String, Any?>?>? = null,
) {
    // The same merge as the Fragment variant; here the activity is both the Context and the
    // launcher.
    val newList = mutableListOf<Pair<String, Any?>?>().apply {
        pair?.let { add(it) }
        list?.let { addAll(it) }
    }
    startActivity(
        createIntent<T>(
            flags,
            extras,
            newList
        )
    )
}

inline fun <reified T : Activity> Context.startActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    list: Collection<Pair<String, Any?>?>? = null,
) {
    // Any Context can launch; flags such as a new-task flag are whatever the caller passes.
    val newList = mutableListOf<Pair<String, Any?>?>().apply {
        pair?.let { add(it) }
        list?.let { addAll(it) }
    }
    startActivity(
        createIntent<T>(
            flags,
            extras,
            newList
        )
    )
}

inline fun <reified T : Activity> Fragment.startActivityForResult(
    requestCode: Int,
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    list: Collection<Pair<String, Any?>?>? = null,
): Unit? = activity?.let {
    val newList = mutableListOf<Pair<String, Any?>?>().apply {
        pair?.let { add(it) }
        list?.let { addAll(it) }
    }
    // The fragment launches this, so the result arrives in the fragment's onActivityResult tagged
    // with requestCode.
    startActivityForResult(
        activity?.createIntent<T>(
            flags,
            extras,
            newList
        ),
        requestCode
    )
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int,
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    list: Collection<Pair<String, Any?>?>? = null,
) {
    val newList = mutableListOf<Pair<String, Any?>?>().apply {
        pair?.let { add(it) }
        list?.let { addAll(it) }
    }
    // The result arrives in this activity's onActivityResult with the same requestCode.
    startActivityForResult(
        createIntent<T>(
            flags,
            extras,
            newList
        ),
        requestCode
    )
}
