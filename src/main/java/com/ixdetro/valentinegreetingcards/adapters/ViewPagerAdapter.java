package com.ixdetro.valentinegreetingcards.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdetro.valentinegreetingcards.R;

import java.util.ArrayList;

    /**
     * Pager over absolute image paths; each page decodes its file at full size.
     */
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
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return f.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are recognised by the root view returned from instantiateItem, which must be a
            // RelativeLayout for the cast here and in destroyItem.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = inflater.inflate(R.layout.viewpager_item, container, false);
            ImageView imageView = (ImageView) viewLayout.findViewById(R.id.single_imgView);
            // No sampling is applied, so large photos are decoded at full resolution.
            imageView.setImageBitmap(BitmapFactory.decodeFile(f.get(position)));
            ((ViewPager) container).addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }
