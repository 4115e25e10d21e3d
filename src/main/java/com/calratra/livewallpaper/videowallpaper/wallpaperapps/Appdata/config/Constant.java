/*
 * Holds app-wide constants: two preference key names, twenty mutable static data URLs, and a
 * static byte array, all reached through the class rather than through instances.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config;

import java.io.Serializable;

public class Constant implements Serializable {

    /**
     * Key under which stored data is kept in preferences.
     */
    public static final String PREF_KEy_DSTORE = "d_store";
    /**
     * Separate preference key for the favourites list, so it never overwrites the stored data.
     */
    public static final String PREF_KEy_LIST_FAVS = "list_favs";
    /**
     * These URL fields are not final, so any code can reassign them at runtime and later readers
     * see the new value.
     */
    public static  String SERVER_URL_DATA = "https://drive.google.com/uc?id=14Sg9FXv9jtYmi0eW2zt9kEIwDFk-hdOT";
    public static  String SERVER_URL_DATA1 = "https://drive.google.com/uc?id=1gdGvfgnp6Osxk-r7d3XZj6KjTHjC-Jpg";
    public static  String SERVER_URL_DATA2 = "https://drive.google.com/uc?id=1CsgpjtqHW2tVdqAtCU_lb1AH1rKCUz0F";
    public static  String SERVER_URL_DATA3 = "https://drive.google.com/uc?id=1Px6Pr_GYS5OVPy_S68MSoB56sjUnnc72";
    public static  String SERVER_URL_DATA4 = "https://drive.google.com/uc?id=1oVtiIQ3hUJSTN4K0JHULzywL_HOX0igu";
    public static  String SERVER_URL_DATA5 = "https://drive.google.com/uc?id=18dk5iuEIyqnmoraKY9jEUg54Zszx6lrI";
    public static  String SERVER_URL_DATA6 = "https://drive.google.com/uc?id=1WkCL0VYSiVlqC-w8bgQQkJRH9NDxEDMD";
    public static  String SERVER_URL_DATA7 = "https://drive.google.com/uc?id=16P3wYqW2hSV04deHQY-NS360xldlTjpB";
    public static  String SERVER_URL_DATA8 = "https://drive.google.com/uc?id=1a7bRCoYIfDkhosbvjFH-vs5nUot0V2qu";
    public static  String SERVER_URL_DATA9 = "https://drive.google.com/uc?id=1ILkrKbleRihJu5FNCyypYBQc_UbAvrca";
    public static  String SERVER_URL_DATA10 = "https://drive.google.com/uc?id=1c5-lQRpvPBKR99TIC8zRDG-7PkLDmT-b";
    public static  String SERVER_URL_DATA11 = "https://drive.google.com/uc?id=1FFiBZoawrbD3uMC4HAoIZq3sO4DV5j5e";
    public static  String SERVER_URL_DATA12 = "https://drive.google.com/uc?id=1Av3bDAqmjpfcICBblosgGPacJD3OZMZ_";
    public static  String SERVER_URL_DATA13 = "https://drive.google.com/uc?id=1oTghXp9npbQtpHyCBb1lruZbRYAnj9MK";
    public static  String SERVER_URL_DATA14 = "https://drive.google.com/uc?id=1rYcDoWdsjWzKjeO49tmveQ38kqf1IAtT";
    public static  String SERVER_URL_DATA15 = "https://drive.google.com/uc?id=1lnKGGIAPDiJj1Mah2lHsK1bffO8xfIRV";
    public static  String SERVER_URL_DATA16 = "https://drive.google.com/uc?id=1cqXF5hvmigUkzsJkfKqEDGww3iz8GYOy";
    public static  String SERVER_URL_DATA17 = "https://drive.google.com/uc?id=1_9oGxtwWXjzMVhu5aSb95oldttpIW0rc";
    public static  String SERVER_URL_DATA18 = "https://drive.google.com/uc?id=1FKGrlAE534I4JiGv5pTW07585jTk5yAX";
    public static  String SERVER_URL_DATA19 = "https://drive.google.com/uc?id=19Ovi2IXlEnX5hF0xBLGHfdMAvNIP7AKA";
    /**
     * Starts as null until some code assigns it; since it is static, one array is shared
     * process-wide. Java serialization skips static fields, so serializing a Constant instance
     * carries none of these values.
     */
    public static byte[] bytes;
}
