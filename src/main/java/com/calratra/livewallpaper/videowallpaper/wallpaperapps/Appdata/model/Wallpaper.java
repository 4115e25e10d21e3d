/*
 * Wallpaper entry parsed by Gson from snake_case JSON keys and passed between Android components
 * as a Parcelable.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Parcelable {

    @SerializedName("wallpaper_index")
    public int wallId;
    @SerializedName("wallpaper_name")
    public String wallName;
    @SerializedName("wallpaper_url")
    public String wallURL;
    @SerializedName("wallpaper_site_name")
    public String wallSite;
    @SerializedName("wallpaper_site_url")
    public String wallSiteUrl;

    /**
     * Carries no SerializedName, so Gson matches it to the JSON key "id"; it is not parceled, so a
     * rebuilt copy holds 0.
     */
    public int id;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * shifts every value.
     */
    protected Wallpaper(Parcel in) {
        wallName = in.readString();
        wallURL = in.readString();
        wallSite = in.readString();
        wallSiteUrl = in.readString();
        wallId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wallName);
        dest.writeString(wallURL);
        dest.writeString(wallSite);
        dest.writeString(wallSiteUrl);
        dest.writeInt(wallId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field to rebuild instances; newArray returns null-filled slots.
     */
    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
