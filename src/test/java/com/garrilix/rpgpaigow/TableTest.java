package com.garrilix.rpgpaigow;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
