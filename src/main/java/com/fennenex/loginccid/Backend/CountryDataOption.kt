/*
 * A country option for a text picker whose display text is just its name.
 */
package com.fennenex.loginccid.Backend

import unnamed.TextOption

class CountryDataOption(
    var name: String,
    var countryID: Int = 0
): TextOption {
    override fun getText(): String {
        return name
    }
}
