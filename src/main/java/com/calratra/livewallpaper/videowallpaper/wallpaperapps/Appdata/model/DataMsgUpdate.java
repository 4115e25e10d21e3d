/*
 * Gson maps the JSON key "data" onto its field by name.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model;

public class DataMsgUpdate {

    public MsgUpate data;
}
