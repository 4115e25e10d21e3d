/*
 * Inflates a screen with an ad area and a ViewPager holding two tabs, Category and Favorites,
 * linked to a TabLayout. AdmobAds is handed three placeholders from the layout, and what it shows
 * in them is up to it.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adsdemo.AdmobAds;
import com.google.android.material.tabs.TabLayout;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter.SectionsPagerAdapter;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class MainWithTabFragment extends Fragment {

    private TabLayout tab_layout;
    private ViewPager view_pager;
    private SectionsPagerAdapter viewPagerAdapter;

    public MainWithTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_main_withtab, container, false);

        // The three views are the ad placeholder, the native ad container and the banner slot from
        // fragment_main_withtab.
        new AdmobAds(getActivity()).smallrefreshAd1(getActivity(), root.findViewById(R.id.fl_adplaceholder), root.findViewById(R.id.native_ad_container), root.findViewById(R.id.banner_250));

        view_pager = root.findViewById(R.id.view_pager);
        tab_layout = root.findViewById(R.id.tab_layout);

        setupViewPager(view_pager);
        // Must come after the pager has its adapter, because the tabs are built from the adapter's
        // pages and titles.
        tab_layout.setupWithViewPager(view_pager);
        return root;
    }

    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls sets the tab order: Category first, then Favorites.
        viewPagerAdapter.addFragment(new CategoryFragment(), "Category");
        viewPagerAdapter.addFragment(new FavoritesFragment(), "Favorites");
        viewPager.setAdapter(viewPagerAdapter);
    }
}
