/*
 * Starts the game as on a device and checks the logo scene. The logo waits through a pause, then
 * hands over to the main scene by itself, or at once on a tap, and the drawn main screen is saved
 * as an image.
 */
package com.pelmefen.foxandraccoon;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pelmefen.foxandraccoon.scenes.introLogo.IntroLogo;
import com.pelmefen.foxandraccoon.scenes.introMain.IntroMain;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command runs this class: the game starts as on a device, and what the view
 * shows on the main scene is saved as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameTestBase {

    @Test
    public void logoHandsOverToMainByItself() throws Exception {
        start();
        assertTrue(scene() instanceof IntroLogo);
        // Ticking 400 updates while paused does not advance the logo; after resuming, 150 more
        // still leave it shown.
        controller.pause();
        tick(400);
        controller.resume();
        tick(150);
        assertTrue(scene() instanceof IntroLogo);
        waitFor(IntroMain.class);
        tick(60);

        Bitmap screen = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        view().draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A centre pixel that is not black shows that the native-mode draw put the scene on
        // screen.
        assertNotEquals(Color.BLACK, screen.getPixel(300, 150));
    }

    @Test
    public void tapOnLogoGoesToMainAtOnce() {
        start();
        tick(10);
        tap(150, 75);
        tick(20);
        assertTrue(scene() instanceof IntroMain);
    }
}
