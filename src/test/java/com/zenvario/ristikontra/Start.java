package com.zenvario.ristikontra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays the host's part. Starts MainActivity in Robolectric, lets it draw, writes what
 * the screen shows to target/screen.png and prints the screen's state. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // setup() takes the activity to resumed, so the window has its size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // 360 by 640 dp at xhdpi, twice the mdpi density, makes a 720 by 1280 pixel window for the
        // shot.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // a few frames, so the card images load and the first screen settles
        for (int frame = 0; frame < 10; frame++) {
            // Each frame draws before idling, so the file holds what was drawn after nine 100 ms
            // steps.
            screen.draw(new Canvas(shot));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The target directory must already exist; FileOutputStream fails otherwise.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + shot.getWidth() + "x" + shot.getHeight() + " in target/screen.png");
        System.out.println("state: " + activity.game.state + " (1 board, 2 result, 3 menu, 4 rules)");
        System.out.println("stock: " + activity.game.stock.size() + ", hands: " + activity.game.hands.get(0).size()
                + " " + activity.game.hands.get(1).size() + " " + activity.game.hands.get(2).size()
                + " " + activity.game.hands.get(3).size() + ", turn: seat " + activity.game.turn);
    }
}
