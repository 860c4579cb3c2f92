/*
 * Shows the pictures of the FOLDER_NAME assets folder in a grid and starts SelectMessageActivity
 * with that folder name and the tapped grid index; the saved-cards button starts GallaryActivity
 * with no extras.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdetro.valentinegreetingcards.adapters.ImageAdapter;

/**
 * Start screen: the card pictures of one assets folder; a tap opens the message list for that
 * picture. A button opens the saved cards.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * One constant feeds both the adapter and the extra, so the next screen looks the picture up
     * in the same folder the grid listed.
     */
    private static final String FOLDER_NAME = "cards";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(this, FOLDER_NAME));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, SelectMessageActivity.class);
                intent.putExtra("folder_name", FOLDER_NAME);
                // The grid position, which the next screen passes on as image_pos to pick the same
                // picture.
                intent.putExtra("pos", i);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GallaryActivity.class));
            }
        });
    }
}
