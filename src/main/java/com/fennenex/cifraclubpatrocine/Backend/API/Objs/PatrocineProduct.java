/*
 * A product record of an id and two value strings, filled by Gson from the JSON keys id, value and
 * value_us and carried between Android components as a Parcelable. The Parcel constructor reads
 * the three strings in the order writeToParcel writes them, and a subclass extends both ends by
 * appending its own fields after these.
 */
package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PatrocineProduct implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("value")
    private String mValue;

    @SerializedName("value_us")
    private String mValueUs;

    public PatrocineProduct() {
    }

    /**
     * Reads in writeToParcel's order; changing one order without the other puts values into the
     * wrong fields.
     */
    public PatrocineProduct(Parcel in) {
        mId = in.readString();
        mValue = in.readString();
        mValueUs = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mValue);
        parcel.writeString(mValueUs);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public void setValueUs(String valueUs) {
        mValueUs = valueUs;
    }

    /**
     * Android calls this to rebuild instances from a Parcel, for example a product passed as an
     * intent extra.
     */
    public static final Creator<PatrocineProduct> CREATOR = new Creator<PatrocineProduct>() {
        @Override
        public PatrocineProduct createFromParcel(Parcel parcel) {
            return new PatrocineProduct(parcel);
        }

        @Override
        public PatrocineProduct[] newArray(int i) {
            return new PatrocineProduct[i];
        }
    };
}
