/*
 * Serves pages to a ViewPager2 straight from fragmentList: position is the list index and the page
 * count is the list size.
 */
package com.brilavio.parsnip.Home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ViewPager2Adapter extends FragmentStateAdapter {

    /** fields */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    /** constructor */
    public ViewPager2Adapter(FragmentManager fm, Lifecycle lifecycle){
        super(fm, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // An index outside the list throws IndexOutOfBoundsException; the pager only asks for
        // positions below getItemCount.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
