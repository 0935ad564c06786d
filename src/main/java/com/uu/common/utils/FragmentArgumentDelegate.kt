/*
 * Lets fragment properties live in the arguments Bundle: the put extension routes a value to the
 * Bundle setter for its runtime type, and the delegate stores and reads it under the property
 * name.
 */
package com.uu.common.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Bundle.put(key: String, value: T) {
    // Order matters: a String matches before CharSequence and a Bundle before Parcelable; null
    // matches nothing and throws.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}

/**
 * Keeps a fragment property in its arguments Bundle under the property's name, so the value
 * survives recreation. Reading a property that was never set throws IllegalStateException.
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // T is erased, so as? T only rejects null; a value of another type passes here and fails
        // where it is used.
        return thisRef.arguments?.get(property.name) as? T
            ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches a Bundle on the first write.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        args.put(property.name, value)
    }
}
