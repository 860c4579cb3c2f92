/*
 * Checks that MainActivity's grid holds one item per file in the cards assets folder and that its
 * tap and its saved-cards button start the right screens with the right extras.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheCardPicturesAndOpensTheMessagesForTheTappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(activity.getAssets().list("cards").length, grid.getAdapter().getCount());

        // A null view is enough: the click goes straight to the listener with position 2.
        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cards", next.getStringExtra("folder_name"));
        assertEquals(2, next.getIntExtra("pos", -1));

        activity.findViewById(R.id.btn_saved).performClick();
        // getNextStartedActivity hands out each started intent once, so this reads the button's
        // intent, not the grid's.
        assertEquals(GallaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
