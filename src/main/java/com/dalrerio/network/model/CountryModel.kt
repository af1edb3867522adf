/*
 * Holds an optional country list in which each entry has a name, a dial code and a country code,
 * and can be written with Java serialization.
 */
package com.dalrerio.network.model

import java.io.Serializable

class CountryModel {

    var countryList: ArrayList<Country>? = null
        private set

    data class Country(
        val name: String? =null,
        val dial_code: String?=null,
        val country_code: String?=null
    ):Serializable
}
