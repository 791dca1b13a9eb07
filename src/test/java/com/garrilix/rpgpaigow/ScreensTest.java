/*
 * Checks what outlives re-creating the activity, how the debug bar is placed and filled, and that
 * the preferences screen feeds the table. Recreating through the controller yields a new activity,
 * so the field is reassigned before each check. Tile order is compared by lists of names.
 */
package com.garrilix.rpgpaigow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 to 13: turning the device, the preferences screen and the debug bar. */
public class ScreensTest extends TableTest
{
    @Test
    public void aRoundSurvivesTurningTheDevice ()
    {
        startAs("Ann");
        click(activity.buttonDeal);
        // The deck left after the deal, kept so its order can be checked later.
        List<String> left = names(activity.paigowTiles.getSortedTiles());

        controller.recreate();
        activity = controller.get();
        assertTrue(activity.dealt);
        // The dealt flag and the remaining deck, in its order, both survive.
        assertEquals(left, names(activity.paigowTiles.getSortedTiles()));
        click(activity.imageButtonSettings);
        assertEquals("24 tiles left", text(dialog("paigow_settings").getView(), R.id.textViewTilesLeft));
        activity.getFragmentManager().popBackStack();

        click(activity.buttonDeal);
        int chips = activity.playerInfo.getCurrentChips();
        // Any of lose, split or win at the default bet of 100.
        assertTrue(chips == 9900 || chips == 10000 || chips == 10100);
        assertTrue(dialog("PAIGOW_HAND_RESULT") != null);
        assertFalse(activity.dealt);
        int bankFace = face(activity.imageViewBankTile1);
        assertTrue(bankFace != R.drawable.ic_tile_back);

        controller.recreate();
        activity = controller.get();
        // Lets posted work run before the views are read.
        idle();
        assertEquals(chips, activity.playerInfo.getCurrentChips());
        assertEquals(faceOf(activity.paigowHand.getTile1()), face(activity.imageViewTile1));
        assertEquals(bankFace, face(activity.imageViewBankTile1));
        click(activity.buttonDeal);
        // The next deal takes the first four of the deck saved before both re-creations, so its
        // order was kept through them.
        assertEquals(left.subList(0, 4), names(List.of(activity.paigowHand.getTile1(),
                activity.paigowHand.getTile2(), activity.paigowHand.getTile3(), activity.paigowHand.getTile4())));
    }

    @Test
    public void theDebugBarShowsTheShuffleAndTheBanksHand ()
    {
        startAs("Ann");
        DebugBarFragment debugBar = (DebugBarFragment) activity.getFragmentManager().findFragmentById(R.id.debug_frame);
        // The fragment's view sits directly in debug_frame.
        assertTrue(debugBar.getView().getParent() == activity.findViewById(R.id.debug_frame));

        click(activity.buttonDeal);
        String tiles = debugBar.textViewDebugTiles.getText().toString();
        // One line per tile of the reshuffled set of 32, numbered from 1.
        assertEquals(32, tiles.split("\n").length);
        assertTrue(tiles.startsWith("1 - " + activity.paigowHand.getTile1().getTileName() + "\n"));
        assertEquals(activity.bankHand.toString(), debugBar.textViewDebugText.getText().toString());

        controller.recreate();
        // Re-creation must not add a second debug bar.
        assertEquals(1, countDebugBars(controller.get()));
    }

    @Test
    public void thePreferencesScreenSwitchesTheMusicOff ()
    {
        PaigowPreferences screen = Robolectric.setupActivity(PaigowPreferences.class);
        CheckBoxPreference music = (CheckBoxPreference) screen.findPreference("playbackgroundmusic");
        assertTrue(screen.findPreference("playsoundfx") instanceof CheckBoxPreference);
        assertTrue(music.isChecked());

        // Clicks the first list item, the music checkbox, which stores false.
        screen.getListView().performItemClick(null, 0, 0);
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertFalse(stored.getBoolean("playbackgroundmusic", true));

        startAs("Ann");
        // The table reads the stored choice and starts without music.
        assertFalse(activity.getBackgroundPlayer().isPlaying());
    }

    /**
     * Counts each fragment the manager holds that is a DebugBarFragment.
     */
    private static int countDebugBars (MainActivity activity)
    {
        int bars = 0;
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments())
            if (fragment instanceof DebugBarFragment)
                bars++;
        return bars;
    }

    private static List<String> names (List<PaigowTile> tiles)
    {
        List<String> names = new ArrayList<String>();
        for (PaigowTile tile : tiles)
            names.add(tile.getTileName());
        return names;
    }
}
