/*
 * Shows the messages read from the database for a chosen card and opens FullScreenActivity with
 * the tapped message. onCreate starts loading an interstitial and a banner ad, reads the messages
 * into smsList and binds them to the list. A tap plays an animation, and navigation happens only
 * when it ends. The tap count is a field kept across taps, so every fourth finished animation goes
 * through the interstitial when one is loaded. The folder name and image position from the
 * launching intent are passed on unchanged with the message.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdetro.valentinegreetingcards.adapters.MessageListAdapter;
import com.ixdetro.valentinegreetingcards.databases.DatabaseAccess;

import java.util.ArrayList;

public class SelectMessageActivity extends AppCompatActivity {
    ListView listView;
    ArrayList<String> smsList;
    MessageListAdapter messageListAdapter;
    private String folder_name;
    DatabaseAccess db;
    private AdView mAdView;
    Toolbar toolbar;
    TextView mtoolbar_title;
    public Context context;
    ArrayList<String> titleListArray;
    ArrayList<String> catImageListArray;
    /**
     * Counts finished tap animations since the last interstitial attempt; it goes back to 0 only
     * on the fourth.
     */
    int count=0;
    /**
     * Static, so it holds the position last received by any instance.
     */
    public static int image_position;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_message);

        // Loading starts here so the ad has time to be ready by the fourth tap.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);

        listView =findViewById(R.id.list_view_sms);
        folder_name=getIntent().getExtras().getString("folder_name");
        image_position = getIntent().getIntExtra("pos", 0);
        System.out.println("selcted image : "+folder_name);

        context =SelectMessageActivity.this;
        db = DatabaseAccess.getInstance(getApplicationContext());
        // The database is open only for these reads and is closed once the adapter is set; later
        // taps read smsList from memory.
        db.Open();
        smsList=db.getSms();
        db.getdatabyheader();

        messageListAdapter=new MessageListAdapter(this,smsList);
        listView.setAdapter(messageListAdapter);
        db.Close();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
                view.startAnimation(anim);
                // Navigation waits for the animation to end so the tap effect is visible before
                // the next screen covers it.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Example: taps one to three take the else branch and open the card
                        // directly; the fourth sets count back to 0 and tries the ad, and the
                        // fifth starts a new cycle.
                        count++;
                        if (count==4)
                        {
                            count=0;
                            // When the ad is shown, the card opens from onAdClosed below, after
                            // the user dismisses the ad.
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else {
                                Intent intent = new Intent(SelectMessageActivity.this, FullScreenActivity.class);
                                intent.putExtra("folder_name",folder_name);
                                intent.putExtra("image_pos",image_position);
                                intent.putExtra("selected_sms",smsList.get(pos));
                                startActivity(intent);

                            }
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(SelectMessageActivity.this, FullScreenActivity.class);
                                    intent.putExtra("folder_name",folder_name);
                                    intent.putExtra("image_pos",image_position);
                                    intent.putExtra("selected_sms",smsList.get(pos));
                                    startActivity(intent);

                                    // A shown interstitial cannot be shown again, so a fresh one
                                    // is requested for the next fourth tap.
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });
                        }
                        else
                        {
                            Intent intent = new Intent(SelectMessageActivity.this, FullScreenActivity.class);
                            intent.putExtra("folder_name",folder_name);
                            intent.putExtra("image_pos",image_position);
                            intent.putExtra("selected_sms",smsList.get(pos));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


    }

}
