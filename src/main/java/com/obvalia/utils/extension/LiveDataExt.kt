/*
 * Helpers that copy values from one LiveData to another, most of them detaching after the first
 * delivery.
 */
package com.obvalia.utils.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

inline fun <reified T> MediatorLiveData<T>.addSourceSetValueRemoveSource(source: LiveData<T>) {
    // The source is removed right after its first value is copied, so only one emission is
    // forwarded.
    this.addSource(source) { this.value = it;this.removeSource(source) }
}

inline fun <reified V> MediatorLiveData<V>.addSourceSetValue(source: LiveData<V>) {
    // The source stays attached, so every later value is copied too.
    this.addSource(source) { this.value = it }
}

fun <T> MutableLiveData<T>.postChange(source: LiveData<T>) {
    // observeForever needs no lifecycle owner, and the observer removes itself after the first
    // value.
    source.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // postValue hands the value over asynchronously instead of setting it at once.
            this@postChange.postValue(value)
            source.removeObserver(this)
        }
    })
}

fun <V, T> MediatorLiveData<V>.observeSource(
    source: MutableLiveData<T>,
    block: (T) -> Unit
) {
    this.addSource(source) {
        block(it)
        // block runs once, then the source is detached.
        this.removeSource(source)
    }
}

/**
 * 组合LiveData观察结束后, 移除观察者
 */
fun <T> LiveData<T>.removeObserverAfterChange(block: (T) -> Unit): LiveData<T> {
    this.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            block(value)
            this@removeObserverAfterChange.removeObserver(this)
        }
    })
    // The receiver is returned so that the call can be chained.
    return this@removeObserverAfterChange
}
