/*
 * Holds a fixed placeholder string and exposes it as read-only LiveData for a screen to observe.
 */
package com.dalrerio.network.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TeamViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is Team Fragment"
    }
    val text: LiveData<String> = _text
}
