/*
 * Holds a country name, code and icon id; init copies the constructor arguments into nullable
 * mutable properties.
 */
package com.dalrerio.network.model

class Language(
        cnt: String,
        code: String,
        icon : Int
) {
    var country: String? = null
    var cntCode: String? = null
    var cntIcon: Int? = null

    init {
        country = cnt
        cntCode = code
        cntIcon = icon
    }

}
