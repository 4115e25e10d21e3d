/*
 * Binds a caller-owned list of Category items to grid cells. onCreateViewHolder inflates
 * item_view_category, MyHolder caches its two views, and onBindViewHolder fills them and sets the
 * tap. The tap goes through the activity's support fragment manager, so act must be the activity
 * whose layout holds R.id.container.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment.WallpaperFragment;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Category;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.List;

/**
 * Grid adapter for categories: a thumbnail and a name. A tap shows the category's wallpapers in
 * place of the tabs, on the back stack.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {
    private final Context context;
    /**
     * Held, not copied: changes the caller makes to this list show up only after the adapter is
     * notified.
     */
    private final List<Category> data;
    private final BaseActivity act;

    public CategoryAdapter(Context context, List<Category> data, BaseActivity act) {
        this.context = context;
        this.data = data;
        this.act = act;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_view_category, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final Category current = data.get(position);
        holder.textView.setText(current.name);
        // Glide is tied to the activity's lifecycle. The load drawable fills the cell both while
        // the thumbnail loads and when loading fails, and centerCrop fills the cell's bounds.
        Glide.with(act).load(current.image).error(R.drawable.load).centerCrop().placeholder(R.drawable.load).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing rather than adding takes whatever sits in the container out of view,
                // and addToBackStack lets Back reverse the transaction and bring it back. A null
                // or empty wallpapers list still opens and shows the empty text.
                act.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, WallpaperFragment.newInstance(current.wallpapers))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.categoryThumb);
            textView = itemView.findViewById(R.id.categoryName);
        }
    }
}
