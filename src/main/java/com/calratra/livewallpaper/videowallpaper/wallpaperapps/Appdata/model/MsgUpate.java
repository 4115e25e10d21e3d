/*
 * Gson model for an update dialog, reading snake_case JSON keys into the fields named by each
 * SerializedName.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model;

import com.google.gson.annotations.SerializedName;

public class MsgUpate {

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_message")
    public String dialogMessage;

    @SerializedName("current_package_name")
    public String packageName;
}
