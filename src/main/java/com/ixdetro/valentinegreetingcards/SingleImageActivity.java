/*
 * Pages through the image files saved in one folder on external storage and shares the one on
 * screen. onCreate builds the folder path and fills f with the paths of its entries through
 * getFromSdcard. It hands that same list to ViewPagerAdapter and opens at the page given by the
 * pos extra. The share button reads the current page index back into f, so f and the pages must
 * stay in the same order. The image is sent as a FileProvider content uri together with a line of
 * text that ends in a store link.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixdetro.valentinegreetingcards.adapters.ViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class SingleImageActivity extends AppCompatActivity {

    Button share_btn;

    private Uri uri;
    private String link;

    File file1, file;
    File[] listFile;
    ArrayList<String> f = new ArrayList<String>();// list of file paths
    String ExternalStorageDirectoryPath;
    String targetPath;
    ImageView imageView;
    String fileName, path;
    int pos;
    ViewPager viewpager;
    ViewPagerAdapter viewpagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image);

        share_btn = findViewById(R.id.share_btn);

        fileName = getIntent().getStringExtra("position");
        pos = getIntent().getIntExtra("pos", 0);

        viewpager=findViewById(R.id.viewPager);

        // The store link is built from the package name, so it follows whatever package the app is
        // installed as.
        link=getResources().getString(R.string.app_name)+" - \n https://play.google.com/store/apps/details?id="+getPackageName();

        ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        targetPath = ExternalStorageDirectoryPath + "/media/Valentine Greetings";
        file = new File(targetPath);
        // f already holds an empty list; getFromSdcard appends to it and returns that same object,
        // so f and the adapter share one list.
        f= getFromSdcard();




        viewpagerAdapter=new ViewPagerAdapter(this,f);
        viewpager.setAdapter(viewpagerAdapter);
        viewpager.setCurrentItem(pos);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index comes from the current page, which is an index into f because f backs the
                // adapter. With no saved card there is nothing to share.
                if (f.isEmpty()) {
                    return;
                }
                file1 = new File(f.get(viewpager.getCurrentItem()));
                // A content uri with a read grant: a file uri in a shared intent is refused on
                // Android 7 and later.
                uri = FileProvider.getUriForFile(SingleImageActivity.this, getPackageName() + ".fileprovider", file1);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The text travels with the image, so receivers that accept both get the greeting
                // and the link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Happy Valentines Day to All. \nFor more download - " + link);
                sendIntent.setType("image/jpg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app could not open the content uri.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share image using"));

            }
        });


    }

    /**
     * Appends the absolute path of every entry in file, subfolders included, to f in the order
     * listFiles gives them. If file is not a directory, f is returned unchanged. For example, a
     * folder holding two images adds two paths.
     */
    public ArrayList<String> getFromSdcard()
    {
        if (file.isDirectory())
        {
            listFile = file.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (listFile == null)
            {
                return f;
            }
            for (int i = 0; i < listFile.length; i++)
            {
                f.add(listFile[i].getAbsolutePath());

            }
        }
        return f;
    }
}
