/*
 * An immutable pair of country name and dial code. As a Parcelable it can travel in an Intent,
 * which is how the picker returns it, and its toString gives the text of each row in the picker
 * list.
 */
package com.renrenex.core.widget.countrypicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One country and its phone dialing code, e.g. "日本" and "81" (without the "+").
 */
public class CountryCode implements Parcelable {

    public final String name;
    public final String dialCode;

    public CountryCode(String name, String dialCode) {
        this.name = name;
        this.dialCode = dialCode;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows this text; e.g. name "X" with dial code "44" gives "X  +44", with the
        // "+" added here rather than stored.
        return name + "  +" + dialCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before dial code. createFromParcel reads them in that order, because
        // Java evaluates the two readString arguments left to right, so both sides must stay
        // matched.
        dest.writeString(name);
        dest.writeString(dialCode);
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source.readString(), source.readString());
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
