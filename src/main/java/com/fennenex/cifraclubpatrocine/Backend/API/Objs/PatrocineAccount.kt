/*
 * Account record that Gson fills from JSON, matched by each serialized field name.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs

import com.google.gson.annotations.SerializedName

class PatrocineAccount {
    @SerializedName("userId")
    val userId: String = ""

    @SerializedName("email")
    val email: String = ""

    @SerializedName("name")
    val name: String? = ""

    /**
     * The JSON key loginType is stored in the property named type.
     */
    @SerializedName("loginType")
    val type: String = ""
}
