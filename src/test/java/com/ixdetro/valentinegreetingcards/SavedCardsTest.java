/*
 * Follows a saved card from the folder into the gallery grid, on into SingleImageActivity and out
 * through the share button; the cards are empty files the test makes itself.
 */
package com.ixdetro.valentinegreetingcards;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Test
    public void savedCardShowsInTheGridOpensOnItsPageAndIsShared() throws Exception {
        // The controller is kept so the same activity can be paused and resumed after files are
        // added, which runs its folder scan again.
        ActivityController<GallaryActivity> controller = Robolectric.buildActivity(GallaryActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.grid_view);
        // No card yet: the folder is missing or empty, so the grid has nothing.
        assertEquals(0, grid.getAdapter().getCount());
        // with no saved card, share does nothing
        SingleImageActivity none = Robolectric.buildActivity(SingleImageActivity.class).setup().get();
        none.findViewById(R.id.share_btn).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());

        File folder = new File(Environment.getExternalStorageDirectory() + "/media/Valentine Greetings");
        folder.mkdirs();
        new FileOutputStream(new File(folder, "Greeting1.png")).close();
        new FileOutputStream(new File(folder, "Greeting2.png")).close();
        // Resuming is what rescans; without it the grid would still hold the empty list.
        controller.pause().resume();
        grid = controller.get().findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SingleImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));
        File card = new File(open.getStringExtra("position"));
        // Only the parent is checked because the folder listing has no fixed order, so item 1 may
        // be either file.
        assertEquals(folder, card.getParentFile());

        SingleImageActivity single = Robolectric.buildActivity(SingleImageActivity.class, open).setup().get();
        // The pager opens on the pos extra.
        assertEquals(1, ((ViewPager) single.findViewById(R.id.viewPager)).getCurrentItem());
        single.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The card goes out as a content URI, not a file path, with read access granted, so the
        // receiving app can open it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(card.getName(), stream.getLastPathSegment());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(single.getPackageName()));
    }
}
