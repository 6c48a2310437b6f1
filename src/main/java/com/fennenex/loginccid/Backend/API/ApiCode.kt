/*
 * Gives each server error code a string resource for the message shown to the user, and turns code
 * text returned by the API back into a constant. Text that matches no constant name becomes
 * INTERNAL_ERROR, so callers always get a constant with a usable message.
 */
package com.fennenex.loginccid.Backend.API

import com.fennenex.loginccid.R

/**
 * Each integer value represents a api response referring errors,
 * where message's string must be strings.xml and the APIs responses to GraphQL
 */
enum class ApiCode(val resource: Int) {
    DUPLICATED_EMAIL(R.string.duplicated_email),
    INVALID_EMAIL(R.string.invalid_email),
    CONNECT_ERROR(R.string.connect_error),
    NO_ERROR(R.string.no_error),
    INTERNAL_ERROR(R.string.internal_error),
    /**
     * BAD_REQUEST, SERVICE_UNAVAILABLE and NOT_FOUND reuse the internal_error text, so the user
     * sees one generic message for all of them while callers can still tell them apart by
     * constant.
     */
    BAD_REQUEST(R.string.internal_error),
    INVALID_NAME(R.string.invalid_name),
    INVALID_PASSWORD(R.string.invalid_password),
    /**
     * UNAUTHORIZED shows the same message as INVALID_PASSWORD.
     */
    UNAUTHORIZED(R.string.invalid_password),
    IMAGE_NOT_UPLOADED(R.string.image_not_uploaded),
    SERVICE_UNAVAILABLE(R.string.internal_error),
    NOT_FOUND(R.string.internal_error),
    SUSPENDED_USER(R.string.suspended_user),
    USER_NOT_FOUND(R.string.user_not_found),
    DUPLICATED_REG_ID(R.string.duplicated_reg_id),
    INVALID_CATEGORY(R.string.invalid_category),
    INVALID_COVER_POSITION(R.string.invalid_cover_position),
    TWO_FA_ALREADY_ENABLED(R.string.two_fa_already_enabled),
    INVALID_2FA(R.string.invalid_2fa),
    DISABLED_2FA(R.string.disabled_2fa),
    INVALID_PASSWORD_SIZE(R.string.invalid_password_size),
    REQUIRED_USER_FIELDS(R.string.required_user_fields),
    REQUIRED_CITY(R.string.required_city),
    INVALID_DATE(R.string.invalid_date),
    INVALID_SIZE(R.string.invalid_size),
    EMPTY_OPERATION(R.string.empty_operation),
    INVALID_USER_PASSWORD(R.string.invalid_user_password),
    INVALID_PASSWORD_CONFIRMATION(R.string.invalid_password_confirmation),
    INVALID_CITY(R.string.invalid_city);

    companion object {
        /**
         * Matching is exact and case-sensitive on the constant name: "INVALID_EMAIL" gives
         * INVALID_EMAIL, while "invalid_email", an empty string or the text "null" fall through to
         * INTERNAL_ERROR.
         */
        fun getApiCodeByString(text: String): ApiCode {
            // Each of the 29 constants has its own branch and names are unique, so branch order
            // does not change the result; a new constant needs a branch here too, or its code
            // comes back as INTERNAL_ERROR.
            return when {
                text == DUPLICATED_EMAIL.name -> DUPLICATED_EMAIL
                text == INVALID_EMAIL.name -> INVALID_EMAIL
                text == CONNECT_ERROR.name -> CONNECT_ERROR
                text == NO_ERROR.name -> NO_ERROR
                text == INTERNAL_ERROR.name -> INTERNAL_ERROR
                text == BAD_REQUEST.name -> BAD_REQUEST
                text == INVALID_NAME.name -> INVALID_NAME
                text == INVALID_PASSWORD.name -> INVALID_PASSWORD
                text == UNAUTHORIZED.name -> UNAUTHORIZED
                text == IMAGE_NOT_UPLOADED.name -> IMAGE_NOT_UPLOADED
                text == SERVICE_UNAVAILABLE.name -> SERVICE_UNAVAILABLE
                text == NOT_FOUND.name -> NOT_FOUND
                text == SUSPENDED_USER.name -> SUSPENDED_USER
                text == DUPLICATED_REG_ID.name -> DUPLICATED_REG_ID
                text == INVALID_CATEGORY.name -> INVALID_CATEGORY
                text == INVALID_COVER_POSITION.name -> INVALID_COVER_POSITION
                text == TWO_FA_ALREADY_ENABLED.name -> TWO_FA_ALREADY_ENABLED
                text == INVALID_2FA.name -> INVALID_2FA
                text == DISABLED_2FA.name -> DISABLED_2FA
                text == INVALID_PASSWORD_SIZE.name -> INVALID_PASSWORD_SIZE
                text == REQUIRED_USER_FIELDS.name -> REQUIRED_USER_FIELDS
                text == REQUIRED_CITY.name -> REQUIRED_CITY
                text == INVALID_DATE.name -> INVALID_DATE
                text == INVALID_SIZE.name -> INVALID_SIZE
                text == EMPTY_OPERATION.name -> EMPTY_OPERATION
                text == INVALID_USER_PASSWORD.name -> INVALID_USER_PASSWORD
                text == USER_NOT_FOUND.name -> USER_NOT_FOUND
                text == INVALID_PASSWORD_CONFIRMATION.name -> INVALID_PASSWORD_CONFIRMATION
                text == INVALID_CITY.name -> INVALID_CITY
                else -> INTERNAL_ERROR
            }
        }
    }
}
