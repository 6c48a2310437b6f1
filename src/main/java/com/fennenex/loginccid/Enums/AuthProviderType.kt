/*
 * Maps a stored integer back to its provider by enum position, returning null for any out-of-range
 * value.
 */
package com.fennenex.loginccid.Enums

enum class AuthProviderType {
    GOOGLE,
    FACEBOOK,
    CCID,
    APPLE;

    companion object {
        fun fromOrdinal(typeId: Int) : AuthProviderType? = values().firstOrNull{it.ordinal == typeId}
    }
}
