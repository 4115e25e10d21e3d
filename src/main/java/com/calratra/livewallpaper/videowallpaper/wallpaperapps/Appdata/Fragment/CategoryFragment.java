/*
 * Reads the DataStore saved as JSON in FastSave, parses it with Gson, and shows its categories in
 * a two-column grid through CategoryAdapter. An empty category list shows a "No Categories"
 * message above the grid, and the adapter is attached in both cases.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.gson.Gson;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter.CategoryAdapter;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.BaseActivity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Category;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.DataStore;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.util.List;

public class CategoryFragment extends Fragment {
    private CategoryAdapter recyclerAdapter;
    private List<Category> listCategory;
    private RecyclerView recyclerView;
    private TextView noWallpaper;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_main, container, false);

        Gson gson = new Gson();
        // Expects the DataStore JSON to have been saved under Constant.PREF_KEy_DSTORE before this
        // view is created; the default passed here is null.
        DataStore dataStore = gson.fromJson(FastSave.getInstance().getString(Constant.PREF_KEy_DSTORE, null), DataStore.class);

        // setRecyclerView calls size() on this list, so the parsed DataStore must carry a
        // categories list.
        listCategory = dataStore.categories;

        recyclerView = root.findViewById(R.id.wallpaperList);
        noWallpaper = root.findViewById(R.id.no_wallpaper);

        setRecyclerView(getActivity());

        return root;
    }

    private void setRecyclerView(Context context) {
        // Only the message's visibility depends on the count; an empty list still gets an adapter.
        if (listCategory.size() > 0) {
            noWallpaper.setVisibility(View.GONE);
        } else {
            noWallpaper.setText("No Categories");
            noWallpaper.setVisibility(View.VISIBLE);
        }
        // The host activity is cast to BaseActivity, so this fragment must be hosted by one.
        recyclerAdapter = new CategoryAdapter(context, listCategory, (BaseActivity) getActivity());
        recyclerView.setAdapter(recyclerAdapter);

        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
