/*
 * Adds a period type to a product while keeping the parent's Parcel layout, with the type string
 * written and read after the parent's three fields.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription: a product with a period type ("semanal", "mensal" or "anual").
 */
public class PatrocineSubscription extends PatrocineProduct {

    @SerializedName("type")
    private String mType;

    public PatrocineSubscription() {
    }

    /**
     * super(in) must run first so the parent's three strings are consumed before the type is read.
     */
    public PatrocineSubscription(Parcel in) {
        super(in);
        mType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(mType);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * A CREATOR of its own makes an unparcelled subscription come back as this subclass, type
     * included, rather than as a plain product.
     */
    public static final Creator<PatrocineSubscription> CREATOR = new Creator<PatrocineSubscription>() {
        @Override
        public PatrocineSubscription createFromParcel(Parcel parcel) {
            return new PatrocineSubscription(parcel);
        }

        @Override
        public PatrocineSubscription[] newArray(int i) {
            return new PatrocineSubscription[i];
        }
    };
}
