/*
 * Tests the game rules without the activity. Named tiles are copied out of one full set into
 * PaigowHand objects. The asserts pin down getWinner for two-tile hands, checkIfPlayerWon for
 * whole hands, the house way arrangement and what PaigowTiles deals. winner and checkIfPlayerWon
 * return 1 when the first side wins and 2 when the second does, and checkIfPlayerWon returns 0 for
 * a split. The house way tests read the hand back as names by slot.
 */
package com.garrilix.rpgpaigow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules the round rests on: PaigowHand, PaigowHouseway and PaigowTiles. */
public class RulesTest
{
    /**
     * One full set of 32, used only as a source to look tiles up by name or by index.
     */
    private static final List<PaigowTile> SET = new PaigowTiles().getSortedTiles();

    private static PaigowTile tile (String name)
    {
        for (PaigowTile tile : SET)
            if (tile.getTileName().equals(name))
                return tile.clone();
        // An unknown name fails the test at once.
        throw new IllegalArgumentException(name);
    }

    private static PaigowHand hand (String... names)
    {
        PaigowHand hand = new PaigowHand();
        hand.setTile1(tile(names[0]));
        hand.setTile2(tile(names[1]));
        hand.setTile3(tile(names[2]));
        hand.setTile4(tile(names[3]));
        return hand;
    }

    /** getWinner of the first two named tiles against the last two. */
    private static int winner (String... names)
    {
        return new PaigowHand().getWinner(tile(names[0]), tile(names[1]), tile(names[2]), tile(names[3]));
    }

    private static List<String> names (PaigowHand hand)
    {
        return Arrays.asList(hand.getTile1().getTileName(), hand.getTile2().getTileName(),
                hand.getTile3().getTileName(), hand.getTile4().getTileName());
    }

    @Test
    public void saKangWithLakKangBeatsPairsAndPairsBeatTheRest ()
    {
        // Swapping the sides swaps the answer between 1 and 2, so the order of sides does not bias
        // the result.
        assertEquals(1, winner("sa kang", "lak kang", "chan", "chan"));
        assertEquals(2, winner("chan", "chan", "lak kang", "sa kang"));
        assertEquals(1, winner("chan", "chan", "tee", "tee"));
        assertEquals(1, winner("su", "su", "chan", "kao 1"));
        assertEquals(2, winner("chan", "kao 1", "su", "su"));
    }

    @Test
    public void kyoOngBeatsKongAndChanBeatsTee ()
    {
        assertEquals(1, winner("chan", "kao 1", "tee", "kao 2"));
        assertEquals(2, winner("tee", "kao 1", "chan", "kao 2"));
        assertEquals(1, winner("tee", "kao 1", "chan", "din"));
        assertEquals(1, winner("chan", "pue 1", "tee", "din"));
        assertEquals(2, winner("tee", "yu lak", "tee", "pue 1"));
    }

    @Test
    public void pointsCountModTenAndEqualPointsGoToTheHighTile ()
    {
        assertEquals(1, winner("kao 1", "go 1", "su", "tee"));
        assertEquals(2, winner("su", "tee", "kao 1", "go 1"));
        assertEquals(1, winner("chan", "su", "tee", "su"));
        assertEquals(2, winner("go 1", "su", "go 2", "su"));
        // Two zero-point hands go to player two, whatever their tiles.
        assertEquals(2, winner("giya", "pan sa", "kao 1", "su"));
    }

    @Test
    public void theWholeHandWinsLosesOrSplitsAndCopiesGoToTheBank ()
    {
        PaigowHand bank = hand("go 1", "su", "yu go", "pan di");
        // The player's high hand is found in slots 3-4 as well as in 1-2.
        assertEquals(1, hand("tee", "tee", "chan", "chan").checkIfPlayerWon(bank));
        assertEquals(2, hand("go 1", "su", "yu go", "pan di").checkIfPlayerWon(hand("giya", "giya", "tee", "tee")));
        // The same hands RoundTest shows as DRAW; 0 marks a split.
        assertEquals(0, hand("chan", "chan", "pan di", "pan sa").checkIfPlayerWon(hand("kao 1", "pue 1", "chit 1", "yu go")));
        // A hand that copies the bank's goes to the bank.
        assertEquals(2, hand("go 2", "su", "yu go", "pan di").checkIfPlayerWon(bank));
    }

    @Test
    public void theHouseWayKeepsOrSplitsPairsAndSetsTheRest ()
    {
        PaigowHand kept = hand("giya", "pan sa", "giya", "pan go");
        PaigowHouseway.setHandToHouseway(kept, null);
        // The result reads as two hands, slots 1-2 and 3-4, and here the giya pair stays together.
        assertEquals(Arrays.asList("giya", "giya", "pan sa", "pan go"), names(kept));

        PaigowHand split = hand("chan", "chan", "kao 1", "pue 1");
        PaigowHouseway.setHandToHouseway(split, null);
        // The chan pair is split, with one chan in each hand.
        assertEquals(Arrays.asList("chan", "kao 1", "chan", "pue 1"), names(split));

        PaigowHand nineAndSu = hand("chan", "chan", "kao 1", "su");
        PaigowHouseway.setHandToHouseway(nineAndSu, null);
        assertEquals(Arrays.asList("chan", "kao 1", "chan", "su"), names(nineAndSu));

        PaigowHand sevens = hand("chit 1", "chit 2", "su", "pan di");
        PaigowHouseway.setHandToHouseway(sevens, null);
        assertEquals(Arrays.asList("chit 1", "su", "chit 2", "pan di"), names(sevens));

        PaigowHand neither = hand("chit 2", "pan go", "din", "su");
        PaigowHouseway.setHandToHouseway(neither, null);
        assertEquals(Arrays.asList("din", "su", "pan go", "chit 2"), names(neither));
    }

    @Test
    public void theHouseWayKeepsEveryHandsFourTiles ()
    {
        // Every four-tile choice from 32, C(32, 4) = 35960 hands, is run through both house way
        // calls.
        for (int a = 0; a < 32; a++)
            for (int b = a + 1; b < 32; b++)
                for (int c = b + 1; c < 32; c++)
                    for (int d = c + 1; d < 32; d++) {
                        PaigowHand hand = new PaigowHand();
                        hand.setTile1(SET.get(a).clone());
                        hand.setTile2(SET.get(b).clone());
                        hand.setTile3(SET.get(c).clone());
                        hand.setTile4(SET.get(d).clone());
                        List<String> before = sorted(hand);
                        PaigowHouseway.setHandToHouseway(hand, null);
                        PaigowHouseway.setHighCardToStrongHand(hand);
                        // The same sorted list before and after shows the calls only move tiles,
                        // never drop, copy or change them.
                        assertEquals(before, sorted(hand));
                    }
    }

    private static List<String> sorted (PaigowHand hand)
    {
        List<String> tiles = new ArrayList<String>();
        for (PaigowTile tile : new PaigowTile[] { hand.getTile1(), hand.getTile2(), hand.getTile3(), hand.getTile4() })
            tiles.add(tile.getTileName() + tile.getTileRank().getRank() + "/" + tile.getTileRank().getValue());
        Collections.sort(tiles);
        return tiles;
    }

    @Test
    public void theHigherOfTwoEqualTilesGoesToTheWinningSide ()
    {
        PaigowHand eights = hand("pue 1", "su", "din", "go 1");
        PaigowHouseway.setHighCardToStrongHand(eights);
        // Slots 1 and 3 trade tiles and the other two stay; the second hand below moves the same
        // way.
        assertEquals(Arrays.asList("din", "su", "pue 1", "go 1"), names(eights));

        PaigowHand chanOnTheLosingSide = hand("chan", "su", "tee", "kao 1");
        PaigowHouseway.setHighCardToStrongHand(chanOnTheLosingSide);
        assertEquals(Arrays.asList("tee", "su", "chan", "kao 1"), names(chanOnTheLosingSide));
    }

    @Test
    public void aShuffleHoldsEachTileOnceAndADealTakesTheFirstFour ()
    {
        PaigowTiles tiles = new PaigowTiles();
        List<String> shuffled = new ArrayList<String>();
        for (PaigowTile tile : tiles.getSortedTiles())
            shuffled.add(tile.getTileName());
        List<String> set = new ArrayList<String>();
        for (PaigowTile tile : SET)
            set.add(tile.getTileName());
        Collections.sort(shuffled);
        Collections.sort(set);
        // After sorting, the names match, so a new deck holds the same tiles as the set and no
        // others.
        assertEquals(set, shuffled);

        // The first five tiles are copied before the deal changes the list.
        List<PaigowTile> top = new ArrayList<PaigowTile>(tiles.getSortedTiles().subList(0, 5));
        PaigowHand hand = tiles.dealTiles();
        assertEquals(Arrays.asList(top.get(0).getTileName(), top.get(1).getTileName(), top.get(2).getTileName(),
                top.get(3).getTileName()), names(hand));
        assertEquals(28, tiles.getSortedTiles().size());
        // The fifth tile is now on top.
        assertEquals(top.get(4), tiles.getSortedTiles().get(0));

        // Only 8 tiles are left, yet the deal still leaves 28, so the deck was refilled to 32
        // before four were taken.
        tiles.setSortedTiles(new ArrayList<PaigowTile>(tiles.getSortedTiles().subList(0, 8)));
        tiles.dealTiles();
        assertEquals(28, tiles.getSortedTiles().size());
    }
}
