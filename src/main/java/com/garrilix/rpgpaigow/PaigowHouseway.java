/*
 * Arranges a four-tile Pai Gow hand in place into two sides, slots 1-2 and slots 3-4, by following
 * a fixed order of house rules. setHandToHouseway first tries checkForPairs, then the split rules
 * for chan, tee, kao, din, pue, yu lak and chit pairs, then the named layout rules, and finally
 * setOtherHand, which compares the three possible splits; the first rule that returns true keeps
 * its layout. The class holds no fields. The only shared state is the PaigowHand passed in, which
 * changes through setTile1 to setTile4 and switchTiles, and a split rule that declines may already
 * have moved a pair into slots 1-2 through hasPair, so the rules after it see that layout.
 * setHighCardToStrongHand is a separate entry point: for a hand with no same-side pair, it
 * exchanges equal-value tiles, or a chan and a tee, between the two sides.
 */
package com.garrilix.rpgpaigow;

import android.app.Activity;

public class PaigowHouseway {

	//object will create a strong or best hand
	
	private static void setHandToThisOrder(PaigowHand hand, int r1, int r2, int r3, int r4){
		// Reorders the hand so the tile of rank r1 lands in slot 1, r2 in slot 2, r3 in slot 3 and
		// r4 in slot 4; slots 1-2 then form one side and slots 3-4 the other, the same grouping
		// hasLakAndUp totals. Every rank passed in must be in the hand, or its variable stays null
		// and the clone at the end throws NullPointerException; each caller in this class runs
		// containsRank tests for all four ranks first.
		PaigowTile t1 = null, t2 = null, t3 = null, t4 = null;
    	// Each rank is matched against all four slots with no early exit, so when a rank sits in
    	// two slots the later slot's tile is the one kept.
    	if(hand.getTile1().getTileRank().getRank() == r1)
    		t1 = hand.getTile1().clone();
    	
    	if(hand.getTile2().getTileRank().getRank() == r1)
        	t1 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == r1)
        	t1 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == r1)
        	t1 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == r2)
    		t2 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == r2)
        	t2 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == r2)
        	t2 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == r2)
        	t2 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == r3)
    		t3 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == r3)
        	t3 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == r3)
        	t3 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == r3)
        	t3 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == r4)
    		t4 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == r4)
        	t4 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == r4)
        	t4 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == r4)
        	t4 = hand.getTile4().clone();
    	
    	// The writes start only after all sixteen reads have finished, so no read sees a slot that
    	// has already been moved.
    	hand.setTile1(t1.clone());
    	hand.setTile2(t2.clone());
    	hand.setTile3(t3.clone());
    	hand.setTile4(t4.clone());
	}
	
	/**
	 * True when sa kang and lak kang are both present. The two end up together in slots 1-2, or
	 * stay together in slots 3-4. The hand is changed only on paths that return true.
	 */
	private static boolean hasSison(PaigowHand hand){
		
		// isSet starts true and each match returns it at once; it becomes false only after all
		// twelve two-slot layouts of the pair have failed.
		boolean isSet = true;
		
		// The first two checks cover the case where the two tiles already share a side, so the
		// hand is returned unchanged, and a sison in slots 3-4 stays there.
		if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
				hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			return isSet;
    	}
		
    	if (hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			return isSet;
    	}
    	
    	// From here on the two tiles are on different sides. Each switch passes the slot in 3-4
    	// that holds the partner and the slot in 1-2 that does not hold the first tile; for
    	// example, sa kang in slot 1 and lak kang in slot 3 give switchTiles(3, 2).
    	if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
    			hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			hand.switchTiles(3, 2);
			return isSet;
    	}
    	
    	if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			hand.switchTiles(4, 2);
    		return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
    			hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			hand.switchTiles(3, 1);
			return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG){
			hand.switchTiles(4, 1);
    		return isSet;
    	}
		
    	// The same six layouts repeat with the two ranks in the other order, because a sison can
    	// be dealt either way round.
    	if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			return isSet;
    	}
		
    	if (hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			return isSet;
    	}
    	
    	if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			hand.switchTiles(3, 2);
			return isSet;
    	}
    	
    	if (hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			hand.switchTiles(4, 2);
    		return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			hand.switchTiles(3, 1);
			return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_LAK_KANG &&
    			hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_SA_KANG){
			hand.switchTiles(4, 1);
    		return isSet;
    	}
    	
		isSet = false;
		return isSet;
	}
	
	
/**
 * Tests whether two slots hold the given rank and, when those slots are on different sides, moves
 * the pair into slots 1-2 using the same slot choice as hasSison. A pair already in slots 1-2 or
 * 3-4 is reported true and left in place; with no match the hand is untouched and false comes
 * back. A caller that then reads slots 1-2 as the pair has to allow for the case where the pair
 * stayed in 3-4.
 */
private static boolean hasPair(PaigowHand hand, int rank){
		
		boolean isSet = true;
		
		// The same-side layouts are tested before the cross-side ones, so a hand whose pair
		// already shares a side never gets a switch.
		if (hand.getTile1().getTileRank().getRank() == rank && hand.getTile2().getTileRank().getRank() == rank){
			return isSet;
    	}
		
    	if (hand.getTile3().getTileRank().getRank() == rank && hand.getTile4().getTileRank().getRank() == rank){
			return isSet;
    	}
    	
    	// Cross-side cases: for example, ranks in slots 2 and 4 give switchTiles(4, 1), and ranks
    	// in slots 1 and 4 give switchTiles(4, 2).
    	if (hand.getTile1().getTileRank().getRank() == rank && hand.getTile3().getTileRank().getRank() == rank){
			hand.switchTiles(3, 2);
			return isSet;
    	}
    	
    	if (hand.getTile1().getTileRank().getRank() == rank && hand.getTile4().getTileRank().getRank() == rank){
			hand.switchTiles(4, 2);
    		return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == rank && hand.getTile3().getTileRank().getRank() == rank){
			hand.switchTiles(3, 1);
			return isSet;
    	}
    	
    	if (hand.getTile2().getTileRank().getRank() == rank && hand.getTile4().getTileRank().getRank() == rank){
			hand.switchTiles(4, 1);
    		return isSet;
    	}
		
    	isSet = false;
		return isSet;
	}
	
/**
 * Pairs are kept together in this priority, and the first match wins. With two pairs, the rank
 * listed earlier decides the arrangement. Pairs not listed here, such as chan, tee, kao, din and
 * pue, fall through to the split rules.
 */
private static boolean checkForPairs(PaigowHand hand) {
	// Sison goes first because it joins two different ranks, which hasPair cannot see since it
	// compares a single rank. Each call returns on its first match, so only the first listed pair
	// is ever moved; in a hand holding both a giya pair and a go pair, the go tiles stay wherever
	// the giya move leaves them.
	if(hasSison(hand))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_GIYA))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_PAN_DI))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_GO))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_YU_GO))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_PAN_SA))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_PAN_GO))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_GING_PIN))
		return true;
	if (hasPair(hand, PaigowTileRanks.RANK_SU))
		return true;
	
	// On false the hand is unchanged, because every hasSison or hasPair call above that returned
	// false made no switch.
	return false;
}

/**
 * Splits a pair of chans or tees across both sides when each side then reaches at least 7, and a
 * pair of chans always when the other two are a nine and a su.
 * It can return false after hasPair has already moved the pair into slots 1-2.
 */
private static boolean splitChansNTees(PaigowHand hand) {
	
	boolean isSet = true;
	int t1, t2, t3, t4, total1, total2;
	
	// hasPair leaves the chans in slots 1-2 or 3-4. The rank test below passes only when slots 3-4
	// hold different ranks, so a chan pair that stayed in 3-4, or a second pair sitting in 3-4,
	// reaches the else branch and returns false without a split.
	if (hasPair(hand, PaigowTileRanks.RANK_CHAN)){
		
		if(hand.getTile3().getTileRank().getRank() != hand.getTile4().getTileRank().getRank()){
			// Once the slot 3-4 test has passed, the chan pair must be in slots 1-2, so t1 and t2
			// are the two chans and t3 and t4 are the other tiles.
			t1 = hand.getTile1().getTileRank().getValue();
			t2 = hand.getTile2().getTileRank().getValue();
			t3 = hand.getTile3().getTileRank().getValue();
			t4 = hand.getTile4().getTileRank().getValue();
			
			// A nine (kao) with a su always splits the pair.
			if((hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_KAO &&
						hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_SU)
					|| (hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_SU &&
							hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_KAO)){
				// The totals below pair t1 with t3 and t2 with t4, which matches the two sides
				// this switchTiles(3, 2) produces: one chan with the slot-3 tile, the other with
				// the slot-4 tile.
				hand.switchTiles(3, 2);
				return isSet;
			}
		
		// These sums are the two sides as they would stand after the split. A sum of 10 or more
		// drops by 10 once, so 13 becomes 3 and 17 becomes 7.
		total1 = t1+t3;
		total2 = t2+t4;
		
		if (total1 >= 10)
			total1 = total1 - 10;
		
		// The second side is reduced only above 10, so a sum of exactly 10 stays 10 here, while
		// the first side's 10 becomes 0 and is lifted back to 10 two steps down; both end at 10.
		if (total2 > 10)
			total2 = total2 - 10;
		
		if (total1 == 12 || total2 == 12){
			isSet = false;
			return isSet;
		}
		
		// Reduced totals of 0 and 1 become 10 and 11, so they pass the at-least-7 test; for
		// example, a side summing 11 goes to 1 and then to 11.
		if (total1 >= 0 && total1 <= 1)
			total1 = total1 + 10;
		
		if (total2 >= 0 && total2 <= 1)
			total2 = total2 + 10;
		
		// Both sides must reach 7. Raw sums 17 and 19 give 7 and 9 and split; 17 and 16 give 7 and
		// 6 and are declined.
		if (total1 >= 7 && total2 >= 7){
			hand.switchTiles(3, 2);
			return isSet;
		}
		else {
			isSet = false;
			return isSet;
		}
		}
		else {
			isSet = false;
			return isSet;
		}
	}
	
	// Same test for a pair of tees, without the check on the two remaining values.
	if (hasPair(hand, PaigowTileRanks.RANK_TEE)){
		
		// The tee branch runs only when no chan pair was found, since every path in the chan
		// branch returns. As with chans, only a tee pair in slots 1-2 with two different ranks in
		// slots 3-4 goes on.
		if(hand.getTile3().getTileRank().getRank() != hand.getTile4().getTileRank().getRank()){
		t1 = hand.getTile1().getTileRank().getValue();
		t2 = hand.getTile2().getTileRank().getValue();
		t3 = hand.getTile3().getTileRank().getValue();
		t4 = hand.getTile4().getTileRank().getValue();
		
		total1 = t1+t3;
		total2 = t2+t4;
		
		// Both tee totals drop by 10 only above 10, so a raw sum of 10 stays 10 and passes the
		// at-least-7 test below.
		if (total1 > 10)
			total1 = total1 - 10;
		
		if (total2 > 10)
			total2 = total2 - 10;
		
		if (total1 == 12 || total2 == 12){
			isSet = false;
			return isSet;
		}
		
		if (total1 >= 0 && total1 <= 1)
			total1 = total1 + 10;
		
		if (total2 >= 0 && total2 <= 1)
			total2 = total2 + 10;
		
		if (total1 >= 7 && total2 >= 7){
			hand.switchTiles(3, 2);
			return isSet;
		}
		else {
			isSet = false;
			return isSet;
		}
		}
		else {
			isSet = false;
			return isSet;
		}
}
	
	else {
			// Neither a chan pair nor a tee pair was found, so no hasPair call moved anything and
			// the hand is as it came in.
			isSet = false;
			return isSet;
	}
}

/**
 * Splits a pair of kaos when both sides reach at least 9 after the same 10-and-11 mapping.
 */
private static boolean splitNines(PaigowHand hand) {
	boolean isSet = true;
	int t1, t2, t3, t4, total1, total2;
	
	// As in splitChansNTees, passing the slot 3-4 rank test means the kao pair is in slots 1-2; a
	// pair left in 3-4, or a second pair, returns false with the hand already arranged by hasPair.
	if (hasPair(hand, PaigowTileRanks.RANK_KAO)){
		
		if(hand.getTile3().getTileRank().getRank() != hand.getTile4().getTileRank().getRank()){
			t1 = hand.getTile1().getTileRank().getValue();
			t2 = hand.getTile2().getTileRank().getValue();
			t3 = hand.getTile3().getTileRank().getValue();
			t4 = hand.getTile4().getTileRank().getValue();
			
			// If either remaining tile is a chan or a tee and the two remaining values sum to
			// 10 or 11, those two stay together and the split is declined.
			if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_TEE
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_TEE){
				if (t3+t4 >= 10 && t3+t4 <= 11){
					isSet = false;
					return isSet;
				}
			}
		
		// Sides are formed as in the chan split, t1 with t3 and t2 with t4. A raw side sum of
		// exactly 10 declines the split before any reduction happens.
		total1 = t1+t3;
		total2 = t2+t4;
		
		if (total1 == 10 || total2 == 10){
			isSet = false;
			return isSet;
		}
		
		// Sums above 10 drop by 10, and results of 0 or 1 become 10 or 11, so sides of 9, 10 or 11
		// pass. Raw sums 19 and 11 give 9 and 11 and split; 19 and 18 give 9 and 8 and are
		// declined.
		if (total1 > 10)
			total1 = total1 - 10;
		
		if (total2 > 10)
			total2 = total2 - 10;
		
		if (total1 >= 0 && total1 <= 1)
			total1 = total1 + 10;
		
		if (total2 >= 0 && total2 <= 1)
			total2 = total2 + 10;
		
		if (total1 >= 9 && total2 >= 9){
			hand.switchTiles(3, 2);
			return isSet;
		}
		else {
			isSet = false;
			return isSet;
		}
		}
		else {
			isSet = false;
			return isSet;
		}
	}
	else {
			isSet = false;
			return isSet;
	}
}

/**
 * Takes a pair of dins, or failing that pues; only the hasPair call that returns true can
 * have moved tiles. Splits when the sides are 7 and 9 in either order, or both at least 8.
 */
private static boolean splitEights(PaigowHand hand) {
	boolean isSet = true;
	int t1, t2, t3, t4, total1, total2;
	
	if (hasPair(hand, PaigowTileRanks.RANK_DIN) || hasPair(hand, PaigowTileRanks.RANK_PUE)){
		
		// A different rank in slots 3-4 shows the din or pue pair is in slots 1-2; a pair left in
		// 3-4, or two pairs, ends in false.
		if(hand.getTile3().getTileRank().getRank() != hand.getTile4().getTileRank().getRank()){
			t1 = hand.getTile1().getTileRank().getValue();
			t2 = hand.getTile2().getTileRank().getValue();
			t3 = hand.getTile3().getTileRank().getValue();
			t4 = hand.getTile4().getTileRank().getValue();
			
			// Same chan and tee guard as in splitNines: if the two other tiles include a chan or
			// tee and their values sum to 10 or 11, the split is declined before any totals are
			// formed.
			if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_TEE
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_TEE){
				if (t3+t4 >= 10 && t3+t4 <= 11){
					isSet = false;
					return isSet;
				}
			}
		
		total1 = t1+t3;
		total2 = t2+t4;
		
		// Sums above 10 drop by 10 once, and results of 0 or 1 become 10 or 11, so a raw 10 stays
		// 10 and a raw 11 ends at 11.
		if (total1 > 10)
			total1 = total1 - 10;
		
		if (total2 > 10)
			total2 = total2 - 10;
		
		if (total1 >= 0 && total1 <= 1)
			total1 = total1 + 10;
		
		if (total2 >= 0 && total2 <= 1)
			total2 = total2 + 10;
		
		// Sides of 7 and 9 split even though one is below 8; the next test needs both sides at 8
		// or more. Raw sums 17 and 18 give 7 and 8 and are declined, while 17 and 19 split.
		if ((total1 == 7 && total2 == 9) || (total1 == 9 && total2 == 7)){
			hand.switchTiles(3, 2);
			return isSet;
		} else if (total1 >= 8 && total2 >= 8){
			hand.switchTiles(3, 2);
			return isSet;
		}
		else {
			isSet = false;
			return isSet;
		}

		}
		else {
			isSet = false;
			return isSet;
		}
	}
	else {
			isSet = false;
			return isSet;
	}
}

/**
 * Follows splitEights step for step, with a yu lak pair or, failing that, a chit pair. The pair
 * must end in slots 1-2 with two unpaired tiles in 3-4, the chan and tee guard declines a
 * remaining sum of 10 or 11, and the split goes ahead for sides of 7 and 9 or both 8 and above.
 * Because the || short-circuits, a chit pair is never looked at once a yu lak pair is found, even
 * when the yu lak split is then declined.
 */
private static boolean splitSevens(PaigowHand hand) {
	boolean isSet = true;
	int t1, t2, t3, t4, total1, total2;
	
	if (hasPair(hand, PaigowTileRanks.RANK_YU_LAK) || hasPair(hand, PaigowTileRanks.RANK_CHIT)){
		
		if(hand.getTile3().getTileRank().getRank() != hand.getTile4().getTileRank().getRank()){
			t1 = hand.getTile1().getTileRank().getValue();
			t2 = hand.getTile2().getTileRank().getValue();
			t3 = hand.getTile3().getTileRank().getValue();
			t4 = hand.getTile4().getTileRank().getValue();
			
			if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
					|| hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_TEE
					|| hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_TEE){
				if (t3+t4 >= 10 && t3+t4 <= 11){
					isSet = false;
					return isSet;
				}
			}
		
		total1 = t1+t3;
		total2 = t2+t4;
		
		if (total1 > 10)
			total1 = total1 - 10;
		
		if (total2 > 10)
			total2 = total2 - 10;
		
		if (total1 >= 0 && total1 <= 1)
			total1 = total1 + 10;
		
		if (total2 >= 0 && total2 <= 1)
			total2 = total2 + 10;
		
		// Raw sums 19 and 17 reduce to 9 and 7 and split; 16 and 18 reduce to 6 and 8 and are
		// declined.
		if ((total1 == 7 && total2 == 9) || (total1 == 9 && total2 == 7)){
			hand.switchTiles(3, 2);
			return isSet;
		} else if (total1 >= 8 && total2 >= 8){
			hand.switchTiles(3, 2);
			return isSet;
		}
		else {
			isSet = false;
			return isSet;
		}

		}
		else {
			isSet = false;
			return isSet;
		}
	}
	else {
			isSet = false;
			return isSet;
	}
}

/**
 * Needs din, pan go and su plus chit or yu lak, which is the whole hand, laid out as din with su,
 * then pan go with (chit or yu lak). Side one is 8 + 1 = 9, and side two is 10 + 7 = 17, which
 * counts as 7.
 */
private static boolean playHi8_Hi10_79(PaigowHand hand) {
	
	boolean isSet = true;
	
	// These tests ensure that every rank passed to setHandToThisOrder is in the hand, which that
	// method needs to avoid reading a null tile.
	if(hand.containsRank(PaigowTileRanks.RANK_DIN)
			&& hand.containsRank(PaigowTileRanks.RANK_PAN_GO)
			&& hand.containsRank(PaigowTileRanks.RANK_SU)
			&& (hand.containsRank(PaigowTileRanks.RANK_CHIT)
						|| hand.containsRank(PaigowTileRanks.RANK_YU_LAK))){
		
		// The ternary repeats the chit test, so the fourth slot gets the chit when one is present
		// and the yu lak otherwise.
		setHandToThisOrder(hand, PaigowTileRanks.RANK_DIN, PaigowTileRanks.RANK_SU,
				PaigowTileRanks.RANK_PAN_GO,
				hand.containsRank(PaigowTileRanks.RANK_CHIT) ? PaigowTileRanks.RANK_CHIT : PaigowTileRanks.RANK_YU_LAK);
		
	} else {
		// On false nothing has been written, because setHandToThisOrder is the only write in this
		// method.
		isSet = false;
		return isSet;
	}
	
	return isSet;
}

/**
 * Needs chan and go, then sa kang (or failing that lak kang), then pan sa or yu go. The name
 * checks rewrite slot 1 as a go tile carrying the matched name. Slots 2 to 4 are replaced with new
 * tiles. With sa kang the sides are 5 + 2 = 7 and 3 + 6 = 9.
 */
private static boolean playChan_Tee_79(PaigowHand hand) {
	
	boolean isSet = true;
	
	// Sa kang takes priority: the lak kang branch runs only when the hand has no sa kang.
	if(hand.containsRank(PaigowTileRanks.RANK_CHAN)
			&& hand.containsRank(PaigowTileRanks.RANK_GO)){
	
		if(hand.containsRank(PaigowTileRanks.RANK_SA_KANG)){

			if(hand.containsRank(PaigowTileRanks.RANK_PAN_SA)
					|| hand.containsRank(PaigowTileRanks.RANK_YU_GO)){
				// hasPanSa is read now, before slot 4 is overwritten, so the later choice between
				// pan sa and yu go reflects the hand as dealt rather than the tiles written below.
				boolean hasPanSa = hand.containsRank(PaigowTileRanks.RANK_PAN_SA);
				// The four name checks run in slot order, and each one writes slot 1, so the go
				// tile is rebuilt in slot 1 from whichever slot holds it, replacing the tile that
				// was in slot 1.
				if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
					if(hand.getTile1().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
					if(hand.getTile2().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
					if(hand.getTile3().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
					if(hand.getTile4().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
								
				// Slots 2 to 4 are written unconditionally: the chan goes beside the go in slot 1,
				// and the kang goes with pan sa or yu go on the other side.
				hand.setTile2(new PaigowTile("chan", new PaigowTileRanks(PaigowTileRanks.RANK_CHAN, PaigowTileRanks.VALUE_CHAN)));
				hand.setTile3(new PaigowTile("sa kang", new PaigowTileRanks(PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.VALUE_SA_KANG)));
				
				if(hasPanSa)
					hand.setTile4(new PaigowTile("pan sa", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.VALUE_PAN_SA)));
				else
					hand.setTile4(new PaigowTile("yu go", new PaigowTileRanks(PaigowTileRanks.RANK_YU_GO, PaigowTileRanks.VALUE_YU_GO)));
				
			} else
				return false;
		} else if(hand.containsRank(PaigowTileRanks.RANK_LAK_KANG)){
			
			// Mirror of the sa kang branch with lak kang in slot 3; everything else, including the
			// early read of hasPanSa, is the same.
			if(hand.containsRank(PaigowTileRanks.RANK_PAN_SA)
					|| hand.containsRank(PaigowTileRanks.RANK_YU_GO)){
				boolean hasPanSa = hand.containsRank(PaigowTileRanks.RANK_PAN_SA);
				if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
					if(hand.getTile1().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
					if(hand.getTile2().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
					if(hand.getTile3().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
							
				if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
					if(hand.getTile4().getTileName() == "go 1"){
						hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
					} else
						hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				}
								
				hand.setTile2(new PaigowTile("chan", new PaigowTileRanks(PaigowTileRanks.RANK_CHAN, PaigowTileRanks.VALUE_CHAN)));
				hand.setTile3(new PaigowTile("lak kang", new PaigowTileRanks(PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.VALUE_LAK_KANG)));
				
				if(hasPanSa)
					hand.setTile4(new PaigowTile("pan sa", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.VALUE_PAN_SA)));
				else
					hand.setTile4(new PaigowTile("yu go", new PaigowTileRanks(PaigowTileRanks.RANK_YU_GO, PaigowTileRanks.VALUE_YU_GO)));
				
			} else
				return false;
			
		} else
			return false;
	} else
		return false;
		
			
	// Reached only after one branch has written all four slots; every false path returns before
	// any write.
	return isSet;
}

/**
 * Needs go plus pan di (checked before giya), and sa kang or lak kang. The fourth tile, whatever
 * it is, becomes the kicker in slot 4. Slot 2 becomes a value-4 tile, so with the value-5 tile in
 * slot 1 the first side is 9.
 */
private static boolean playLakKang_Sakang_Four_Five_9(PaigowHand hand) {
	
	boolean isSet = true;
	// kickerTile starts as a tile from the no-argument constructor and keeps it if no slot passes
	// the mask test below.
	PaigowTile kickerTile = new PaigowTile();
	int kicker = 0;
	
	// Pan di is tried before giya, and sa kang before lak kang within each, giving four branches
	// that differ only in the mask, the slot-2 tile and the slot-3 kang.
	if(hand.containsRank(PaigowTileRanks.RANK_PAN_DI)
			&& hand.containsRank(PaigowTileRanks.RANK_GO)){
		if(hand.containsRank(PaigowTileRanks.RANK_SA_KANG)){
	
			// The kicker is the first slot, in order 1 to 4, whose rank has at least one bit set
			// outside this mask, which is exactly when rank & kicker differs from rank. A slot
			// whose rank bits all lie inside the mask is skipped.
			kicker = 1029;
			
			// The kicker is cloned before any slot is rewritten; a scan after the writes would see
			// the new go, pan di and kang tiles instead of the hand's remaining tile.
			if((hand.getTile1().getTileRank().getRank() & kicker) != hand.getTile1().getTileRank().getRank()){
				kickerTile = hand.getTile1().clone();
			} else if((hand.getTile2().getTileRank().getRank() & kicker) != hand.getTile2().getTileRank().getRank()){
				kickerTile = hand.getTile2().clone();
			} else if((hand.getTile3().getTileRank().getRank() & kicker) != hand.getTile3().getTileRank().getRank()){
				kickerTile = hand.getTile3().clone();
			} else if((hand.getTile4().getTileRank().getRank() & kicker) != hand.getTile4().getTileRank().getRank()){
				kickerTile = hand.getTile4().clone();
			}
			
			// As in playChan_Tee_79, each name check writes slot 1, so the go tile ends in slot 1
			// whatever slot it started in.
			if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
				if(hand.getTile1().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
				if(hand.getTile2().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
				if(hand.getTile3().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
				if(hand.getTile4().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
							
			// Slot 2 gets the value-4 tile beside the go, slot 3 gets the kang, and slot 4 gets
			// the kicker cloned before these writes.
			hand.setTile2(new PaigowTile("pan di", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.VALUE_PAN_DI)));
			hand.setTile3(new PaigowTile("sa kang", new PaigowTileRanks(PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.VALUE_SA_KANG)));
			hand.setTile4(kickerTile.clone());
			
		} else if(hand.containsRank(PaigowTileRanks.RANK_LAK_KANG)){

			// Each branch uses its own mask, so which ranks can be chosen as the kicker depends on
			// the tiles that branch places.
			kicker = 1030;
			
			if((hand.getTile1().getTileRank().getRank() & kicker) != hand.getTile1().getTileRank().getRank()){
				kickerTile = hand.getTile1().clone();
			} else if((hand.getTile2().getTileRank().getRank() & kicker) != hand.getTile2().getTileRank().getRank()){
				kickerTile = hand.getTile2().clone();
			} else if((hand.getTile3().getTileRank().getRank() & kicker) != hand.getTile3().getTileRank().getRank()){
				kickerTile = hand.getTile3().clone();
			} else if((hand.getTile4().getTileRank().getRank() & kicker) != hand.getTile4().getTileRank().getRank()){
				kickerTile = hand.getTile4().clone();
			}
			
			if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
				if(hand.getTile1().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
				if(hand.getTile2().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
				if(hand.getTile3().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
				if(hand.getTile4().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
								
			hand.setTile2(new PaigowTile("pan di", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.VALUE_PAN_DI)));
			hand.setTile3(new PaigowTile("lak kang", new PaigowTileRanks(PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.VALUE_LAK_KANG)));
			hand.setTile4(kickerTile.clone());
			
		} else
				return false;

	} else if(hand.containsRank(PaigowTileRanks.RANK_GIYA)
			&& hand.containsRank(PaigowTileRanks.RANK_GO)){
		
		// Giya branch, reached only when the hand lacks pan di or go; its layout and kicker scan
		// match the pan di branch, with a giya in slot 2.
		if(hand.containsRank(PaigowTileRanks.RANK_SA_KANG)){

			kicker = 8197;
			
			if((hand.getTile1().getTileRank().getRank() & kicker) != hand.getTile1().getTileRank().getRank()){
				kickerTile = hand.getTile1().clone();
			} else if((hand.getTile2().getTileRank().getRank() & kicker) != hand.getTile2().getTileRank().getRank()){
				kickerTile = hand.getTile2().clone();
			} else if((hand.getTile3().getTileRank().getRank() & kicker) != hand.getTile3().getTileRank().getRank()){
				kickerTile = hand.getTile3().clone();
			} else if((hand.getTile4().getTileRank().getRank() & kicker) != hand.getTile4().getTileRank().getRank()){
				kickerTile = hand.getTile4().clone();
			}
			
			if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
				if(hand.getTile1().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
				if(hand.getTile2().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
				if(hand.getTile3().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
				if(hand.getTile4().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
							
			hand.setTile2(new PaigowTile("giya", new PaigowTileRanks(PaigowTileRanks.RANK_GIYA, PaigowTileRanks.VALUE_GIYA)));
			hand.setTile3(new PaigowTile("sa kang", new PaigowTileRanks(PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.VALUE_SA_KANG)));
			hand.setTile4(kickerTile.clone());	
			
		} else if(hand.containsRank(PaigowTileRanks.RANK_LAK_KANG)){

			kicker = 8198;
			
			if((hand.getTile1().getTileRank().getRank() & kicker) != hand.getTile1().getTileRank().getRank()){
				kickerTile = hand.getTile1().clone();
			} else if((hand.getTile2().getTileRank().getRank() & kicker) != hand.getTile2().getTileRank().getRank()){
				kickerTile = hand.getTile2().clone();
			} else if((hand.getTile3().getTileRank().getRank() & kicker) != hand.getTile3().getTileRank().getRank()){
				kickerTile = hand.getTile3().clone();
			} else if((hand.getTile4().getTileRank().getRank() & kicker) != hand.getTile4().getTileRank().getRank()){
				kickerTile = hand.getTile4().clone();
			}
			
			if(hand.getTile1().getTileName() == "go 1" || hand.getTile1().getTileName() == "go 2"){
				if(hand.getTile1().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile2().getTileName() == "go 1" || hand.getTile2().getTileName() == "go 2"){
				if(hand.getTile2().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile3().getTileName() == "go 1" || hand.getTile3().getTileName() == "go 2"){
				if(hand.getTile3().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
						
			if(hand.getTile4().getTileName() == "go 1" || hand.getTile4().getTileName() == "go 2"){
				if(hand.getTile4().getTileName() == "go 1"){
					hand.setTile1(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
				} else
					hand.setTile1(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
			}
								
			hand.setTile2(new PaigowTile("giya", new PaigowTileRanks(PaigowTileRanks.RANK_GIYA, PaigowTileRanks.VALUE_GIYA)));
			hand.setTile3(new PaigowTile("lak kang", new PaigowTileRanks(PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.VALUE_LAK_KANG)));
			hand.setTile4(kickerTile.clone());	

		} else 
			return false;
		
	} else
			return false;
			
	// True only after one of the four branches has written all four slots; the false paths return
	// before any write.
	return isSet;
}

/**
 * Needs ging pin, din, pue and kao, and lays them out as ging pin with pue, then din with kao. It
 * uses the same collect-then-set scan as setHandToThisOrder.
 */
private static boolean dinKaoGingPin_78(PaigowHand hand) {
	
	boolean isSet = true;
	
	if(hand.containsRank(PaigowTileRanks.RANK_GING_PIN)
			&& hand.containsRank(PaigowTileRanks.RANK_DIN)
			&& hand.containsRank(PaigowTileRanks.RANK_PUE)
			&& hand.containsRank(PaigowTileRanks.RANK_KAO)){
		
		// The containsRank test above keeps t1 to t4 non-null here; if one of the four ranks were
		// missing, the clone at the end would throw NullPointerException.
		PaigowTile t1 = null, t2 = null, t3 = null, t4 = null;
    	if(hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_GING_PIN)
    		t1 = hand.getTile1().clone();
    	
    	if(hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_GING_PIN)
        	t1 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_GING_PIN)
        	t1 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_GING_PIN)
        	t1 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_PUE)
    		t2 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_PUE)
        	t2 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_PUE)
        	t2 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_PUE)
        	t2 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_DIN)
    		t3 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_DIN)
        	t3 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_DIN)
        	t3 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_DIN)
        	t3 = hand.getTile4().clone();
		
    	if(hand.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_KAO)
    		t4 = hand.getTile1().clone();

        if(hand.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_KAO)
        	t4 = hand.getTile2().clone();
		
    	if(hand.getTile3().getTileRank().getRank() == PaigowTileRanks.RANK_KAO)
        	t4 = hand.getTile3().clone();

    	if(hand.getTile4().getTileRank().getRank() == PaigowTileRanks.RANK_KAO)
        	t4 = hand.getTile4().clone();
    	
    	// All reads finish before the first write, so moving a tile into slot 1 cannot change what
    	// the later scans see.
    	hand.setTile1(t1.clone());
    	hand.setTile2(t2.clone());
    	hand.setTile3(t3.clone());
    	hand.setTile4(t4.clone());
    	
    	return isSet;
		
	} else
			return false;
}

/**
 * Needs pan sa, yu go, sa kang or lak kang, and yu lak or chit. The layout is (sa kang or lak
 * kang) with yu go, then pan sa with (yu lak or chit).
 */
private static boolean panSaYuGoSaKangYuLak_39(PaigowHand hand) {

	boolean isSet = true;
	
	// The nested tests prefer sa kang over lak kang and yu lak over chit. A hand with pan sa, a
	// kang and yu go but neither yu lak nor chit ends with isSet false and no write.
	if(hand.containsRank(PaigowTileRanks.RANK_PAN_SA)){
		
		if(hand.containsRank(PaigowTileRanks.RANK_SA_KANG)){
			
			if(hand.containsRank(PaigowTileRanks.RANK_YU_GO)){
				
				if(hand.containsRank(PaigowTileRanks.RANK_YU_LAK)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.RANK_YU_GO,
							PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.RANK_YU_LAK);
				} else if (hand.containsRank(PaigowTileRanks.RANK_CHIT)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.RANK_YU_GO,
							PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.RANK_CHIT);
				} else
					isSet = false;
				
			}else
				isSet = false;
		} else
			if(hand.containsRank(PaigowTileRanks.RANK_LAK_KANG)){
				
				if(hand.containsRank(PaigowTileRanks.RANK_YU_GO)){
					
					if(hand.containsRank(PaigowTileRanks.RANK_YU_LAK)){
						setHandToThisOrder(hand, PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.RANK_YU_GO,
								PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.RANK_YU_LAK);
					} else if (hand.containsRank(PaigowTileRanks.RANK_CHIT)){
						setHandToThisOrder(hand, PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.RANK_YU_GO,
								PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.RANK_CHIT);
					} else
						isSet = false;
					
				} else
					isSet = false;
				
			} else
				isSet = false;
	} else
		isSet = false;
	
	// Every false path skips setHandToThisOrder, so a false result means the hand is unchanged.
	return isSet;
}

/**
 * Needs kao and pan di, chan or tee, and din or pue. The layout is (din or pue) with (chan or tee),
 * then pan di with kao.
 */
private static boolean chanTeeDinPueKaoPanDi_3Gong(PaigowHand hand) {
	boolean isSet = true;
	
	// Kao and pan di are both required; for the other side, chan is preferred over tee and din
	// over pue.
	if(hand.containsRank(PaigowTileRanks.RANK_KAO)){
		
		if(hand.containsRank(PaigowTileRanks.RANK_PAN_DI)){
			
			if(hand.containsRank(PaigowTileRanks.RANK_CHAN)){
				
				if(hand.containsRank(PaigowTileRanks.RANK_DIN)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_DIN, PaigowTileRanks.RANK_CHAN,
							PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.RANK_KAO);
				} else if (hand.containsRank(PaigowTileRanks.RANK_PUE)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_PUE, PaigowTileRanks.RANK_CHAN,
							PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.RANK_KAO);
				} else
					isSet = false;
				
			} else if(hand.containsRank(PaigowTileRanks.RANK_TEE)){
				
				if(hand.containsRank(PaigowTileRanks.RANK_DIN)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_DIN, PaigowTileRanks.RANK_TEE,
							PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.RANK_KAO);
				} else if (hand.containsRank(PaigowTileRanks.RANK_PUE)){
					setHandToThisOrder(hand, PaigowTileRanks.RANK_PUE, PaigowTileRanks.RANK_TEE,
							PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.RANK_KAO);
				} else
					isSet = false;
				
			} else
				isSet = false;
		} else
			isSet = false;
	} else
		isSet = false;
	
	// As in the other layout rules, a false result leaves the hand untouched, since
	// setHandToThisOrder is the only write.
	return isSet;
}

/**
 * Needs exactly pan sa, su, yu go and go; the layout is pan sa with su, then yu go with go.
 */
private static boolean panSaSuYuGoGo_17(PaigowHand hand) {

	boolean isSet = true;
	
	// The four required ranks fill the whole hand, so setHandToThisOrder finds a tile for every
	// slot.
	if(hand.containsRank(PaigowTileRanks.RANK_PAN_SA)
			&& hand.containsRank(PaigowTileRanks.RANK_SU)
			&& hand.containsRank(PaigowTileRanks.RANK_YU_GO)
			&& hand.containsRank(PaigowTileRanks.RANK_GO)){
		
			setHandToThisOrder(hand, PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.RANK_SU,
					PaigowTileRanks.RANK_YU_GO, PaigowTileRanks.RANK_GO);
	} else
		isSet = false;
	
	return isSet;
}

/**
 * Needs exactly kao, pan di, din and pue; the layout is din with kao, then pue with pan di.
 */
private static boolean dinPueKaoPanDi_27(PaigowHand hand) {

	boolean isSet = true;
	
	// This rule comes after chanTeeDinPueKaoPanDi_3Gong, which also needs kao and pan di; a hand
	// of din, pue, kao and pan di has no chan or tee, so that rule declines it and it reaches this
	// one.
	if(hand.containsRank(PaigowTileRanks.RANK_KAO)
			&& hand.containsRank(PaigowTileRanks.RANK_PAN_DI)
			&& hand.containsRank(PaigowTileRanks.RANK_DIN)
			&& hand.containsRank(PaigowTileRanks.RANK_PUE)){
		
			setHandToThisOrder(hand, PaigowTileRanks.RANK_DIN, PaigowTileRanks.RANK_KAO,
					PaigowTileRanks.RANK_PUE, PaigowTileRanks.RANK_PAN_DI);
	} else
		isSet = false;
	
	return isSet;
}

/**
 * Finds the first two slots that share a rank, testing 1-2, 1-3, 1-4, 2-3, 2-4 and 3-4 in that
 * order, and moves that pair into slots 1-2, with the other two tiles in slots 3-4 in their
 * original order. A pair already in slots 1-2 or 3-4 is left in place. Returns false with no
 * change when all four ranks differ, and only then does setOtherHand go on to compare splits.
 */
private static boolean setTuy(PaigowHand hand){
	
	boolean isSet = true;
	// All four tiles are cloned first because the writes below overwrite slots whose tiles are
	// still needed; for a pair in slots 2 and 4, the new slot 1 is the old slot 2, and the old
	// slot 1 moves to slot 3.
	PaigowTile t1 = hand.getTile1().clone();
	PaigowTile t2 = hand.getTile2().clone();
	PaigowTile t3 = hand.getTile3().clone();
	PaigowTile t4 = hand.getTile4().clone();
	
	if(hand.getTile1().getTileRank().getRank() == hand.getTile2().getTileRank().getRank()){
		return isSet;
	}else if(hand.getTile1().getTileRank().getRank() == hand.getTile3().getTileRank().getRank()){
		hand.setTile1(t1.clone());
		hand.setTile2(t3.clone());
		hand.setTile3(t2.clone());
		hand.setTile4(t4.clone());
		return isSet;
	}else if(hand.getTile1().getTileRank().getRank() == hand.getTile4().getTileRank().getRank()){
		hand.setTile1(t1.clone());
		hand.setTile2(t4.clone());
		hand.setTile3(t2.clone());
		hand.setTile4(t3.clone());
		return isSet;
	}else if(hand.getTile2().getTileRank().getRank() == hand.getTile3().getTileRank().getRank()){
		hand.setTile1(t2.clone());
		hand.setTile2(t3.clone());
		hand.setTile3(t1.clone());
		hand.setTile4(t4.clone());
		return isSet;
	}else if(hand.getTile2().getTileRank().getRank() == hand.getTile4().getTileRank().getRank()){
		hand.setTile1(t2.clone());
		hand.setTile2(t4.clone());
		hand.setTile3(t1.clone());
		hand.setTile4(t3.clone());
		return isSet;
	}else if(hand.getTile3().getTileRank().getRank() == hand.getTile4().getTileRank().getRank()){
		return isSet;
	} else {
		isSet = false;
		return isSet;
	}
}

/**
 * Returns true only when both sides qualify. A side qualifies when the hand's isKyoOng or isKong
 * accepts the sum of its two ranks, or otherwise when its value sum taken mod 10 is 6 or more. For
 * example, values 9 and 7 sum to 16, reduce to 6 and qualify; 8 and 7 give 15, reduce to 5 and do
 * not. setOtherHand uses this only to break ties between splits with equal scores.
 */
private static boolean hasLakAndUp(PaigowHand hand){
	
	boolean hlClaimed1 = false;
	boolean hlClaimed2 = false;
	
	int total1 = hand.getTile1().getTileRank().getValue()
			+ hand.getTile2().getTileRank().getValue();
	
	int total2 = hand.getTile3().getTileRank().getValue()
			+ hand.getTile4().getTileRank().getValue();
	
	// Ranks, not values, are summed for isKyoOng and isKong; a side either method accepts
	// qualifies whatever its value total.
	if(hand.isKyoOng(hand.getTile1().getTileRank().getRank()
			+ hand.getTile2().getTileRank().getRank())) {
		hlClaimed1 = true;
	} else if(hand.isKong(hand.getTile1().getTileRank().getRank()
			+ hand.getTile2().getTileRank().getRank())) {
		hlClaimed1 = true;
	} else {
		// One pass of % 10 leaves a result below 10, so the loop body runs at most once.
		while(total1 >= 10){
			total1 = total1%10;
		}
		if (total1 >= 6) {
			hlClaimed1 = true;
		}
	}
	
	if(hand.isKyoOng(hand.getTile3().getTileRank().getRank()
			+ hand.getTile4().getTileRank().getRank())) {
		hlClaimed2 = true;
	} else if(hand.isKong(hand.getTile3().getTileRank().getRank()
			+ hand.getTile4().getTileRank().getRank())) {
		hlClaimed2 = true;
	} else {
		while(total2 >= 10){
			total2 = total2%10;
		}
		if (total2 >= 6) {
			hlClaimed2 = true;
		}
	}
	
	if(!hlClaimed1 || !hlClaimed2){
		return false;
	} else
		return true;	
}

/**
 * Last rule in the chain, and it returns true on every path. If setTuy finds a pair, that layout
 * stays. Otherwise the three possible splits are built and compared two at a time through
 * checkIfPlayerWon, where the code treats 1 as favouring the calling candidate, 2 as favouring the
 * argument, and any other result as a tie to be settled by score.
 */
private static boolean setOtherHand(PaigowHand hand){
	
	PaigowHand hand1, hand2, hand3;
	int result1 = 0, result2 = 0, value1 = 0, 
			value2 = 0, value3 = 0;
	int hand11, hand12, hand21, hand22, hand31, hand32;
	int hand1diff, hand2diff, hand3diff;
	
	if(!setTuy(hand)){
		
		// hand1 is 1+2 against 3+4, hand2 is 1+3 against 2+4, and hand3 is 1+4 against 2+3. Tile 1
		// is on side one in each, so these are the three distinct ways to split four tiles into
		// two pairs. The candidates hold clones, so hand changes only when the chosen candidate is
		// copied back.
		hand1 = new PaigowHand(hand.getTile1().clone(), hand.getTile2().clone(), hand.getTile3().clone(), hand.getTile4().clone());
		hand2 = new PaigowHand(hand.getTile1().clone(), hand.getTile3().clone(), hand.getTile2().clone(), hand.getTile4().clone());
		hand3 = new PaigowHand(hand.getTile1().clone(), hand.getTile4().clone(), hand.getTile2().clone(), hand.getTile3().clone());
		
		// Order of comparisons: hand1 meets hand2 first and the winner meets hand3; if hand1 and
		// hand2 tie, hand1 meets hand3, and a second tie sends all three candidates to scoring.
		result1 = hand1.checkIfPlayerWon(hand2);
		
		if(result1 == 1){
			// hand1 beat hand2, so hand2 is out, and from here only hand1 and hand3 are compared
			// or scored.
			result1 = hand1.checkIfPlayerWon(hand3);
			
			if(result1 == 1){
				hand.setTile1(hand1.getTile1().clone());
				hand.setTile2(hand1.getTile2().clone());
				hand.setTile3(hand1.getTile3().clone());
				hand.setTile4(hand1.getTile4().clone());
				
			} else if (result1 == 2){
				hand.setTile1(hand3.getTile1().clone());
				hand.setTile2(hand3.getTile2().clone());
				hand.setTile3(hand3.getTile3().clone());
				hand.setTile4(hand3.getTile4().clone());
				
			} else {
				
				// Tie between hand1 and hand3. Each side scores its raw value sum, not reduced mod
				// 10, plus 20 when isKyoOng accepts its rank sum and plus 10 when isKong does; a
				// candidate's score is its two side scores added together.
				hand11 = hand1.getTile1().getTileRank().getValue()
						+ hand1.getTile2().getTileRank().getValue();
				hand12 = hand1.getTile3().getTileRank().getValue()
						+ hand1.getTile4().getTileRank().getValue();
				
				if(hand1.isKyoOng(hand1.getTile1().getTileRank().getRank()
						+ hand1.getTile2().getTileRank().getRank())) {
					hand11 = hand11 + 20;
				}
				
				if(hand1.isKong(hand1.getTile1().getTileRank().getRank()
						+ hand1.getTile2().getTileRank().getRank())) {
					hand11 = hand11 + 10;
				}
				
				if(hand1.isKyoOng(hand1.getTile3().getTileRank().getRank()
						+ hand1.getTile4().getTileRank().getRank())) {
					hand12 = hand12 + 20;
				}
				
				if(hand1.isKong(hand1.getTile3().getTileRank().getRank()
						+ hand1.getTile4().getTileRank().getRank())) {
					hand12 = hand12 + 10;
				}
				
				value1 = hand11 + hand12;
				
				hand31 = hand3.getTile1().getTileRank().getValue()
						+ hand3.getTile2().getTileRank().getValue();
				hand32 = hand3.getTile3().getTileRank().getValue()
						+ hand3.getTile4().getTileRank().getValue();
				
				if(hand3.isKyoOng(hand3.getTile1().getTileRank().getRank()
						+ hand3.getTile2().getTileRank().getRank())) {
					hand31 = hand31 + 20;
				}
				
				if(hand3.isKong(hand3.getTile1().getTileRank().getRank()
						+ hand3.getTile2().getTileRank().getRank())) {
					hand31 = hand31 + 10;
				}
				
				if(hand3.isKyoOng(hand3.getTile3().getTileRank().getRank()
						+ hand3.getTile4().getTileRank().getRank())) {
					hand32 = hand32 + 20;
				}
				
				if(hand3.isKong(hand3.getTile3().getTileRank().getRank()
						+ hand3.getTile4().getTileRank().getRank())) {
					hand32 = hand32 + 10;
				}
				
				value3 = hand31 + hand32;
				
				// Equal scores go to the first candidate whose two sides both pass hasLakAndUp,
				// hand1 before hand3; failing that, the smaller gap between side scores wins, with
				// hand1 taking equal gaps. For example, sides 16 and 9 against sides 12 and 13
				// both score 25, and with no hasLakAndUp pass the gaps of 7 and 1 make the second
				// split win.
				if(value1 == value3){
					if(hasLakAndUp(hand1)){
						hand.setTile1(hand1.getTile1().clone());
						hand.setTile2(hand1.getTile2().clone());
						hand.setTile3(hand1.getTile3().clone());
						hand.setTile4(hand1.getTile4().clone());
					} else if(hasLakAndUp(hand3)){
						hand.setTile1(hand3.getTile1().clone());
						hand.setTile2(hand3.getTile2().clone());
						hand.setTile3(hand3.getTile3().clone());
						hand.setTile4(hand3.getTile4().clone());
				} else {
						
						hand1diff = Math.abs(hand11 - hand12);
						hand3diff = Math.abs(hand31 - hand32);
						
						if (hand1diff <= hand3diff){
							hand.setTile1(hand1.getTile1().clone());
							hand.setTile2(hand1.getTile2().clone());
							hand.setTile3(hand1.getTile3().clone());
							hand.setTile4(hand1.getTile4().clone());
						} else {
							hand.setTile1(hand3.getTile1().clone());
							hand.setTile2(hand3.getTile2().clone());
							hand.setTile3(hand3.getTile3().clone());
							hand.setTile4(hand3.getTile4().clone());
						}
					}
				} else if (value1 > value3) {
					hand.setTile1(hand1.getTile1().clone());
					hand.setTile2(hand1.getTile2().clone());
					hand.setTile3(hand1.getTile3().clone());
					hand.setTile4(hand1.getTile4().clone());
				} else {
					hand.setTile1(hand3.getTile1().clone());
					hand.setTile2(hand3.getTile2().clone());
					hand.setTile3(hand3.getTile3().clone());
					hand.setTile4(hand3.getTile4().clone());
				}
			}
		}
	
			else if (result1 == 2){
				
				// hand2 beat hand1, so hand1 is dropped, and hand2 meets hand3 under the same
				// scoring and tie rules, with hand2 favoured on equal gaps.
				result2 = hand2.checkIfPlayerWon(hand3);
				
				if(result2 == 1){
					hand.setTile1(hand2.getTile1().clone());
					hand.setTile2(hand2.getTile2().clone());
					hand.setTile3(hand2.getTile3().clone());
					hand.setTile4(hand2.getTile4().clone());
				} else if (result2 == 2){
					hand.setTile1(hand3.getTile1().clone());
					hand.setTile2(hand3.getTile2().clone());
					hand.setTile3(hand3.getTile3().clone());
					hand.setTile4(hand3.getTile4().clone());
					
				} else {
					
					hand21 = hand2.getTile1().getTileRank().getValue()
							+ hand2.getTile2().getTileRank().getValue();
					hand22 = hand2.getTile3().getTileRank().getValue()
							+ hand2.getTile4().getTileRank().getValue();
					
					if(hand2.isKyoOng(hand2.getTile1().getTileRank().getRank()
							+ hand2.getTile2().getTileRank().getRank())) {
						hand21 = hand21 + 20;
					}
					
					if(hand2.isKong(hand2.getTile1().getTileRank().getRank()
							+ hand2.getTile2().getTileRank().getRank())) {
						hand21 = hand21 + 10;
					}
					
					if(hand2.isKyoOng(hand2.getTile3().getTileRank().getRank()
							+ hand2.getTile4().getTileRank().getRank())) {
						hand22 = hand22 + 20;
					}
					
					if(hand2.isKong(hand2.getTile3().getTileRank().getRank()
							+ hand2.getTile4().getTileRank().getRank())) {
						hand22 = hand22 + 10;
					}
					
					value2 = hand21 + hand22;
					
					hand31 = hand3.getTile1().getTileRank().getValue()
							+ hand3.getTile2().getTileRank().getValue();
					hand32 = hand3.getTile3().getTileRank().getValue()
							+ hand3.getTile4().getTileRank().getValue();
					
					if(hand3.isKyoOng(hand3.getTile1().getTileRank().getRank()
							+ hand3.getTile2().getTileRank().getRank())) {
						hand31 = hand31 + 20;
					}
					
					if(hand3.isKong(hand3.getTile1().getTileRank().getRank()
							+ hand3.getTile2().getTileRank().getRank())) {
						hand31 = hand31 + 10;
					}
					
					if(hand3.isKyoOng(hand3.getTile3().getTileRank().getRank()
							+ hand3.getTile4().getTileRank().getRank())) {
						hand32 = hand32 + 20;
					}
					
					if(hand3.isKong(hand3.getTile3().getTileRank().getRank()
							+ hand3.getTile4().getTileRank().getRank())) {
						hand32 = hand32 + 10;
					}
					
					value3 = hand31 + hand32;
					
					if(value2 == value3){
						if(hasLakAndUp(hand2)){
							hand.setTile1(hand2.getTile1().clone());
							hand.setTile2(hand2.getTile2().clone());
							hand.setTile3(hand2.getTile3().clone());
							hand.setTile4(hand2.getTile4().clone());
						} else if(hasLakAndUp(hand3)){
							hand.setTile1(hand3.getTile1().clone());
							hand.setTile2(hand3.getTile2().clone());
							hand.setTile3(hand3.getTile3().clone());
							hand.setTile4(hand3.getTile4().clone());
					} else {
							// find the one that has a lower sum difference
							hand2diff = Math.abs(hand21 - hand22);
							hand3diff = Math.abs(hand31 - hand32);
							
							if (hand2diff <= hand3diff){
								hand.setTile1(hand2.getTile1().clone());
								hand.setTile2(hand2.getTile2().clone());
								hand.setTile3(hand2.getTile3().clone());
								hand.setTile4(hand2.getTile4().clone());
							} else {
								hand.setTile1(hand3.getTile1().clone());
								hand.setTile2(hand3.getTile2().clone());
								hand.setTile3(hand3.getTile3().clone());
								hand.setTile4(hand3.getTile4().clone());
							}
						}
					} else if (value2 > value3) {
						hand.setTile1(hand2.getTile1().clone());
						hand.setTile2(hand2.getTile2().clone());
						hand.setTile3(hand2.getTile3().clone());
						hand.setTile4(hand2.getTile4().clone());
					} else {
						hand.setTile1(hand3.getTile1().clone());
						hand.setTile2(hand3.getTile2().clone());
						hand.setTile3(hand3.getTile3().clone());
						hand.setTile4(hand3.getTile4().clone());
					}
				}
			}
				else {

					// hand1 and hand2 tied, so hand1 now meets hand3; a clear result picks between
					// those two, and another tie scores all three candidates.
					result2 = hand1.checkIfPlayerWon(hand3);
					
					if(result2 == 1){
						hand.setTile1(hand1.getTile1().clone());
						hand.setTile2(hand1.getTile2().clone());
						hand.setTile3(hand1.getTile3().clone());
						hand.setTile4(hand1.getTile4().clone());
					} else if (result2 == 2){
						hand.setTile1(hand3.getTile1().clone());
						hand.setTile2(hand3.getTile2().clone());
						hand.setTile3(hand3.getTile3().clone());
						hand.setTile4(hand3.getTile4().clone());
						
					} else {
						
						hand11 = hand1.getTile1().getTileRank().getValue()
								+ hand1.getTile2().getTileRank().getValue();
						hand12 = hand1.getTile3().getTileRank().getValue()
								+ hand1.getTile4().getTileRank().getValue();
						
						if(hand1.isKyoOng(hand1.getTile1().getTileRank().getRank()
								+ hand1.getTile2().getTileRank().getRank())) {
							hand11 = hand11 + 20;
						}
						
						if(hand1.isKong(hand1.getTile1().getTileRank().getRank()
								+ hand1.getTile2().getTileRank().getRank())) {
							hand11 = hand11 + 10;
						}
						
						if(hand1.isKyoOng(hand1.getTile3().getTileRank().getRank()
								+ hand1.getTile4().getTileRank().getRank())) {
							hand12 = hand12 + 20;
						}
						
						if(hand1.isKong(hand1.getTile3().getTileRank().getRank()
								+ hand1.getTile4().getTileRank().getRank())) {
							hand12 = hand12 + 10;
						}
						
						value1 = hand11 + hand12;
						
						hand21 = hand2.getTile1().getTileRank().getValue()
								+ hand2.getTile2().getTileRank().getValue();
						hand22 = hand2.getTile3().getTileRank().getValue()
								+ hand2.getTile4().getTileRank().getValue();
						
						if(hand2.isKyoOng(hand2.getTile1().getTileRank().getRank()
								+ hand2.getTile2().getTileRank().getRank())) {
							hand21 = hand21 + 20;
						}
						
						if(hand2.isKong(hand2.getTile1().getTileRank().getRank()
								+ hand2.getTile2().getTileRank().getRank())) {
							hand21 = hand21 + 10;
						}
						
						if(hand2.isKyoOng(hand2.getTile3().getTileRank().getRank()
								+ hand2.getTile4().getTileRank().getRank())) {
							hand22 = hand22 + 20;
						}
						
						if(hand2.isKong(hand2.getTile3().getTileRank().getRank()
								+ hand2.getTile4().getTileRank().getRank())) {
							hand22 = hand22 + 10;
						}
						
						value2 = hand21 + hand22;
						
						hand31 = hand3.getTile1().getTileRank().getValue()
								+ hand3.getTile2().getTileRank().getValue();
						hand32 = hand3.getTile3().getTileRank().getValue()
								+ hand3.getTile4().getTileRank().getValue();
						
						if(hand3.isKyoOng(hand3.getTile1().getTileRank().getRank()
								+ hand3.getTile2().getTileRank().getRank())) {
							hand31 = hand31 + 20;
						}
						
						if(hand3.isKong(hand3.getTile1().getTileRank().getRank()
								+ hand3.getTile2().getTileRank().getRank())) {
							hand31 = hand31 + 10;
						}
						
						if(hand3.isKyoOng(hand3.getTile3().getTileRank().getRank()
								+ hand3.getTile4().getTileRank().getRank())) {
							hand32 = hand32 + 20;
						}
						
						if(hand3.isKong(hand3.getTile3().getTileRank().getRank()
								+ hand3.getTile4().getTileRank().getRank())) {
							hand32 = hand32 + 10;
						}
						
						value3 = hand31 + hand32;
						
						// With all three scores equal, hasLakAndUp is tried in the order hand1,
						// hand2, hand3, and then the smallest side gap wins, with the earlier
						// candidate taking equal gaps.
						if(value1 == value2 && value1 == value3){
							
							hand1diff = Math.abs(hand11 - hand12);
							hand2diff = Math.abs(hand21 - hand22);
							hand3diff = Math.abs(hand31 - hand32);
							
							if(hasLakAndUp(hand1)){
							hand.setTile1(hand1.getTile1().clone());
							hand.setTile2(hand1.getTile2().clone());
							hand.setTile3(hand1.getTile3().clone());
							hand.setTile4(hand1.getTile4().clone());
							} else if(hasLakAndUp(hand2)){
								hand.setTile1(hand2.getTile1().clone());
								hand.setTile2(hand2.getTile2().clone());
								hand.setTile3(hand2.getTile3().clone());
								hand.setTile4(hand2.getTile4().clone());
							} else if(hasLakAndUp(hand3)){
								hand.setTile1(hand3.getTile1().clone());
								hand.setTile2(hand3.getTile2().clone());
								hand.setTile3(hand3.getTile3().clone());
								hand.setTile4(hand3.getTile4().clone());
							} else if(hand1diff <= hand2diff){
								if(hand1diff <= hand3diff){
									hand.setTile1(hand1.getTile1().clone());
									hand.setTile2(hand1.getTile2().clone());
									hand.setTile3(hand1.getTile3().clone());
									hand.setTile4(hand1.getTile4().clone());
								} else{
									hand.setTile1(hand3.getTile1().clone());
									hand.setTile2(hand3.getTile2().clone());
									hand.setTile3(hand3.getTile3().clone());
									hand.setTile4(hand3.getTile4().clone());
								}
							} else if(hand2diff <= hand3diff){
								hand.setTile1(hand2.getTile1().clone());
								hand.setTile2(hand2.getTile2().clone());
								hand.setTile3(hand2.getTile3().clone());
								hand.setTile4(hand2.getTile4().clone());
							}
							else{
								hand.setTile1(hand3.getTile1().clone());
								hand.setTile2(hand3.getTile2().clone());
								hand.setTile3(hand3.getTile3().clone());
								hand.setTile4(hand3.getTile4().clone());
							}
						} else if (value1 >= value2) {
							// Unequal scores: the highest wins, and among candidates that share
							// the highest score the earlier one is taken. Scores of 25, 25 and 20
							// pick hand1, and 20, 25 and 25 pick hand2.
							if (value1 >= value3){
								hand.setTile1(hand1.getTile1().clone());
								hand.setTile2(hand1.getTile2().clone());
								hand.setTile3(hand1.getTile3().clone());
								hand.setTile4(hand1.getTile4().clone());
							} else{
								hand.setTile1(hand3.getTile1().clone());
								hand.setTile2(hand3.getTile2().clone());
								hand.setTile3(hand3.getTile3().clone());
								hand.setTile4(hand3.getTile4().clone());
							}
						} else if (value2 >= value3) {
							hand.setTile1(hand2.getTile1().clone());
							hand.setTile2(hand2.getTile2().clone());
							hand.setTile3(hand2.getTile3().clone());
							hand.setTile4(hand2.getTile4().clone());
						} else {
							hand.setTile1(hand3.getTile1().clone());
							hand.setTile2(hand3.getTile2().clone());
							hand.setTile3(hand3.getTile3().clone());
							hand.setTile4(hand3.getTile4().clone());
						}
					}
				}
	}
	
	return true;
}

	/**
	 * Public entry point. checkForPairs runs first, then each rule in the order written until one
	 * returns true. A rule that returns false usually leaves the hand as it was, but a split rule
	 * can already have moved a pair into slots 1-2 through hasPair, and the later rules start from
	 * that layout. setOtherHand returns true on every path, so it ends the chain whenever all the
	 * rules before it fail.
	 */
	public static void setHandToHouseway(PaigowHand hand, Activity act){
		//first thing is to check for pairs
		if(!checkForPairs(hand)) {
			
			//otherwise try each house rule in turn until one sets the hand
			if(!splitChansNTees(hand))
				if(!splitNines(hand))
					if(!splitEights(hand))
						if(!splitSevens(hand))					
							if(!playHi8_Hi10_79(hand))
								if(!playChan_Tee_79(hand))
									if(!playLakKang_Sakang_Four_Five_9(hand))
										if(!dinKaoGingPin_78(hand))
											if(!panSaYuGoSaKangYuLak_39(hand))
												if(!chanTeeDinPueKaoPanDi_3Gong(hand))
													if(!panSaSuYuGoGo_17(hand))
														if(!dinPueKaoPanDi_27(hand))	
															if(!setOtherHand(hand))

		{
	
							
			
		}
	}
}
	

	
	/**
	 * True when slots 1-2 or slots 3-4 hold the same rank; two equal ranks on different sides are
	 * not counted. It makes no changes, unlike hasSison, which runs beside it in
	 * setHighCardToStrongHand.
	 */
	private static boolean hasTuy(PaigowHand hand){
		
		if (hand.getTile1().getTileRank().getRank() == hand.getTile2().getTileRank().getRank()){
			return true;
    	}
		
    	if (hand.getTile3().getTileRank().getRank() == hand.getTile4().getTileRank().getRank()){
			return true;
    	}
		return false;
}
	
	//for a hand without pairs, swaps equal-valued tiles so the higher-ranked one sits in the winning side
	 public static void setHighCardToStrongHand(PaigowHand h){
		 
		// hasSison runs first: when sa kang and lak kang are on different sides it moves them
		// together and returns true, and the method then ends with only that move made. A hand
		// with a same-side pair is left alone.
		if(!hasSison(h) && !hasTuy(h)){
			// Values and ranks of all four slots are captured here; since the only switch comes at
			// the end, every test below reads the hand as it came in.
			int t1, t2, t3, t4, rt1, rt2, rt3, rt4;
			// 0 in switchT1 and switchT2 means no exchange; a decision sets both to slot numbers.
			int switchT1 = 0, switchT2 = 0;
			t1 = h.getTile1().getTileRank().getValue();
			t2 = h.getTile2().getTileRank().getValue();
			t3 = h.getTile3().getTileRank().getValue();
			t4 = h.getTile4().getTileRank().getValue();
			
			rt1 = h.getTile1().getTileRank().getRank();
			rt2 = h.getTile2().getTileRank().getRank();
			rt3 = h.getTile3().getTileRank().getRank();
			rt4 = h.getTile4().getTileRank().getRank();
            
            // If a chan sits in slots 1-2, a tee sits in slots 3-4, and getWinner
            // reports 2, the two are exchanged. The next block is the mirror case with getWinner
            // 1. The two blocks need opposite results, so at most one of them sets the switch.
            if((h.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN
                    || h.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_CHAN ) &&
                    ((rt3 == PaigowTileRanks.RANK_TEE || rt4 == PaigowTileRanks.RANK_TEE) &&
                    h.getWinner(h.getTile1(), h.getTile2(), h.getTile3(), h.getTile4()) == 2)){
                
                    // A chan in slot 1 is used before one in slot 2, and a tee in slot 3 before
                    // one in slot 4, when choosing which two slots to exchange.
                    if(rt1 == PaigowTileRanks.RANK_CHAN){
                        
                        if(rt3 == PaigowTileRanks.RANK_TEE){
                            
                            switchT1 = 1;
                            switchT2 = 3;
                        } else {
                            switchT1 = 1;
                            switchT2 = 4;
                        }


                    } else if(rt2 == PaigowTileRanks.RANK_CHAN){
                        
                        if(rt3 == PaigowTileRanks.RANK_TEE){
                            
                            switchT1 = 2;
                            switchT2 = 3;
                        } else {
                            switchT1 = 2;
                            switchT2 = 4;
                        }

                    }
		 

		 }
            
            if((h.getTile1().getTileRank().getRank() == PaigowTileRanks.RANK_TEE
                    || h.getTile2().getTileRank().getRank() == PaigowTileRanks.RANK_TEE ) &&
                    ((rt3 == PaigowTileRanks.RANK_CHAN || rt4 == PaigowTileRanks.RANK_CHAN) &&
                    h.getWinner(h.getTile1(), h.getTile2(), h.getTile3(), h.getTile4()) == 1)){
                
                if(rt1 == PaigowTileRanks.RANK_TEE){
                    
                    if(rt3 == PaigowTileRanks.RANK_CHAN){
                        
                        switchT1 = 1;
                        switchT2 = 3;
                    } else {
                        switchT1 = 1;
                        switchT2 = 4;
                    }
                    
                    
                } else if(rt2 == PaigowTileRanks.RANK_TEE){
                    
                    if(rt3 == PaigowTileRanks.RANK_CHAN){
                        
                        switchT1 = 2;
                        switchT2 = 3;
                    } else {
                        switchT1 = 2;
                        switchT2 = 4;
                    }
                    
                }
                
                
            }
            
            // A chan/tee exchange replaces the equal-value check below.
            if(switchT1 != 0 && switchT2 != 0){
                
                h.switchTiles(switchT1,switchT2);
            } else {

                // No chan and tee exchange was chosen. When getWinner reports 1, the side in slots
                // 1-2 is examined; for any other result, the side in slots 3-4 is examined.
                if (h.getWinner(h.getTile1(), h.getTile2(), h.getTile3(), h.getTile4()) == 1){

                    // The higher-value tile of slots 1-2 is compared, with slot 1 taken on equal
                    // values. If a tile in slot 3, checked before slot 4, has the same value and a
                    // rank above both ranks in slots 1-2, it is exchanged into that slot; for
                    // example, t1 equal to t3 with rt3 above rt1 and rt2 gives switchTiles(3, 1).
                    if (t1 >= t2){

                        if(t1 == t3 || t1 == t4){

                            if(t1 == t3){

                                if(rt3 > rt1 && rt3 > rt2){

                                    switchT1 = 3;
                                    switchT2 = 1;
                                }

                            } else {

                                if(rt4 > rt1 && rt4 > rt2){

                                    switchT1 = 4;
                                    switchT2 = 1;
                                }
                            }
                        }

                    } else {

                        if(t2 == t3 || t2 == t4){

                            if(t2 == t3){

                                if(rt3 > rt2 && rt3 > rt1){

                                    switchT1 = 3;
                                    switchT2 = 2;
                                }
                            } else{

                                if(rt4 > rt2 && rt4 > rt1){

                                    switchT1 = 4;
                                    switchT2 = 2;
                                }	 

                            }
                        }

                    }
                } else {

                    // Mirror for side two: the higher-value tile of slots 3-4 is matched against
                    // slot 1, then slot 2, and a same-value tile ranked above both slot 3-4 ranks
                    // is exchanged into it.
                    if (t3 >= t4){

                        if(t3 == t1 || t3 == t2){

                            if(t3 == t1){

                                if(rt1 > rt3 && rt1 > rt4){

                                    switchT1 = 1;
                                    switchT2 = 3;
                                }

                            } else{

                                if(rt2 > rt3 && rt2 > rt4){

                                    switchT1 = 2;
                                    switchT2 = 3;
                                }	 

                            }
                        }

                    } else {

                        if(t4 == t1 || t4 == t2){

                            if(t4 == t1){

                                if(rt1 > rt4 && rt1 > rt3){

                                    switchT1 = 1;
                                    switchT2 = 4;
                                }

                            } else{

                                if(rt2 > rt4 && rt2 > rt3){

                                    switchT1 = 2;
                                    switchT2 = 4;
                                }	 

                            }
                        }

                    }

                }

                // Both values are set only when a same-value tile with a higher rank was found;
                // otherwise the hand stays as it is.
                if(switchT1 != 0 && switchT2 != 0){

                    h.switchTiles(switchT1,switchT2);
                }
            }
		 }
                    
		 }
}
