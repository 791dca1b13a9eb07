package com.garrilix.rpgpaigow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, as a phone's would be: Robolectric's MediaPlayer is told the app's sounds
 * exist, then MainActivity is created, started and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TableTest
{
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void knowTheSounds ()
    {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    MainActivity start ()
    {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** A returning player, stored as the program stores a new one. */
    MainActivity startAs (String name)
    {
        PlayerInfo.setPlayerInformation(RuntimeEnvironment.getApplication(), name);
        return start();
    }

    /** Lets the tile flips and the posted work run. */
    static void idle ()
    {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The drawable that a view's background was made from. */
    static int face (View view)
    {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    int faceOf (PaigowTile tile)
    {
        return activity.getResources().getIdentifier("ic_" + tile.getTileName().replace(" ", "_"), "drawable",
                activity.getPackageName());
    }

    /** Moves the named tiles, in order, to the top of the tiles still to deal. */
    static void stack (PaigowTiles tiles, String... names)
    {
        ArrayList<PaigowTile> rest = tiles.getSortedTiles();
        ArrayList<PaigowTile> top = new ArrayList<PaigowTile>();
        for (String name : names)
            for (PaigowTile tile : rest)
                if (tile.getTileName().equals(name)) {
                    top.add(tile);
                    rest.remove(tile);
                    break;
                }
        top.addAll(rest);
        tiles.setSortedTiles(top);
    }

    Fragment dialog (String tag)
    {
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    static String text (View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click (View root, int id)
    {
        click(root.findViewById(id));
    }

    static void click (View view)
    {
        view.performClick();
        idle();
    }
}
