package com.fennenex.cifraclubpatrocine.Backend.API.Objs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PatrocineSubscription implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("value")
    private String mValue;

    @SerializedName("value_us")
    private String mValueUs;

    @SerializedName("type")
    private String mType;

    public PatrocineSubscription() {
    }

    public PatrocineSubscription(Parcel in) {
        mId = in.readString();
        mValue = in.readString();
        mValueUs = in.readString();
        mType = in.readString();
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
        parcel.writeString(mType);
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

    public String getValueUs() {
        return mValueUs;
    }

    public void setValueUs(String valueUs) {
        mValueUs = valueUs;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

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
