/*
 * Drives MainActivity through the TableTest helpers to check the player record, the bet, the
 * settings bar, the back button and the database upgrade. Each test reads the outcome from views,
 * from the default shared preferences and from a freshly loaded PlayerInfo. Dialog fragments are
 * found by their tag, and alert dialogs through the Robolectric shadow of the latest one. Stored
 * state is compared with what the activity holds, so each test covers both the screen and what was
 * persisted. The helpers at the end fake a seek-bar drag, press alert buttons and register a store
 * app.
 */
package com.garrilix.rpgpaigow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

/** Jobs 2, 3, 4, 9, 10 and 14: the player, the bet, the settings, leaving and the database. */
public class PlayerTest extends TableTest
{
    /**
     * Both point at the Robolectric application, so the checks read the same database and default
     * preferences the activity writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void aFirstVisitStoresTheNewPlayerAndTheNameDialogNamesThem ()
    {
        start();
        View nameDialog = dialog("player_name").getView();
        // The new player is written with 10000 chips before any name is given.
        assertEquals(10000, stored().getCurrentChips());

        // An empty name is refused, so the dialog stays open.
        click(nameDialog, R.id.buttonPlayerNameOk);
        assertNotNull(dialog("player_name"));

        ((EditText) nameDialog.findViewById(R.id.editTextPlayerName)).setText("Ann");
        click(nameDialog, R.id.buttonPlayerNameOk);
        assertNull(dialog("player_name"));
        assertEquals("Ann", text(activity.getWindow().getDecorView(), R.id.textViewPlayerName));
        assertEquals("Ann", stored().getPlayerName());

        // A second start finds the stored name, so no name dialog opens.
        start();
        assertEquals("Ann", activity.textViewPlayerName.getText().toString());
        assertNull(dialog("player_name"));
    }

    @Test
    public void aReturnVisitAddsFiveHundredChipsForEachFullHour ()
    {
        PlayerInfo.setPlayerInformation(context, "Ann");
        ContentValues lastVisit = new ContentValues();
        // LastVisit is written in the default date-time format. 185 minutes back is three full
        // hours, so 3 × 500 = 1500 chips join the starting 10000 for a total of 11500.
        lastVisit.put("LastVisit", DateFormat.getDateTimeInstance().format(
                new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(185))));
        // A null where clause updates every row of PlayerInfo.
        new DBTools(context).db.update("PlayerInfo", lastVisit, null, null);

        start();
        assertEquals("11,500", activity.textViewCurrentChips.getText().toString());
        assertEquals(11500, stored().getCurrentChips());

        // Starting again at once adds nothing, because the visit just made moved LastVisit forward
        // and less than an hour has passed.
        start();
        assertEquals(11500, stored().getCurrentChips());
    }

    @Test
    public void theBetDialogSetsAnAmountWithinTheChips ()
    {
        startAs("Ann");
        click(activity.textViewBetAmount);
        View betDialog = dialog("input_bet").getView();
        // Prefilled with 100, which the later checks treat as the default bet.
        assertEquals("100", text(betDialog, R.id.editTextBetAmount));

        ((EditText) betDialog.findViewById(R.id.editTextBetAmount)).setText("2500");
        click(betDialog, R.id.buttonBetOk);
        assertNull(dialog("input_bet"));
        assertEquals(2500, activity.getBetAmount());
        // The shown amount is grouped in thousands.
        assertEquals("2,500", activity.textViewBetAmount.getText().toString());

        // Once tiles are dealt, tapping the bet no longer opens the dialog.
        click(activity.buttonDeal);
        click(activity.textViewBetAmount);
        assertNull(dialog("input_bet"));
    }

    @Test
    public void theBetDialogRefusesWhatIsNoBet ()
    {
        startAs("Ann");
        click(activity.textViewBetAmount);
        View betDialog = dialog("input_bet").getView();
        EditText amount = (EditText) betDialog.findViewById(R.id.editTextBetAmount);

        // One more than the 10000 chips held, so the message box opens and the bet dialog stays
        // behind it.
        amount.setText("10001");
        click(betDialog, R.id.buttonBetOk);
        MessageBox box = (MessageBox) dialog("messages_show_message");
        assertEquals("Insufficient Chips", box.title);
        assertEquals("You don't have enough chips. Lower your bet amount.",
                text(box.getView(), R.id.textViewMessageBoxMessageData));
        // Tapping the box closes only the box.
        click(box.getView(), R.id.linearLayoutMessageBox);
        assertNull(dialog("messages_show_message"));
        assertNotNull(dialog("input_bet"));

        amount.setText("");
        // The error appears while typing, before OK is pressed.
        assertEquals("Enter a valid amount.", amount.getError().toString());
        click(betDialog, R.id.buttonBetOk);
        assertNotNull(dialog("input_bet"));

        amount.setText("300");
        // 99999999999 is beyond int range, so it must be refused like 600000 without a parse
        // failure; each time the bet stays at the default 100.
        for (String tooMuch : new String[] { "600000", "99999999999" }) {
            amount.setText(tooMuch);
            click(betDialog, R.id.buttonBetOk);
            assertNotNull(dialog("input_bet"));
            assertEquals(100, activity.getBetAmount());
        }
        amount.setText("300");
        click(betDialog, R.id.buttonBetOk);
        assertEquals(300, activity.getBetAmount());

        // With zero chips even the prefilled amount is too much, and the message asks the player
        // to come back later.
        activity.playerInfo.setCurrentChips(0);
        click(activity.textViewBetAmount);
        betDialog = dialog("input_bet").getView();
        click(betDialog, R.id.buttonBetOk);
        assertEquals("You don't have enough chips. Comeback later.",
                text(dialog("messages_show_message").getView(), R.id.textViewMessageBoxMessageData));
        // Pops the message box directly instead of tapping it.
        activity.getFragmentManager().popBackStack();
        click(betDialog, R.id.buttonBetCancel);
        assertNull(dialog("input_bet"));
        // Cancel keeps the last accepted bet.
        assertEquals(300, activity.getBetAmount());
    }

    @Test
    public void theSettingsSwitchAndStoreTheSoundsAndOpenTheNameDialog ()
    {
        startAs("Ann");
        ShadowSoundPool sounds = shadowOf(activity.soundFX.soundPool);
        // Tells the shadow pool these three sounds finished loading before any round is played.
        for (int sound : new int[] { R.raw.applause, R.raw.lost, R.raw.draw })
            sounds.notifyResourceLoaded(sound, true);
        // One deal and one settle. The result dialog is then popped and the recorded plays are
        // cleared, so the final check sees only plays made after the sound effects are switched
        // off.
        click(activity.buttonDeal);
        click(activity.buttonDeal);
        activity.getFragmentManager().popBackStack();
        sounds.clearPlayed();

        click(activity.imageButtonSettings);
        OptionsBarFragment settings = (OptionsBarFragment) dialog("paigow_settings");
        View view = settings.getView();
        // One deal draws 4 player tiles and 4 bank tiles, so 32 − 8 = 24 remain.
        assertEquals("24 tiles left", text(view, R.id.textViewTilesLeft));

        assertTrue(activity.getBackgroundPlayer().isPlaying());
        click(view, R.id.imageButtonBackgroundMusic);
        assertEquals(R.drawable.ic_background_music_off, shadowOf(settings.imageButtonBackgroundMusic.getDrawable()).getCreatedFromResId());
        assertFalse(preferences.getBoolean("playbackgroundmusic", true));
        assertFalse(activity.getBackgroundPlayer().isPlaying());
        click(view, R.id.imageButtonBackgroundMusic);
        assertEquals(R.drawable.ic_background_music_on, shadowOf(settings.imageButtonBackgroundMusic.getDrawable()).getCreatedFromResId());
        assertTrue(activity.getBackgroundPlayer().isPlaying());
        assertEquals(50f, preferences.getFloat("musicvolume", 0), 0);
        // At the stored music volume of 50, the player's volume is expected to be 0.15; a setting
        // of 90 gives 0.5 further down.
        assertEquals(0.15f, shadowOf(activity.getBackgroundPlayer()).getLeftVolume(), 0.001f);

        click(view, R.id.imageButtonSoundFX);
        assertEquals(R.drawable.ic_soundfx_off, shadowOf(settings.imageButtonSoundFX.getDrawable()).getCreatedFromResId());
        assertFalse(preferences.getBoolean("playsoundfx", true));

        // slide fires the change listener as a user drag would.
        slide(settings.seekBarMusicVolume, 90);
        assertEquals(90f, preferences.getFloat("musicvolume", 0), 0);
        assertEquals(0.5f, shadowOf(activity.getBackgroundPlayer()).getLeftVolume(), 0.001f);
        slide(settings.seekBarFXVolume, 90);
        assertEquals(90f, preferences.getFloat("fxvolume", 0), 0);
        assertEquals(0.5f, activity.fxVolume, 0.001f);

        // The profile button reopens the name dialog, and Cancel closes it.
        click(view, R.id.imageButtonPlayerProfile);
        View nameDialog = dialog("player_name").getView();
        click(nameDialog, R.id.buttonPlayerNameCancel);
        assertNull(dialog("player_name"));

        activity.getFragmentManager().popBackStack();
        // With effects off, a full round plays none of the result sounds.
        click(activity.buttonDeal);
        click(activity.buttonDeal);
        assertFalse(sounds.wasResourcePlayed(R.raw.applause) || sounds.wasResourcePlayed(R.raw.lost)
                || sounds.wasResourcePlayed(R.raw.draw));
    }

    @Test
    public void theRateButtonOpensTheStoreOnlyWhenOneIsThere ()
    {
        startAs("Ann");
        click(activity.imageButtonSettings);
        View settings = dialog("paigow_settings").getView();
        click(settings, R.id.imageButtonRateApp);
        // With no activity able to show a market link, the rate button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        addStore();
        click(settings, R.id.imageButtonRateApp);
        assertEquals("market://details?id=com.garrilix.rpgpaigow",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backDuringARoundSettlesItThenCloses ()
    {
        startAs("Ann");
        click(activity.buttonDeal);

        // Back mid-round asks first, and the negative button leaves the round dealt.
        activity.onBackPressed();
        assertEquals("Tiles already dealt.", shadowOf(latest()).getTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.dealt);

        activity.onBackPressed();
        // The positive button settles the round, shows the result and stores the chips before
        // closing.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.dealt);
        assertNotNull(dialog("PAIGOW_HAND_RESULT"));
        assertEquals(stored().getCurrentChips(), activity.playerInfo.getCurrentChips());
        // The close is delayed: the activity is still open after one idle second and finishing
        // after two.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksToCloseAndFromTheEleventhExitToRateFirst ()
    {
        startAs("Ann");
        // Each answered close dialog counts one exit in gamecounter, so 0 becomes 1 here.
        activity.onBackPressed();
        assertEquals("Close application?", shadowOf(latest()).getTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(1, preferences.getInt("gamecounter", 0));

        // Setting 10 makes the next back press the eleventh exit, which asks for a rating first.
        // Declining resets the counter to 1 and then asks to close.
        preferences.edit().putInt("gamecounter", 10).commit();
        activity.onBackPressed();
        assertEquals("Please rate this app.", shadowOf(latest()).getTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, preferences.getInt("gamecounter", 0));
        assertEquals("Close application?", shadowOf(latest()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // A new run with a store installed: accepting the rating opens the store, sets apprated
        // and closes.
        startAs("Ann");
        addStore();
        preferences.edit().putInt("gamecounter", 10).commit();
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.garrilix.rpgpaigow",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(preferences.getBoolean("apprated", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOlderDatabaseKeepsThePlayerAndThePreferences ()
    {
        // Builds a version 7 database by hand, with an extra Level column, one stored player and
        // preset preferences, to exercise the upgrade on start.
        SQLiteDatabase old = context.openOrCreateDatabase(DBTools.dbName, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE PlayerInfo (PlayerName TEXT, CurrentChips INTEGER, LastVisit TEXT, Level INTEGER)");
        ContentValues row = new ContentValues();
        row.put("PlayerName", "Ann");
        row.put("CurrentChips", 4321);
        row.put("LastVisit", DateFormat.getDateTimeInstance().format(new Date()));
        old.insert("PlayerInfo", null, row);
        old.setVersion(7);
        old.close();
        preferences.edit().putBoolean("playsoundfx", false).putFloat("fxvolume", 20f).putBoolean("apprated", true)
                .putInt("gamecounter", 5).commit();

        start();
        assertEquals("Ann", activity.textViewPlayerName.getText().toString());
        assertEquals("4,321", activity.textViewCurrentChips.getText().toString());
        assertNull(dialog("player_name"));
        assertFalse(preferences.getBoolean("playsoundfx", true));
        assertEquals(20f, preferences.getFloat("fxvolume", 0), 0);
        assertTrue(preferences.getBoolean("apprated", false));
        assertEquals(5, preferences.getInt("gamecounter", 0));
        Cursor columns = new DBTools(context).db.rawQuery("SELECT * FROM PlayerInfo", null);
        // Index −1 means the upgraded table has no Level column, yet the row and its chips
        // survived.
        assertEquals(-1, columns.getColumnIndex("Level"));
        columns.close();
    }

    /**
     * A fresh PlayerInfo loaded from the database, so checks see what was persisted rather than
     * the activity's copy in memory.
     */
    private PlayerInfo stored ()
    {
        PlayerInfo player = new PlayerInfo();
        player.loadPlayerInfo(context);
        return player;
    }

    /**
     * setProgress alone reports fromUser as false, so the listener is called again with true, as a
     * real drag would do.
     */
    private static void slide (SeekBar bar, int progress)
    {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static AlertDialog latest ()
    {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press (int button)
    {
        // idleMainLooper runs the work the click posted, so the dialog's effects are complete
        // before the next assertion.
        latest().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void addStore ()
    {
        // Registers a fake activity whose filter accepts VIEW intents with the market scheme, so
        // the package manager can resolve the rate intent.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(store, filter);
    }
}
