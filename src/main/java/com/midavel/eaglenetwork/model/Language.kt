/*
 * Mutable holder for a country, cntCode and Int cntIcon; properties accept null after
 * construction.
 */
package com.midavel.eaglenetwork.model

class Language(

    country: String, cntCode: String, cntIcon: Int
) {
    var country: String? = country
    var cntCode: String? = cntCode
    var cntIcon: Int? = cntIcon
}
