/*
 * Shows the saved favorite wallpapers from HelperPref in a two-column grid through
 * FavoritesAdapter, with a message when there are none. The list is reloaded and the adapter
 * rebuilt when the view is created, when the adapter reports a deletion through onDeleted, and
 * when a "KEY" local broadcast arrives, such as the one WallpaperAdapter sends after a favorite
 * changes. The receiver is registered in onResume and unregistered in onPause, so changes sent
 * while paused are not seen until the view is next rebuilt.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter.FavoritesAdapter;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.action.DeleteFavoriteListener;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.Collections;
import java.util.List;

public class FavoritesFragment extends Fragment implements DeleteFavoriteListener {
    private BaseActivity act;
    private FavoritesAdapter favoritesAdapter;
    /**
     * Replaced by a fresh read from HelperPref on every refresh; a null read becomes an empty
     * list.
     */
    private List<Wallpaper> listFavs;
    private RecyclerView recyclerView;
    private TextView noFavorite;
    private LocalBroadcastManager localBroadcastManager;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    /**
     * Each "KEY" broadcast re-reads the stored favorites and rebuilds the grid.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(FavoritesFragment.class.getName(), "Receive broadcast");
            listFavs = HelperPref.getListFavorites();
            if (listFavs == null) {
                listFavs = Collections.emptyList();
            }
            refreshUI();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept for FavoritesAdapter, which takes a BaseActivity; the host must be one.
        act = (BaseActivity) getActivity();
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());

        recyclerView = root.findViewById(R.id.wallpaperList);
        noFavorite = root.findViewById(R.id.no_favorite);

        setRecyclerView(getActivity());

        return root;
    }

    /**
     * Every call builds a new adapter and GridLayoutManager, so the grid is redrawn from the
     * current stored favorites rather than updated in place.
     */
    private void setRecyclerView(Context context) {
        listFavs = HelperPref.getListFavorites();
        if (listFavs == null) {
            listFavs = Collections.emptyList();
        }
        // With no favorites the message is shown, yet the empty adapter is still attached.
        if (listFavs.size() > 0) {
            noFavorite.setVisibility(View.GONE);
        } else {
            noFavorite.setVisibility(View.VISIBLE);
        }
        // Passing this as the DeleteFavoriteListener routes deletions from the adapter to
        // onDeleted.
        favoritesAdapter = new FavoritesAdapter(act, listFavs, this);
        recyclerView.setAdapter(favoritesAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("KEY");
        // Broadcasts are received only from onResume until onPause. The action string must match
        // the one WallpaperAdapter sends.
        localBroadcastManager.registerReceiver(mNotificationReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered again in onResume.
        localBroadcastManager.unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onDeleted(Wallpaper wallpaper) {
        // The stored favorite is removed first, so the reload in refreshUI no longer contains it;
        // removing it from the in-memory list changes nothing after that reload.
        HelperPref.removeFavs(wallpaper);
        listFavs.remove(wallpaper);
        refreshUI();
    }

    /**
     * Reloads through setRecyclerView.
     */
    private void refreshUI() {
        setRecyclerView(getActivity());
    }
}
