/*
 * Holds a named set of sponsorship offers: one default subscription, a list of further
 * subscriptions and one one-time product. Gson fills it from the JSON keys name, default, others
 * and one_time, and it travels between activities as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so adding or reordering a field must
 * change both methods.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatrocineList implements Parcelable {
    @SerializedName("name")
    private String mName;
    @SerializedName("default")
    private PatrocineSubscription mDefaultSubscription;
    @SerializedName("others")
    private ArrayList<PatrocineSubscription> mOtherSubscription;
    @SerializedName("one_time")
    private PatrocineProduct mOneTimeProduct;

    public PatrocineList() {
    }

    public PatrocineList(Parcel in) {
        mName = in.readString();
        // Each nested parcelable is read with its own class's loader so that the unmarshalled type
        // can be found.
        mDefaultSubscription = in.readParcelable(PatrocineSubscription.class.getClassLoader());
        // A fresh list is always allocated before reading, so after unparceling
        // getOtherSubscriptions never returns null.
        mOtherSubscription = new ArrayList<>();
        in.readTypedList(mOtherSubscription, PatrocineSubscription.CREATOR);
        mOneTimeProduct = in.readParcelable(PatrocineProduct.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mName);
        parcel.writeParcelable(mDefaultSubscription, i);
        // The typed list pairs with readTypedList and PatrocineSubscription.CREATOR on the read
        // side, so no class names are written per element.
        parcel.writeTypedList(mOtherSubscription);
        parcel.writeParcelable(mOneTimeProduct, i);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public PatrocineSubscription getDefaultSubscription() {
        return mDefaultSubscription;
    }

    public void setDefaultSubscription(PatrocineSubscription defaultSubscription) {
        mDefaultSubscription = defaultSubscription;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this object.
     */
    public ArrayList<PatrocineSubscription> getOtherSubscriptions() {
        return mOtherSubscription;
    }

    public void setOtherSubscriptions(ArrayList<PatrocineSubscription> otherSubscription) {
        mOtherSubscription = otherSubscription;
    }

    public PatrocineProduct getOneTimeProduct() {
        return mOneTimeProduct;
    }

    public void setOneTimeProduct(PatrocineProduct oneTimeProduct) {
        mOneTimeProduct = oneTimeProduct;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<PatrocineList> CREATOR = new Creator<PatrocineList>() {
        @Override
        public PatrocineList createFromParcel(Parcel parcel) {
            return new PatrocineList(parcel);
        }

        @Override
        public PatrocineList[] newArray(int i) {
            return new PatrocineList[i];
        }
    };
}
