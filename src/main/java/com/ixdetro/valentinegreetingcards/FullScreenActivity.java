/*
 * Shows one greeting image from an asset folder full screen, with an editable text overlay that
 * the user can restyle, drag and save merged into a PNG. onCreate reads the folder, the message
 * and the image index from the intent extras, loads the image with Picasso, and ties three tabs to
 * a pager that ignores touches and holds a font page, an alignment page and a save page. Those
 * pages change the overlay through static fields that onCreate fills, so onCreate must have run
 * before any page handler fires. Dragging the overlay frame moves its layout margins within bounds
 * taken from the screen size and the image view. Saving draws the image view and the overlay frame
 * into one bitmap and writes it to external storage.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class FullScreenActivity extends AppCompatActivity {

    /**
     * Static so that the nested fragments and the static save and render methods can reach the
     * image view without a reference to the activity.
     */
    public static ImageView imgView;
  private String folder_name ;
    /**
     * Index into the asset file list built at the end of onCreate, picking which image to show; it
     * defaults to 0 when the extra is absent.
     */
    public static int position;
    public static EditText txt_image_text;
    public static Context context;
    public static String sms_text;
    public static ViewPager viewPager;
    /**
     * Frame around the text that the drag handler moves by margins and that ProcessingBitmap
     * captures as the text layer.
     */
    public static FrameLayout linear;
    private int progressValue = 0;
    private String[] tabNames = {"Font", "Align", "Save"};
    ArrayList<String> image_name_list;
    /**
     * Set by every save() call to the target file, even when the bitmap turns out to be null.
     */
    public static Uri uri;
    /**
     * Margins applied to the text view inside the frame, not to the frame itself.
     */
    public static FrameLayout.LayoutParams params;
    private String selected_sms;
    public static InterstitialAd interstitial;

    String[] img;
    /**
     * Offset from the touch point to the frame's left and top margins, recorded on ACTION_DOWN and
     * subtracted on each ACTION_MOVE so the frame keeps its position under the finger.
     */
    public static int _xDelta;
    public static int _yDelta;
    public static int temp1 , temp2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // The launching intent must carry extras, since getExtras() is dereferenced directly;
        // folder_name must name a folder under the app's assets.
        folder_name = getIntent().getExtras().getString("folder_name");
        selected_sms = getIntent().getExtras().getString("selected_sms");
        context = this;
        image_name_list = new ArrayList<String>();
        position = this.getIntent().getIntExtra("image_pos", 0);
        System.out.println("GridView position = " + position);
        sms_text = getIntent().getStringExtra("selected_sms");
        System.out.println("txtpos in ViewImage" + sms_text);
        imgView = findViewById(R.id.img_troll);
        txt_image_text = findViewById(R.id.txt_image_text);
        // The selected message is read twice under the same key: once into selected_sms and once
        // into sms_text, which becomes the starting overlay text.
        txt_image_text.setText(sms_text);
        txt_image_text.setTextColor(Color.BLACK);
        txt_image_text.setCursorVisible(true);

        // These labels must stay in the same order as the pages returned by PagerAdapter.getItem:
        // 0 is font, 1 is align, 2 is save.
        TabLayout tabs = findViewById(R.id.tab_layout);
        tabs.addTab(tabs.newTab().setText("Text"));
        tabs.addTab(tabs.newTab().setText("Align"));
        tabs.addTab(tabs.newTab().setText("Save"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count comes from the tab count, so adding a tab without a matching case in
        // getItem would give a page with a null fragment.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabs.getTabCount());
        viewPager.setAdapter(adapter);
        // Swallow touches so pages only change through the tabs
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // linear is assigned further down in onCreate; this listener only reads it once a tab is
        // picked, after onCreate has finished.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                System.out.println(" tab = " + tab.getPosition());
                // The Text tab turns editing back on and restores the edit background that the
                // save button clears.
                if (tab.getPosition() == 0) {
                    txt_image_text.setCursorVisible(true);
                    txt_image_text.setEnabled(true);
                    txt_image_text.setFocusableInTouchMode(true);

                    linear.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edit_background));
                } else if (tab.getPosition() == 1) {
                     txt_image_text.setCursorVisible(false);
                    txt_image_text.setEnabled(false);
                    // The Align tab turns off focus in touch mode; the Text tab turns it back on.
                    txt_image_text.setFocusableInTouchMode(false);

                    linear.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edit_background));
                } else if (tab.getPosition() == 2) {
                    txt_image_text.setCursorVisible(false);
                    txt_image_text.setEnabled(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



         /* All Moving And Scaling Code Here
        ***************************************
        */
        linear = findViewById(R.id.linear);
        // Screen size in pixels, used as the outer bounds for the drag margins below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;

    // The text starts inset 50 px on every side of the overlay that the drag moves.
    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.leftMargin = 50;
       params.topMargin = 50;
       params.bottomMargin = 50;
       params.rightMargin = 50;
        txt_image_text.setLayoutParams(params);

        linear.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                System.out.println("toucheeeee");


                // Raw screen coordinates are used rather than view-relative ones, so the stored
                // delta stays valid while the frame itself moves under the finger.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                System.out.println(" X & Y " + x + " " + y);
                linear.requestLayout();

                // Only touches on the frame are consumed; any other view id returns false and
                // passes the event on.
                switch (v.getId()) {
                    case R.id.linear:
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:


                                FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) v.getLayoutParams();
                                System.out.println("down x & y: " + x + " " + y);
                                // The finger offset is taken against the linear's current
                                // margins. For example, with a touch at x=300 and leftMargin=50,
                                // _xDelta becomes 250.
                                _xDelta = x - lparams.leftMargin;
                                _yDelta = y - lparams.topMargin;
                                System.out.println("xDelta & yDelta: " + _xDelta + " " + _yDelta);

                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:

                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                System.out.println("move x & y: " + x + " " + y);
                                FrameLayout.LayoutParams lparams1 = (FrameLayout.LayoutParams) v.getLayoutParams();

                                // A move counts only while the finger is at least 100 px from the
                                // left and top, within the screen width, and no lower than the
                                // image view's height. For example, with an image height of 1200,
                                // a finger at y=1500 is ignored and logged as out of screen.
                                if (x >= 100 && x <= width && y >= 100 && y <= imgView.getHeight()) {

                                    // Each margin is updated only while it stays strictly between
                                    // 0 and the screen size. For example, with _xDelta 250 and the
                                    // finger at x=400, leftMargin becomes 150.
                                    if ((x - _xDelta) > 0 && (x - _xDelta) < width) {
                                        lparams1.leftMargin = x - _xDelta;
                                    }
                                    System.out.println("lparams.leftMargin" + lparams1.leftMargin);

                                    if ((y - _yDelta) > 0 && (y - _yDelta) < height) {
                                        lparams1.topMargin = y - _yDelta;
                                    }
                                    System.out.println("lparams.topMargin" + lparams1.topMargin);

                                    // The right and bottom margins are recomputed from the image
                                    // view's edges on every move. For example, with width 1080 and
                                    // the image's right edge at 1080, rightMargin is 50; with
                                    // height 1920 and the image's bottom at 1500, bottomMargin is
                                    // 320.
                                    lparams1.rightMargin = width - imgView.getRight() + 50;
                                    lparams1.bottomMargin = height - imgView.getBottom() -100;

                                    System.out.println("lparams.rightMargin" + lparams1.rightMargin);
                                    System.out.println("lparams.bottomMargin" + lparams1.bottomMargin);

                                    v.setLayoutParams(lparams1);
                                }
                                else {
                                    System.out.println("out of screen");
                                }



                                break;
                        }

                    break;
                    default:
                        return false;
                }

                return true;
            }
        });
        // If listing fails, image_name_list stays the empty list created earlier, and
        // get(position) below throws; position must be a valid index into the listed names.
        try {
            img = getAssets().list(folder_name);
            System.out.println("image list = " + img);
            image_name_list = new ArrayList<String>(Arrays.asList(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Picasso.with(this).load("file:///android_asset/" + folder_name + "/" + image_name_list.get(position)).into(imgView);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus){
            System.out.println("Right:" + imgView.getRight());
            System.out.println("Left:" + imgView.getLeft());
            System.out.println("Top:" + imgView.getTop());
            System.out.println("Bottom:" + imgView.getBottom());
        }
    }



    /**
     * Writes the bitmap as a PNG with a timestamp in its name into a folder on external storage,
     * then broadcasts a media scan so it shows in the gallery. Two saves in the same second get
     * the same name, and the second one overwrites the first. Returns whether the file was written.
     */
    public static boolean save(Bitmap back) {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory() + "/media/Valentine Greetings/");
       file.mkdirs();
        String fname = "Greeting" + timeStamp + ".png";
        File snapshotFile = new File(file, fname);
        // The uri is built and stored before the null check, so a failed render still replaces the
        // static uri.
        uri = Uri.fromFile(snapshotFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (back == null) {
            return false;
        }
        try {
            // A missing folder or a denied write ends up in the FileNotFoundException branch, is
            // logged and reported as not saved.
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            back.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(snapshotFile)));
            return true;
        } catch (FileNotFoundException e) {
            System.out.println("bmmmm : " + e);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Renders the image view and the text frame from their drawing caches onto a new bitmap the
     * size of the image view, then turns both caches off so the next call builds fresh ones. Each
     * layer is drawn at its own left and top within its parent. For example, a frame at left 150
     * and top 80 has its text drawn at (150, 80), and anything beyond the image's size is clipped.
     * Returns null if any step throws.
     */
    public static Bitmap ProcessingBitmap() {
        Bitmap bmOverlay = null;
        Paint paint = new Paint();
        try {
            imgView.setDrawingCacheEnabled(true);
            imgView.buildDrawingCache();
            Bitmap frameimage = imgView.getDrawingCache();
            linear.setDrawingCacheEnabled(true);
            linear.buildDrawingCache();
            Bitmap textimage = linear.getDrawingCache();

            // If getDrawingCache returned null, this throws and is caught below, and the method
            // returns null. save() then writes nothing and reports it.
            bmOverlay = Bitmap.createBitmap(frameimage.getWidth(), frameimage.getHeight(), frameimage.getConfig() != null ? frameimage.getConfig() : Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            System.out.println("frameimage : " + imgView.getLeft() + "  " + imgView.getTop());
            System.out.println("textimage : " + txt_image_text.getLeft() + "   " + txt_image_text.getTop());
            canvas.drawBitmap(frameimage, imgView.getLeft(), imgView.getTop(), null);
            canvas.drawBitmap(textimage,linear.getLeft(), linear.getTop(), null);
        } catch (Exception e) {
e.printStackTrace();        }
        System.out.println("Processed Bitmap " + bmOverlay);
        // These run even after an exception, so the caches never stay enabled between saves.
        imgView.setDrawingCacheEnabled(false);
        linear.setDrawingCacheEnabled(false);
        return bmOverlay;

    }


    /**
     * Page 2 of the pager; one button renders the current image and text and saves them.
     */
    public static class SaveFragment extends Fragment {
        public ImageView btn_save, btn_gallary;

        public SaveFragment() {

        }


        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.save_fragment, container, false);
            btn_save = v.findViewById(R.id.btn_save);

            btn_save.setEnabled(true);


            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit background and the cursor are removed first so that neither is
                    // captured in the saved image. They come back when the Text tab is selected
                    // again.
                    linear.setBackground(null);
                    txt_image_text.setCursorVisible(false);
                    // Rendering and writing happen on the UI thread inside the click, and the
                    // toast reports save()'s boolean result.
                    Toast.makeText(getActivity().getApplication(), save(ProcessingBitmap()) ? "Image saved to gallery" : "Image not saved", Toast.LENGTH_SHORT).show();
                }
            });

            return v;
        }

    }

    /**
     * Page 1 of the pager; each label sets the overlay's horizontal alignment.
     */
    public static class AlignFragment extends Fragment {
        TextView txt_center, txt_left, txt_right;

        public AlignFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.align_fragment, container, false);

            txt_center = v.findViewById(R.id.txt_center);
            txt_left = v.findViewById(R.id.txt_left);
            txt_right = v.findViewById(R.id.txt_right);
            txt_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setGravity replaces the whole gravity each time, so each choice overrides
                    // the previous one.
                    txt_image_text.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            });

            txt_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setGravity(Gravity.START);
                }
            });
            txt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_image_text.setGravity(Gravity.END);
                }
            });

            return v;
        }
    }

    /**
     * Page 0 of the pager: text size through a seek bar, style through four labels, and colour
     * through a picker dialog.
     */
    public static class FontFragment extends Fragment {
        public SeekBar fontbar;
        public TextView txt_normal, txt_bold, txt_italic, txt_bold_italic;
        int size, color = Color.YELLOW;
        Button txt_change_color , btn_red , btn_sky  , btn_green, btn_white  , btn_blue , btn_rose ,btn_orange, btn_black, btn_brown;

        public FontFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.font_fragment, container, false);
            txt_normal = v.findViewById(R.id.txt_normal);
            txt_bold = v.findViewById(R.id.txt_bold);
            txt_italic = v.findViewById(R.id.txt_italic);
            txt_bold_italic = v.findViewById(R.id.txt_bold_italic);
            txt_change_color = v.findViewById(R.id.txt_change_color);
            // Must come after the four label lookups above, since setFont styles those views.
            setFont();
            fontbar = v.findViewById(R.id.fontbar);

            // Progress is used directly as the text size in sp, from 0 to 28, starting at 12. The
            // fragment resets it to 12 whenever its view is recreated.
            fontbar.setMax(28);
            fontbar.setKeyProgressIncrement(2);
            size = 12;
            System.out.println("sizeee" + size);

            fontbar.setProgress(size);
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    size = progress;

                    // Once the text's bottom passes the image height, the maximum shrinks to the
                    // current size so the bar cannot grow further. For example, at size 20 with
                    // the bottom at 1250 over an image 1200 high, the max becomes 20. Nothing here
                    // raises it again.
                    if (txt_image_text.getBottom() > imgView.getHeight())
                        seekBar.setMax(size);

                    txt_image_text.setTextSize(size);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // On release the check keeps a 50 px margin, so it can cap the size a little
                    // before the live check does.
                    if (txt_image_text.getBottom() + 50 > imgView.getHeight())
                    seekBar.setMax(size);
                }
            });



        txt_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_image_text.setTypeface(null, Typeface.NORMAL);
            }
        });
        txt_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_image_text.setTypeface(null, Typeface.BOLD);
            }
        });
        txt_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_image_text.setTypeface(null, Typeface.ITALIC);
            }
        });
        txt_bold_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_image_text.setTypeface(null, Typeface.BOLD_ITALIC);
            }
        });
        txt_change_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                final Context context = getActivity();
                // load the animation
                Animation animBounce = AnimationUtils.loadAnimation(context,R.anim.anim);
                v1.startAnimation(animBounce);

                // set animation listener
                animBounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        ColorPickerDialogBuilder
                                .with(context).setTitle("Choose Color")
                               .initialColor(ContextCompat.getColor(context,R.color.White)).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                        txt_image_text.setTextColor(selectedColor);

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // OK applies the chosen colour again only when the builder
                                        // supplies a colour array.
                                        if (allColors != null) {
                                            txt_image_text.setTextColor(selectedColor);
                                        }
                                    }
                                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                                .build()
                                .show();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
            return v;
        }

        /**
         * Shows each style label in its own style, so the labels preview the typeface they apply.
         */
        public void setFont() {
            txt_bold_italic.setTypeface(null, Typeface.BOLD_ITALIC);
            txt_bold.setTypeface(null, Typeface.BOLD);
            txt_italic.setTypeface(null, Typeface.ITALIC);
            txt_normal.setTypeface(null, Typeface.NORMAL);
        }

        void displayColor(int selectedColor)
        {
            txt_image_text.setTextColor(selectedColor);

        }

    }

    /**
     * Inner, non-static class that builds a new fragment for each requested page. The state
     * adapter may destroy and rebuild pages, so their fields start again from the values set in
     * onCreateView.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                        return new FontFragment();

                case 1:

                        return new AlignFragment();

                case 2:

                        return new SaveFragment();

                default:
                    // Only positions 0 to 2 are requested while the count comes from the three
                    // tabs.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
