/*
 * Shows a caller-supplied list of views as ViewPager pages. setViews stores the list by reference,
 * and getCount reports its size, or 0 while no list is set. instantiateItem adds the view at the
 * given position to the container so it fills both dimensions, then returns that same view as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes the view again.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SugarFriendPublishBigImagePagerAdapter extends PagerAdapter {

    private List<View> views;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return addViewAt(container, position);
    }


    public void setViews(List<View> views) {
        this.views = views;
    }


    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        }
        return views.size();
    }

    public View addViewAt(ViewGroup container, int position) {
        // The view is added to the container here and also returned, so the key handed to
        // destroyItem is the view itself.
        container.addView(views.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return views.get(position);
    }


    /**
     * POSITION_NONE makes ViewPager treat every existing page as gone on notifyDataSetChanged, so
     * all pages are rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
