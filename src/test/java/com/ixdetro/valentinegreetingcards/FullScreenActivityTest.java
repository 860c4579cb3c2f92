/*
 * Drives FullScreenActivity under Robolectric with folder cards, picture index 1 and message Be
 * mine, and checks the results through the activity's static views imgView, txt_image_text and
 * linear. Style, size and colour controls are used on the starting tab, alignment after selecting
 * tab 1 and saving after tab 2; tab changes and clicks that post work are followed by idle so that
 * work has run before the asserts.
 */
package com.ixdetro.valentinegreetingcards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    private FullScreenActivity activity;

    @Before
    public void start() {
        Intent intent = new Intent()
                .putExtra("folder_name", "cards")
                .putExtra("image_pos", 1)
                .putExtra("selected_sms", "Be mine");
        // visible() attaches the window so views get laid out and touch events reach them, which
        // the drag test needs.
        activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().visible().get();
        idle();
    }

    private static void idle() {
        // Runs the paused main looper forward one second of clock time, which also fires delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    @Test
    public void showsTheCardWithTheMessageAndSetsItsStyleSizeAndColour() throws Exception {
        // The picture can arrive from another thread, so real time must pass as well: up to twenty
        // rounds of a 50 ms sleep plus idle, stopping once a drawable is set.
        for (int i = 0; i < 20 && FullScreenActivity.imgView.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(FullScreenActivity.imgView.getDrawable());
        assertEquals("Be mine", FullScreenActivity.txt_image_text.getText().toString());

        activity.findViewById(R.id.txt_bold_italic).performClick();
        assertEquals(Typeface.BOLD_ITALIC, FullScreenActivity.txt_image_text.getTypeface().getStyle());
        activity.findViewById(R.id.txt_bold).performClick();
        assertEquals(Typeface.BOLD, FullScreenActivity.txt_image_text.getTypeface().getStyle());

        ((SeekBar) activity.findViewById(R.id.fontbar)).setProgress(20);
        // The check expects the bar's progress to become the text size, read back in pixels.
        assertEquals(20f, FullScreenActivity.txt_image_text.getTextSize(), 0.01f);

        activity.findViewById(R.id.txt_change_color).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup swatches = (ViewGroup) shadowOf(dialog).getView();
        // The stub picker makes one swatch per density step, so 12 children means the activity
        // asked for density 12.
        assertEquals(12, swatches.getChildCount());
        swatches.getChildAt(4).performClick();
        // Swatch 4 of 12 has hue 360 × 4 / 12 = 120 at full saturation and value, which is pure
        // green.
        int green = Color.HSVToColor(new float[]{120f, 1f, 1f});
        // The colour already applies on the swatch tap, through the selected-colour listener; the
        // positive button must then keep it.
        assertEquals(green, FullScreenActivity.txt_image_text.getCurrentTextColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(green, FullScreenActivity.txt_image_text.getCurrentTextColor());
    }

    @Test
    public void alignsTheTextAndTheTextTabEditsAgain() {
        selectTab(1);
        activity.findViewById(R.id.txt_right).performClick();
        // Masking keeps only the bits under test, so the vertical part of the gravity does not
        // matter.
        assertEquals(Gravity.END, FullScreenActivity.txt_image_text.getGravity() & Gravity.END);
        activity.findViewById(R.id.txt_center).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, FullScreenActivity.txt_image_text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.findViewById(R.id.txt_left).performClick();
        assertEquals(Gravity.START, FullScreenActivity.txt_image_text.getGravity() & Gravity.START);

        // back on the Text tab the message can be tapped and edited again
        selectTab(0);
        assertTrue(FullScreenActivity.txt_image_text.isFocusableInTouchMode());
    }

    @Test
    public void dragMovesTheText() {
        // the text field takes touches on itself: the frame around it is the handle
        FrameLayout linear = FullScreenActivity.linear;
        // Down at (20, 150) then a move to (120, 180) is a shift of (100, 30), which the asserts
        // below expect as the margins, so the text starts with zero margins.
        linear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 150, 0));
        linear.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 180, 0));
        // The later checks reuse this object, so they rely on the drag changing these params in
        // place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linear.getLayoutParams();
        assertEquals(100, params.leftMargin);
        assertEquals(30, params.topMargin);

        // a move outside the picture is ignored
        linear.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 180, 0));
        assertEquals(100, params.leftMargin);

        // a second drag goes on from where the first one left the text
        linear.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 20, 150, 0));
        linear.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 120, 200, 0));
        // The second down sets a new start point: its shift (100, 50) is added to the earlier
        // (100, 30), giving (200, 80).
        assertEquals(200, params.leftMargin);
        assertEquals(80, params.topMargin);
    }

    @Test
    public void saveWritesTheCardAsAPng() throws Exception {
        selectTab(2);
        activity.findViewById(R.id.btn_save).performClick();

        File folder = new File(Environment.getExternalStorageDirectory() + "/media/Valentine Greetings");
        File[] saved = folder.listFiles();
        // Exactly one file: the check expects the folder to hold no earlier card.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(saved[0].length() > 0);
        assertNull(FullScreenActivity.linear.getBackground());
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());

        // a file where the folder should be: nothing is written and the toast says so
        saved[0].delete();
        // delete removes only an empty folder, hence the card goes first; the plain file made next
        // takes the folder's path so the save cannot create the folder.
        folder.delete();
        new FileOutputStream(folder).close();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
