package com.ixdetro.valentinegreetingcards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher activity in Robolectric and writes its window to target/start.png
 * (mvn -q test -Dtest=Start). Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // the card pictures come through Picasso's own threads: let their results reach the grid
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            // Twenty rounds give about 1 s of real time and 2 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = activity.getWindow().getDecorView();
        // A zero-size decor, before visible() lays it out, makes createBitmap throw; NATIVE
        // graphics is what lets draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start screen is drawn in target/start.png");
    }
}
