/*
 * Holds the validate call's response as Gson maps it. The JSON boolean response becomes isValid,
 * and an optional google_error object becomes a GoogleError carrying code, message, id and token.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import com.google.gson.annotations.SerializedName;

public class PatrocineValidate {

    /**
     * When the key is absent, Gson leaves this false, so a missing field reads as not valid.
     */
    @SerializedName("response")
    private boolean mValid;
    /**
     * Stays null unless the server sends google_error.
     */
    @SerializedName("google_error")
    private GoogleError mGoogleError;

    public boolean isValid() {
        return mValid;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public GoogleError getGoogleError() {
        return mGoogleError;
    }

    public void setGoogleError(GoogleError googleError) {
        mGoogleError = googleError;
    }

    /**
     * A non-static inner class holding only the error fields, with plain getters and setters and
     * no logic.
     */
    public class GoogleError {
        @SerializedName("code")
        private int mCode;
        @SerializedName("message")
        private String mMessage;
        @SerializedName("id")
        private String mId;
        @SerializedName("token")
        private String mToken;

        public int getCode() {
            return mCode;
        }

        public void setCode(int code) {
            mCode = code;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public String getToken() {
            return mToken;
        }

        public void setToken(String token) {
            mToken = token;
        }
    }
}
