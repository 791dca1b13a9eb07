/*
 * Plays rounds through MainActivity's views. Taps on the deal button both deal and settle, a touch
 * and drag events move tiles, and settle stacks the deck so that a round's outcome is fixed.
 * Checks read tile faces, the hand model, chips on screen and in storage, the result dialog by
 * tag, the sounds played and the tiles left in paigowTiles.
 */
package com.garrilix.rpgpaigow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowSoundPool;

/** Jobs 5 to 8: deal, arrange, settle and reshuffle, from the table. */
public class RoundTest extends TableTest
{
    @Test
    public void dealTurnsThePlayersTilesUpAndTheBanksDown ()
    {
        startAs("Ann");
        click(activity.buttonDeal);

        ImageView[] player = { activity.imageViewTile1, activity.imageViewTile2, activity.imageViewTile3,
                activity.imageViewTile4 };
        PaigowTile[] hand = { activity.paigowHand.getTile1(), activity.paigowHand.getTile2(),
                activity.paigowHand.getTile3(), activity.paigowHand.getTile4() };
        // Each player image shows the face of the tile in the matching hand slot.
        for (int i = 0; i < 4; i++)
            assertEquals(faceOf(hand[i]), face(player[i]));
        for (ImageView bank : new ImageView[] { activity.imageViewBankTile1, activity.imageViewBankTile2,
                activity.imageViewBankTile3, activity.imageViewBankTile4 })
            assertEquals(R.drawable.ic_tile_back, face(bank));
        assertEquals(24, activity.paigowTiles.getSortedTiles().size());
        assertTrue(activity.dealt);
    }

    @Test
    public void dealIsRefusedAboveTheChipsAndWithNone ()
    {
        startAs("Ann");
        // One chip over the starting 10000.
        activity.setBetAmount(10001);
        click(activity.buttonDeal);
        assertEquals("You don't have enough chips. Lower your bet amount.", message());
        assertFalse(activity.dealt);

        // −10000 leaves exactly zero chips, which brings up a message with its own title.
        activity.playerInfo.updateCurrentChips(activity, -10000);
        activity.setBetAmount(100);
        click(activity.buttonDeal);
        assertEquals("No Chips", ((MessageBox) dialog("messages_show_message")).title);
        assertFalse(activity.dealt);
        // The refused deals drew nothing, so the deck still holds all 32 tiles.
        assertEquals(32, activity.paigowTiles.getSortedTiles().size());
    }

    @Test
    public void droppingATileOnAnotherSlotMovesItAndTheHandFollows ()
    {
        startAs("Ann");
        // Before a deal a tile does not take the touch, so it cannot be dragged.
        assertFalse(touch(activity.imageViewTile1));

        click(activity.buttonDeal);
        PaigowTile first = activity.paigowHand.getTile1();
        PaigowTile second = activity.paigowHand.getTile2();
        PaigowTile third = activity.paigowHand.getTile3();
        assertTrue(touch(activity.imageViewTile1));

        // Dropping slot 1 onto slot 3 takes tile 1 out and puts it where slot 3 was, so the order
        // 1, 2, 3 becomes 2, 3, 1 both on screen and in paigowHand.
        drop(activity.imageViewTile1, activity.linearLayoutTile3);

        LinearLayout hand = activity.linearLayoutPlayerHand;
        assertEquals(activity.linearLayoutTile2, hand.getChildAt(0));
        assertEquals(activity.linearLayoutTile3, hand.getChildAt(1));
        assertEquals(activity.linearLayoutTile1, hand.getChildAt(2));
        assertEquals(second.getTileName(), activity.paigowHand.getTile1().getTileName());
        assertEquals(third.getTileName(), activity.paigowHand.getTile2().getTileName());
        assertEquals(first.getTileName(), activity.paigowHand.getTile3().getTileName());
    }

    @Test
    public void settlingPaysTakesOrKeepsTheBetAsTheHandsCompare ()
    {
        startAs("Ann");
        ShadowSoundPool sounds = shadowOf(activity.soundFX.soundPool);
        // Marks the result and tile sounds as loaded so that their plays can be checked.
        for (int sound : new int[] { R.raw.applause, R.raw.lost, R.raw.draw, R.raw.pickup_tile, R.raw.release_tile })
            sounds.notifyResourceLoaded(sound, true);

        // Two pairs beat anything but sa kang with lak kang.
        settle("chan", "chan", "tee", "tee", "go 1", "su", "yu go", "pan di");
        // At the default bet of 100, a win lifts 10000 to 10100, and that total is also written to
        // the database.
        assertEquals("YOU WIN!", result());
        assertEquals(10100, activity.playerInfo.getCurrentChips());
        assertEquals(View.VISIBLE, activity.imageViewWinnerPlayer.getVisibility());
        assertTrue(sounds.wasResourcePlayed(R.raw.applause));
        assertEquals("10,100", activity.textViewCurrentChips.getText().toString());
        PlayerInfo stored = new PlayerInfo();
        stored.loadPlayerInfo(RuntimeEnvironment.getApplication());
        assertEquals(10100, stored.getCurrentChips());
        // Settling turns the bank tiles face up.
        for (ImageView bank : new ImageView[] { activity.imageViewBankTile1, activity.imageViewBankTile2,
                activity.imageViewBankTile3, activity.imageViewBankTile4 })
            assertTrue(face(bank) != R.drawable.ic_tile_back);

        click(((ResultViewer) dialog("PAIGOW_HAND_RESULT")).getView(), R.id.linearLayoutResult);
        assertNull(dialog("PAIGOW_HAND_RESULT"));

        // The bank's two pairs beat the player's hand and take the 100 back, leaving 10000.
        settle("go 1", "su", "yu go", "pan di", "giya", "giya", "pan go", "pan go");
        assertEquals("BANK WINS.", result());
        assertEquals(10000, activity.playerInfo.getCurrentChips());
        assertEquals(View.VISIBLE, activity.imageViewWinnerBank.getVisibility());
        assertEquals(View.INVISIBLE, activity.imageViewWinnerPlayer.getVisibility());
        assertTrue(sounds.wasResourcePlayed(R.raw.lost));

        // The player's pair wins the high hand; its zero-point low hand loses the other.
        settle("chan", "chan", "pan di", "pan sa", "kao 1", "pue 1", "chit 1", "yu go");
        assertEquals("DRAW.", result());
        // A split leaves the chips as they were.
        assertEquals(10000, activity.playerInfo.getCurrentChips());
        assertEquals(View.INVISIBLE, activity.imageViewWinnerBank.getVisibility());
        assertTrue(sounds.wasResourcePlayed(R.raw.draw));
        assertFalse(activity.dealt);
    }

    @Test
    public void theDealAfterThreeRoundsReshufflesAllThirtyTwo ()
    {
        startAs("Ann");
        // Each pass deals and settles one round of 8 tiles, so three rounds leave 32 − 24 = 8.
        for (int round = 0; round < 3; round++) {
            click(activity.buttonDeal);
            click(activity.buttonDeal);
        }
        assertEquals(8, activity.paigowTiles.getSortedTiles().size());

        // With 8 left, the fourth deal reshuffles all 32 first, leaving 32 − 8 = 24. The debug
        // list holds the new order, and its first tile is the player's first.
        click(activity.buttonDeal);
        assertEquals(24, activity.paigowTiles.getSortedTiles().size());
        assertEquals(32, activity.paigowTiles.getDebugTiles().size());
        assertEquals(activity.paigowTiles.getDebugTiles().get(0).getTileName(),
                activity.paigowHand.getTile1().getTileName());
    }

    private void settle (String... deck)
    {
        // Reshuffles, then stack orders the deck by the named tiles before the two taps deal and
        // settle.
        activity.paigowTiles.shuffleTiles();
        stack(activity.paigowTiles, deck);
        click(activity.buttonDeal);
        click(activity.buttonDeal);
    }

    private String result ()
    {
        return text(((ResultViewer) dialog("PAIGOW_HAND_RESULT")).getView(), R.id.textViewResultinFragment);
    }

    private String message ()
    {
        return text(((MessageBox) dialog("messages_show_message")).getView(), R.id.textViewMessageBoxMessageData);
    }

    private static boolean touch (View tile)
    {
        // An ACTION_DOWN at (10, 10); dispatchTouchEvent returns whether the view took it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        return tile.dispatchTouchEvent(down);
    }

    private static void drop (ImageView tile, LinearLayout slot)
    {
        // Both events carry the tile as local state, as a started drag would, and go to the target
        // slot's listener.
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setLocalState(tile).build());
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(tile).build());
    }
}
