package android.app.wallpaper;

/**
 * Only for the tests: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its
 * methods, and at SDK 35 WallpaperManager cannot load without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
