/*
 * Shows a list of wallpapers in a two-column grid. The list is passed in through newInstance as
 * fragment arguments, so it survives the fragment being recreated. onCreateView reads the list
 * back, shows the empty text when it has no items, and hands it to WallpaperAdapter with this
 * fragment as the ActionClickWallpaper callback, which pauses image loading before a video opens.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter.WallpaperAdapter;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.ActionClickWallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's wallpapers in a two-column grid.
 */
public class WallpaperFragment extends Fragment implements ActionClickWallpaper {

    private static final String ARG_WALLPAPERS = "wallpapers";

    public static WallpaperFragment newInstance(List<Wallpaper> wallpapers) {
        Bundle args = new Bundle();
        // The Bundle needs an ArrayList of Parcelables, so the list is copied into one. A null
        // list becomes an empty one, which onCreateView relies on when it calls size().
        args.putParcelableArrayList(ARG_WALLPAPERS, wallpapers == null ? new ArrayList<>() : new ArrayList<>(wallpapers));
        WallpaperFragment fragment = new WallpaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        List<Wallpaper> listWallpaper = requireArguments().getParcelableArrayList(ARG_WALLPAPERS);

        RecyclerView recyclerView = root.findViewById(R.id.wallpaperList);
        TextView noWallpaper = root.findViewById(R.id.no_wallpaper);
        // The grid is set up either way; with zero items it simply draws nothing under the visible
        // text.
        if (listWallpaper.size() > 0) {
            noWallpaper.setVisibility(View.GONE);
        } else {
            noWallpaper.setText("No Wallpapers");
            noWallpaper.setVisibility(View.VISIBLE);
        }
        // The cast holds only while the host activity extends BaseActivity, as
        // Wallaper_list_activity does.
        recyclerView.setAdapter(new WallpaperAdapter((BaseActivity) getActivity(), listWallpaper, this));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return root;
    }

    /**
     * A video's screen is about to open: the grid's image loads wait (Glide resumes them when
     * this fragment starts again).
     */
    @Override
    public void doActionBefore() {
        Glide.with(this).pauseRequests();
    }
}
