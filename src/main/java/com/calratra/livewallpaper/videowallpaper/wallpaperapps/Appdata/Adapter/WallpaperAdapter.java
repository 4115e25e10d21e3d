/*
 * Binds each Wallpaper in data to a row with a Glide-loaded thumbnail, a title, a share button and
 * a favorite toggle. Tapping the thumbnail shows an interstitial ad through AdmobAds, and the
 * matching detail activity is started for result only from the ad's dismissed, failed or empty
 * callbacks. The favorite toggle asks for confirmation in a dialog, writes the change through
 * HelperPref, flips the holder's icon and flag, and sends the local "KEY" broadcast that
 * FavoritesFragment listens for while resumed. Which rows show as favorites comes from a favorites
 * list read once in the constructor.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdemo.AdmobAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.ActionClickWallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.Utils;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.GifWallpaperDetail;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.VideoWallpaperDetail2;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.Collections;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BaseActivity act;
    /**
     * Read once in the constructor and never reloaded by this adapter, so isFavsWallpaper checks
     * against that list.
     */
    private final List<Wallpaper> listFavs;
    /**
     * The empty default is replaced by the constructor argument, and getItemCount reads its size.
     */
    public List<Wallpaper> data = Collections.emptyList();
    LocalBroadcastManager localBroadcastManager;
    private final LayoutInflater inflater;
    private final ActionClickWallpaper acW;

    public WallpaperAdapter(BaseActivity act, List<Wallpaper> data, ActionClickWallpaper acW) {
        this.act = act;
        this.inflater = LayoutInflater.from(act);
        this.data = data;
        this.acW = acW;
        // May be null; onBindViewHolder then skips setting the favorite icon and flag.
        listFavs = HelperPref.getListFavorites();
        localBroadcastManager = LocalBroadcastManager.getInstance(act);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params are resolved.
        View row = inflater.inflate(R.layout.item_view_wallpaper, parent, false);
        RecyclerView.ViewHolder holder = new MyHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyHolder myHolder = (MyHolder) holder;
        // The listeners below capture this bind-time position and call data.get(position) when
        // clicked, so they read whatever item sits at that index then.
        final Wallpaper current = data.get(position);
        myHolder.textView.setText(current.wallName);
        // The same drawable is used while loading and on failure; DiskCacheStrategy.ALL caches
        // both the downloaded source and the center-cropped result.
        Glide.with(act).load(current.wallURL).error(R.drawable.load).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load).into(myHolder.imageView);

        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen is opened only from onAdsDismissed, onAdsFailedToLoad or
                // onAllEmpty; clicks and impressions do nothing here.
                new AdmobAds(act).showadmobadswithoutintent(act, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdsDismissed() {
                        Intent i = null;
                        // Type 1 opens GifWallpaperDetail, which sets still images too. Type 3
                        // first calls acW.doActionBefore() and then opens VideoWallpaperDetail2.
                        // Any other value opens GifWallpaperDetail.
                        final int wallpaperType = Utils.checkWallpaperType(data.get(position));
                        if (wallpaperType == 1) {
                            i = new Intent(act, GifWallpaperDetail.class);
                        } else if (wallpaperType == 3) {
                            acW.doActionBefore();
                            i = new Intent(act, VideoWallpaperDetail2.class);
                        } else {
                            i = new Intent(act, GifWallpaperDetail.class);
                        }

                        // The Wallpaper goes in as an extra under "wp_selected", with its index
                        // under "position"; the result comes back to act's onActivityResult with
                        // request code 0.
                        i.putExtra("wp_selected", data.get(position));
                        i.putExtra("position", position);
                        act.startActivityForResult(i, 0);
                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {
                        Intent i1 = null;
                        // Same type-based choice as onAdsDismissed, for when the ad could not be
                        // loaded.
                        final int wallpaperType = Utils.checkWallpaperType(data.get(position));
                        if (wallpaperType == 1) {
                            i1 = new Intent(act, GifWallpaperDetail.class);
                        } else if (wallpaperType == 3) {
                            acW.doActionBefore();
                            i1 = new Intent(act, VideoWallpaperDetail2.class);
                        } else {
                            i1 = new Intent(act, GifWallpaperDetail.class);
                        }

                        i1.putExtra("wp_selected", data.get(position));
                        i1.putExtra("position", position);
                        act.startActivityForResult(i1, 0);
                    }

                    @Override
                    public void onAllEmpty() {

                        Intent i1 = null;
                        // Same type-based choice again, for when AdmobAds reports nothing to show.
                        final int wallpaperType = Utils.checkWallpaperType(data.get(position));
                        if (wallpaperType == 1) {
                            i1 = new Intent(act, GifWallpaperDetail.class);
                        } else if (wallpaperType == 3) {
                            acW.doActionBefore();
                            i1 = new Intent(act, VideoWallpaperDetail2.class);
                        } else {
                            i1 = new Intent(act, GifWallpaperDetail.class);
                        }

                        i1.putExtra("wp_selected", data.get(position));
                        i1.putExtra("position", position);
                        act.startActivityForResult(i1, 0);
                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAdsLoaded() {

                    }
                });

            }
        });

        // When the favorites list is null, the holder's flag and icon are left as set by its
        // layout or an earlier bind.
        if (listFavs != null) {
            // An exception from the lookup or the drawable loading is only printed, which leaves
            // the earlier icon and flag in place.
            try {
                if (isFavsWallpaper(data.get(position))) {
                    myHolder.favorite = true;
                    myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_true));
                } else {
                    myHolder.favorite = false;
                    myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The text reads as share_text, a space, app_name, " app by ", dev, a colon, two
                // line breaks, then the wallpaper name and URL on separate lines.
                sendIntent.putExtra(Intent.EXTRA_TEXT, act.getString(R.string.share_text) + " " + act.getString(R.string.app_name) + " app by " + act.getString(R.string.dev) + ": \n\n"
                        + data.get(position).wallName + "\n" + data.get(position).wallURL);
                act.startActivity(Intent.createChooser(sendIntent, "Share myapplication via:"));
            }
        });

        myHolder.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View root = li.inflate(R.layout.text_dialog, null);
                TextView tv = root.findViewById(R.id.messageDelete);


                // The wording depends on the holder's favorite flag at the moment of the click,
                // not on the stored favorites.
                if (myHolder.favorite) {
                    tv.setText("Do you want remove it from favorites wallpapers");
                } else {
                    tv.setText("Do you want add if to favorites wallpapers");
                }

                AlertDialog.Builder alert_box = new AlertDialog.Builder(act);

                if (myHolder.favorite) {
                    alert_box.setTitle("Remove from favorites wallpapers");
                } else {
                    alert_box.setTitle("Add to favorite wallpapers");
                }

                alert_box.setView(root);
                alert_box.setCancelable(false);

                alert_box.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alert_box.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag picks the direction: a favorite is removed and shown as false,
                        // anything else is added and shown as true, and the flag is updated to
                        // match.
                        if (myHolder.favorite) {
                            myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_false));
                            HelperPref.removeFavs(data.get(position));
                            myHolder.favorite = false;
                        } else {
                            HelperPref.addFavs(data.get(position));
                            myHolder.imageViewFavorite.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_favorite_true));
                            myHolder.favorite = true;
                        }

                        Toast.makeText(act, "Operation done Successfully", Toast.LENGTH_SHORT).show();
                        // Sent after the change is saved, so FavoritesFragment reloads the updated
                        // list.
                        notifyFavoritesChanged();
                    }

                });
                AlertDialog alert = alert_box.create();
                alert.show();
                // getButton returns the dialog's button only after show() has built it, so the
                // hiding has to follow alert.show().
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Linear scan of the constructor's favorites list, matching on wallId and returning at the
     * first match.
     */
    private boolean isFavsWallpaper(Wallpaper wallpaper) {
        for (Wallpaper favWallpaper : listFavs) {
            if (favWallpaper.wallId == wallpaper.wallId) {
                return true;
            }
        }
        return false;
    }

    private void notifyFavoritesChanged() {
        // Carries no extras; the receiver only needs to know that something changed, and its
        // filter must use the same "KEY" action.
        Intent intent = new Intent("KEY");
        localBroadcastManager.sendBroadcast(intent);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views once per holder so that binding does not repeat findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageViewFavorite;
        ImageView imageShare;
        TextView textView;
        /**
         * Mirrors the favorite icon currently shown and decides whether the dialog adds or
         * removes.
         */
        boolean favorite = false;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageViewFavorite = itemView.findViewById(R.id.wallpaperFavorite);
            imageShare = itemView.findViewById(R.id.wallpaperShare);
            textView = itemView.findViewById(R.id.wallpaperTitle);
        }
    }
}
