/*
 * Grid adapter that shows one image cell per file path in fileList and decodes each file itself.
 * getView reuses recycled cells through the ViewHolder tag but decodes on every call, so scrolling
 * back to a cell decodes its file again.
 */
package com.ixdetro.valentinegreetingcards.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetro.valentinegreetingcards.R;

import java.util.ArrayList;

public class GallaryImageAdapter extends BaseAdapter {
    ArrayList<String> fileList;
    Context context;
    private LayoutInflater mInflater;

    public GallaryImageAdapter(Context context,  ArrayList<String> fileList) {
        this.context = context;
        this.fileList = fileList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return fileList.size();
    }

    /**
     * Returns the position itself, not the file path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.grid_single, null);
            holder.imageview = convertView.findViewById(R.id.imageView);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception from decoding is caught here, so the cell view is still returned.
        try {

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 2 halves width and height: a 1000x800 file decodes to 500x400, a
            // quarter of the pixels.
            bmOptions.inSampleSize = 2;
            Bitmap b = BitmapFactory.decodeFile(fileList.get(i), bmOptions);

            holder.imageview.setImageBitmap(b);

        } catch (Exception e) {
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageview;
    }

}
