/*
 * Holds a read-only LiveData text backed by a private MutableLiveData that starts with a fixed
 * string.
 */
package com.dalrerio.network.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is Home Fragment"
    }
    val text: LiveData<String> = _text
}
