/*
 * Opens SelectMessageActivity for picture 2 of cards and checks its list against the sms_messages
 * array and what a tap hands on to FullScreenActivity.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectMessageActivityTest {

    private SelectMessageActivity start() {
        Intent intent = new Intent().putExtra("folder_name", "cards").putExtra("pos", 2);
        SelectMessageActivity activity = Robolectric.buildActivity(SelectMessageActivity.class, intent).setup().visible().get();
        // Lets work posted during start-up finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent tap(SelectMessageActivity activity, int k) {
        ListView list = activity.findViewById(R.id.list_view_sms);
        // getChildAt(k) is the k-th row on screen, which is position k only while the list sits at
        // the top.
        list.performItemClick(list.getChildAt(k), k, k);
        // A second of clock time lets any delayed start run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsEveryMessageAndOpensTheEditorWithTheTappedOne() {
        SelectMessageActivity activity = start();
        ListView list = activity.findViewById(R.id.list_view_sms);
        List<String> messages = Arrays.asList(activity.getResources().getStringArray(R.array.sms_messages));
        assertEquals(messages.size(), list.getAdapter().getCount());
        for (int i = 0; i < messages.size(); i++) {
            assertEquals(messages.get(i), list.getAdapter().getItem(i));
        }

        Intent next = tap(activity, 1);
        assertEquals(FullScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cards", next.getStringExtra("folder_name"));
        // The pos extra is passed on as image_pos.
        assertEquals(2, next.getIntExtra("image_pos", -1));
        assertEquals(messages.get(1), next.getStringExtra("selected_sms"));
    }

    @Test
    public void everyFourthTapStillOpensTheEditorWithoutAnAd() {
        SelectMessageActivity activity = start();
        // With the ad stub no ad ever loads, so every tap, the fourth included, must start the
        // editor directly with its own message.
        for (int i = 0; i < 4; i++) {
            Intent next = tap(activity, i);
            assertEquals(activity.smsList.get(i), next.getStringExtra("selected_sms"));
        }
    }
}
