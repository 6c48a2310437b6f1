/*
 * Registration identifiers for the device and app; the two @Transient fields are left out by
 * serializers that skip transient fields.
 */
package com.fennenex.loginccid.Backend

import unnamed.AppProvider
import unnamed.Platform

class RegIDInput (
	val regID: String = "",
	val instanceID: String = "",
	val app: String = "",
	val platform: Platform? = null,
	@Transient val appProvider: AppProvider,
	@Transient val facebookPermissions: List<String>
)
