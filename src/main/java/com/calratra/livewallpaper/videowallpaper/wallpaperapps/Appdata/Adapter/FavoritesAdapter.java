/*
 * Binds the favourite wallpapers, held in a caller-owned list, to grid cells. The thumbnail opens
 * a detail activity chosen by Utils.checkWallpaperType, and the delete icon reports the Wallpaper
 * to a DeleteFavoriteListener. The adapter changes neither its list nor the stored favourites
 * itself, so whatever implements the listener must do both and notify the adapter.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.Utils;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.action.DeleteFavoriteListener;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.GifWallpaperDetail;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.VideoWallpaperDetail2;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.List;

/**
 * Grid adapter for the favourites: a thumbnail that opens the wallpaper's detail screen, a title
 * and a delete icon.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.MyHolder> {
    private final BaseActivity act;
    private final List<Wallpaper> data;
    private final DeleteFavoriteListener deleteFavoriteListener;

    public FavoritesAdapter(BaseActivity act, List<Wallpaper> data, DeleteFavoriteListener deleteFavoriteListener) {
        this.act = act;
        this.data = data;
        this.deleteFavoriteListener = deleteFavoriteListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(act).inflate(R.layout.item_view_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final Wallpaper current = data.get(position);
        holder.textView.setText(current.wallName);
        // Same Glide setup as the category grid: the load drawable shows while the image loads and
        // when it fails.
        Glide.with(act).load(current.wallURL).error(R.drawable.load).centerCrop().placeholder(R.drawable.load).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still images and GIFs open GifWallpaperDetail, videos VideoWallpaperDetail2.
                Intent i = new Intent(act, Utils.checkWallpaperType(current) == 3 ? VideoWallpaperDetail2.class : GifWallpaperDetail.class);
                // The detail screens read the Wallpaper under wp_selected, so Wallpaper must be
                // Parcelable. position is the index captured at bind time and stays that value
                // until the cell is bound again.
                i.putExtra("wp_selected", current);
                i.putExtra("position", position);
                // Request code 0: any result comes back to act's onActivityResult, not to this
                // adapter.
                act.startActivityForResult(i, 0);
            }
        });
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped item is passed; for example, tapping the icon on the third cell
                // hands over data.get(2), the Wallpaper captured when that cell was bound.
                deleteFavoriteListener.onDeleted(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageDelete;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperThumb);
            imageDelete = itemView.findViewById(R.id.wallpaperDelete);
            textView = itemView.findViewById(R.id.wallpaperTitle);
        }
    }
}
