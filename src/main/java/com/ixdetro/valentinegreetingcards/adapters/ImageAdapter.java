/*
 * Grid adapter over the files of one asset folder, whose name is given to the constructor. The
 * constructor lists the folder once into image_name. getCount and getItem read that list, and
 * getView loads each name through Picasso as an android_asset uri scaled to 130 by 130. getItemId
 * returns 0 for every row.
 */
package com.ixdetro.valentinegreetingcards.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetro.valentinegreetingcards.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    String[] img;
    ArrayList<String> image_name;
    String folder_name;
    public ImageAdapter(Context context, String folder_name) {


        mContext = context;
        this.folder_name=folder_name;
        System.out.println(" image array = " +image_name);
        AssetManager am = mContext.getAssets();
        System.out.println(" folder_namey = " +folder_name);
        try {
            // AssetManager.list returns bare file names, so getView joins the folder name and the
            // file name to build the path.
            img = am.list(folder_name);
            System.out.println("image list = "+img);
            image_name = new ArrayList<String>(Arrays.asList(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Field initializers run before this body, so the null given where inflater is declared is
        // replaced here, not the other way round.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return image_name.size();

    }

    @Override
    public Object getItem(int position) {
        return image_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Set by the constructor from this adapter's context.
     */
    private LayoutInflater inflater = null;


    static class ViewHolder{
        ImageView img;
        TextView tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.grid_single, null);
            holder = new ViewHolder();
            holder.img = vi.findViewById(R.id.imageView);

            vi.setTag(holder);


        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // Picasso cancels any earlier request into the same ImageView, so a recycled cell shows
        // only the image for its current position.
        Picasso.with(mContext).load("file:///android_asset/"+folder_name+"/"+image_name.get(position)).resize(130,130).into(holder.img);
        System.out.println("img name = "+image_name.get(position));
        return vi;
    }

}
