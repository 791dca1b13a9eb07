/*
 * Opens the table as a new player through TableTest's start(), then reads four text views and
 * looks for a fragment tagged player_name. It saves the window's pixels as a PNG and checks the
 * starting chips, bet, name dialog and background music.
 */
package com.garrilix.rpgpaigow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the table as a new player would, prints what it shows and writes a picture of
 * the window to target/table.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends TableTest
{
    @Test
    public void newPlayerOpensTheTable () throws Exception
    {
        View table = start().getWindow().getDecorView();
        // dialog() idles the main looper first, so a dialog posted during startup is found; null
        // means none is shown.
        boolean nameDialog = dialog("player_name") != null;

        System.out.println("Player:  '" + text(table, R.id.textViewPlayerName) + "'");
        System.out.println("Chips:   " + text(table, R.id.textViewCurrentChips));
        System.out.println("Bet:     " + text(table, R.id.textViewBetAmount));
        System.out.println("Button:  " + text(table, R.id.buttonDeal));
        System.out.println("Name dialog open: " + nameDialog);

        // The bitmap takes the decor view's own size, so the picture matches the window as laid
        // out.
        Bitmap picture = Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888);
        table.draw(new Canvas(picture));
        File file = new File("target/table.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());

        // The chip count is compared as displayed text, including its grouping comma.
        assertEquals("10,000", text(table, R.id.textViewCurrentChips));
        assertEquals("100", text(table, R.id.textViewBetAmount));
        assertNotNull(dialog("player_name"));
        // This relies on the media info that TableTest's @Before method registers for every data
        // source.
        assertTrue(activity.getBackgroundPlayer().isPlaying());
    }
}
