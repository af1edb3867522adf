/*
 * Observable that marks itself changed before notifying, so every notify reaches observers.
 */
package com.dalrerio.network.ui.redeem

import java.util.Observable

class FragmentObserver : Observable() {
    override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }
}
