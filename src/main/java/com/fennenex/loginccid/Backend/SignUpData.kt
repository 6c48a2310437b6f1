/*
 * Mutable sign-up form state that is filled in field by field. regID is read from LoginModule's
 * config when the object is constructed. imageURI and coverPath are transient, so serializers that
 * skip such fields leave them out.
 */
package com.fennenex.loginccid.Backend

import android.net.Uri
import unnamed.LoginModule

class SignUpData {
    var password = ""
    var email = ""
    var name = ""
    var countryID = 0
    var cityID: Int? = null
    var picture: String? = null
    var coverPosition: Int? = null
    var cover: String? = null
    var day = 0
    var month = 0
    var year = 0
    var clientMutationId = ""
    var regID: RegIDInput? = LoginModule.instance.config().regIDInput()
    @Transient var imageURI: Uri? = null
    @Transient var coverPath: String? = null
}
