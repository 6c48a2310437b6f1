/*
 * Holds a city's id, name, state id and acronym, and shows them in a picker as text such as
 * "Springfield / IL".
 */
package com.fennenex.loginccid.Backend

import unnamed.TextOption

class CityData(
    var id: Int = 0,
    var name: String = ""
): TextOption {
    var id_state: Int = 0
    var acronym = ""

    override fun getText(): String {
        return "$name / $acronym"
    }
}
