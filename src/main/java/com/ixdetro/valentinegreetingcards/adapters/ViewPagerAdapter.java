/*
 * Pager adapter with one page per image file path in f. instantiateItem inflates a page, decodes
 * its file at full size into the ImageView, adds the page to the container and returns its root
 * view as the page key. destroyItem removes that same view when the pager drops the page.
 */
package com.ixdetro.valentinegreetingcards.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdetro.valentinegreetingcards.R;

import java.util.ArrayList;

    public class ViewPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        ArrayList<String> f = new ArrayList<String>();
        Context context;

        public ViewPagerAdapter(Context context, ArrayList<String> f) {
            this.context = context;
            this.f = f;
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited default reports every page as unchanged, so existing pages are kept
            // when the data changes.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return f.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are recognised by the root view returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching and then added explicitly below, so the view joins the
            // container exactly once.
            View viewLayout = inflater.inflate(R.layout.viewpager_item, container, false);
            ImageView imageView = viewLayout.findViewById(R.id.single_imgView);
            imageView.setImageBitmap(BitmapFactory.decodeFile(f.get(position)));
            container.addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
