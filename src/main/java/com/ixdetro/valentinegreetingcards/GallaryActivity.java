/*
 * Each onResume rebuilds the list of absolute paths of every entry in the saved-cards folder and
 * hands it to a new GallaryImageAdapter, so cards saved while another screen was on top show on
 * return. The click listener set once in onCreate reads the paths field at tap time, so it indexes
 * the list built by the latest resume.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdetro.valentinegreetingcards.adapters.GallaryImageAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved cards in the folder FullScreenActivity.save writes; read again each time the
 * screen shows. A tap opens SingleImageActivity on that card.
 */
public class GallaryActivity extends AppCompatActivity {
    GridView gridView;
    ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);

        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GallaryActivity.this, SingleImageActivity.class);
                // Both the grid index (pos) and the card's path (position) go along; the index is
                // where SingleImageActivity's pager opens.
                intent.putExtra("pos", i);
                intent.putExtra("position", paths.get(i));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        paths = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/media/Valentine Greetings").listFiles();
        // listFiles gives null when the folder is missing or is not a directory, which leaves the
        // grid empty instead of failing; the order of the files it returns is not fixed.
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        gridView.setAdapter(new GallaryImageAdapter(this, paths));
    }
}
