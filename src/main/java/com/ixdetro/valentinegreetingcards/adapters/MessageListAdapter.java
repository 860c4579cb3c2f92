/*
 * Backs a list with the strings it is given, kept by reference and not copied, so getCount and
 * getView always read the caller's current list; each row is one inflated sms_list_item whose
 * txt_sms shows its string.
 */
package com.ixdetro.valentinegreetingcards.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdetro.valentinegreetingcards.R;

import java.util.ArrayList;

/**
 * List adapter over the greeting messages, one text row each.
 */
public class MessageListAdapter extends BaseAdapter {
    ArrayList<String> smsList;
    private LayoutInflater mInflater;

    public MessageListAdapter(Context context, ArrayList<String> smsList) {
        this.smsList = smsList;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return smsList.size();
    }

    public Object getItem(int position) {
        return smsList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only until the list changes.
        return position;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sms_list_item, parent, false);
            holder.txt_sms = convertView.findViewById(R.id.txt_sms);
            // The holder rides in the tag so a recycled row skips findViewById; the else branch
            // assumes every convertView came from this method.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_sms.setText(smsList.get(i));
        return convertView;
    }

    class ViewHolder {
        TextView txt_sms;
    }
}
