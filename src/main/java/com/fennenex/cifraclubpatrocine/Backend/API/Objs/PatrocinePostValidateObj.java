/*
 * Request body for the validate call. The constructor copies the app, product id, token and type
 * from a PurchaseRecord and adds the caller's platform, and Gson serializes the fields under the
 * annotated JSON names.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import com.google.gson.annotations.SerializedName;

import unnamed.PurchaseRecord;

public class PatrocinePostValidateObj {

    @SerializedName("app")
    private String mApp;
    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("id")
    private String mId;
    @SerializedName("token")
    private String mToken;
    @SerializedName("type")
    private String mType;

    public PatrocinePostValidateObj(String platform, PurchaseRecord purchase) {
        mPlatform = platform;
        mApp = purchase.getApp();
        mId = purchase.getProductId();
        mToken = purchase.getToken();
        mType = purchase.getType();
    }
}
