/*
 * Builds a fixed set of 32 tiles, shuffles copies of them into a draw order, and deals hands of
 * four from the front of that order. The constructor calls createTiles and then shuffleTiles, so a
 * new object is ready to deal at once. shuffleTiles fills two lists with the same order:
 * sortedTiles is used up by dealTiles, while debugTiles keeps the whole order for toDebugString.
 * dealTiles reshuffles by itself when the deal list runs low, and toString lists only the tiles
 * that have not yet been dealt.
 */
package com.garrilix.rpgpaigow;

import java.util.ArrayList;
import java.util.Random;

public class PaigowTiles {
	/**
	 * shuffleTiles counts from 0 to 31 inclusive, which gives 32 positions for the 32 tiles built
	 * in createTiles.
	 */
	private final static int LAST_TILE_INDEX = 31;
	/**
	 * Master list filled once by createTiles; shuffleTiles only reads it, so its order never
	 * changes after it is built.
	 */
	private ArrayList<PaigowTile> tiles;
	/**
	 * Deal queue in shuffled order; dealTiles takes tiles from index 0 and removes them, so it
	 * shrinks by four per hand.
	 */
	private ArrayList<PaigowTile> sortedTiles;
	/**
	 * Same shuffled order as sortedTiles, but nothing removes from it, so it keeps the whole order
	 * until the next shuffle.
	 */
	private ArrayList<PaigowTile> debugTiles;
	private Random randomOrder = new Random();

	public ArrayList<PaigowTile> getSortedTiles() {
		return sortedTiles;
	}

	/**
	 * dealTiles reads indices 0 to 3, so a list set here needs at least four tiles, unless it
	 * holds exactly 8, which causes a reshuffle first.
	 */
	public void setSortedTiles(ArrayList<PaigowTile> sortedTiles) {
		this.sortedTiles = sortedTiles;
	}
	
	public ArrayList<PaigowTile> getDebugTiles() {
		return debugTiles;
	}

	/**
	 * Adds 32 tiles: two single tiles, eleven named pairs, and four pairs whose names end in 1 or
	 * 2 but share one rank and value.
	 */
	private void createTiles() {
		tiles = new ArrayList<PaigowTile>();
		tiles.add(new PaigowTile("lak kang", new PaigowTileRanks(PaigowTileRanks.RANK_LAK_KANG, PaigowTileRanks.VALUE_LAK_KANG)));
		tiles.add(new PaigowTile("sa kang", new PaigowTileRanks(PaigowTileRanks.RANK_SA_KANG, PaigowTileRanks.VALUE_SA_KANG)));
		tiles.add(new PaigowTile("chan", new PaigowTileRanks(PaigowTileRanks.RANK_CHAN, PaigowTileRanks.VALUE_CHAN)));
		tiles.add(new PaigowTile("chan", new PaigowTileRanks(PaigowTileRanks.RANK_CHAN, PaigowTileRanks.VALUE_CHAN)));
		tiles.add(new PaigowTile("tee", new PaigowTileRanks(PaigowTileRanks.RANK_TEE, PaigowTileRanks.VALUE_TEE)));
		tiles.add(new PaigowTile("tee", new PaigowTileRanks(PaigowTileRanks.RANK_TEE, PaigowTileRanks.VALUE_TEE)));
		tiles.add(new PaigowTile("din", new PaigowTileRanks(PaigowTileRanks.RANK_DIN, PaigowTileRanks.VALUE_DIN)));
		tiles.add(new PaigowTile("din", new PaigowTileRanks(PaigowTileRanks.RANK_DIN, PaigowTileRanks.VALUE_DIN)));
		tiles.add(new PaigowTile("giya", new PaigowTileRanks(PaigowTileRanks.RANK_GIYA, PaigowTileRanks.VALUE_GIYA)));
		tiles.add(new PaigowTile("giya", new PaigowTileRanks(PaigowTileRanks.RANK_GIYA, PaigowTileRanks.VALUE_GIYA)));
		tiles.add(new PaigowTile("pan go", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_GO, PaigowTileRanks.VALUE_PAN_GO)));
		tiles.add(new PaigowTile("pan go", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_GO, PaigowTileRanks.VALUE_PAN_GO)));
		tiles.add(new PaigowTile("pan sa", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.VALUE_PAN_SA)));
		tiles.add(new PaigowTile("pan sa", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_SA, PaigowTileRanks.VALUE_PAN_SA)));
		tiles.add(new PaigowTile("pan di", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.VALUE_PAN_DI)));
		tiles.add(new PaigowTile("pan di", new PaigowTileRanks(PaigowTileRanks.RANK_PAN_DI, PaigowTileRanks.VALUE_PAN_DI)));
		tiles.add(new PaigowTile("su", new PaigowTileRanks(PaigowTileRanks.RANK_SU, PaigowTileRanks.VALUE_SU)));
		tiles.add(new PaigowTile("su", new PaigowTileRanks(PaigowTileRanks.RANK_SU, PaigowTileRanks.VALUE_SU)));
		tiles.add(new PaigowTile("ging pin", new PaigowTileRanks(PaigowTileRanks.RANK_GING_PIN, PaigowTileRanks.VALUE_GING_PIN)));
		tiles.add(new PaigowTile("ging pin", new PaigowTileRanks(PaigowTileRanks.RANK_GING_PIN, PaigowTileRanks.VALUE_GING_PIN)));
		tiles.add(new PaigowTile("yu lak", new PaigowTileRanks(PaigowTileRanks.RANK_YU_LAK, PaigowTileRanks.VALUE_YU_LAK)));
		tiles.add(new PaigowTile("yu lak", new PaigowTileRanks(PaigowTileRanks.RANK_YU_LAK, PaigowTileRanks.VALUE_YU_LAK)));
		tiles.add(new PaigowTile("yu go", new PaigowTileRanks(PaigowTileRanks.RANK_YU_GO, PaigowTileRanks.VALUE_YU_GO)));
		tiles.add(new PaigowTile("yu go", new PaigowTileRanks(PaigowTileRanks.RANK_YU_GO, PaigowTileRanks.VALUE_YU_GO)));
		tiles.add(new PaigowTile("kao 1", new PaigowTileRanks(PaigowTileRanks.RANK_KAO, PaigowTileRanks.VALUE_KAO)));
		tiles.add(new PaigowTile("kao 2", new PaigowTileRanks(PaigowTileRanks.RANK_KAO, PaigowTileRanks.VALUE_KAO)));
		tiles.add(new PaigowTile("pue 1", new PaigowTileRanks(PaigowTileRanks.RANK_PUE, PaigowTileRanks.VALUE_PUE)));
		tiles.add(new PaigowTile("pue 2", new PaigowTileRanks(PaigowTileRanks.RANK_PUE, PaigowTileRanks.VALUE_PUE)));
		tiles.add(new PaigowTile("chit 1", new PaigowTileRanks(PaigowTileRanks.RANK_CHIT, PaigowTileRanks.VALUE_CHIT)));
		tiles.add(new PaigowTile("chit 2", new PaigowTileRanks(PaigowTileRanks.RANK_CHIT, PaigowTileRanks.VALUE_CHIT)));
		tiles.add(new PaigowTile("go 1", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
		tiles.add(new PaigowTile("go 2", new PaigowTileRanks(PaigowTileRanks.RANK_GO, PaigowTileRanks.VALUE_GO)));
		
		// Left empty here; shuffleTiles replaces it with the shuffled tiles.
		sortedTiles = new ArrayList<PaigowTile>();
	}

	public PaigowTiles() {
		createTiles();
		shuffleTiles();
	}
	
	/**
	 * Shuffles by drawing without replacement: a random position is picked from the list of tile
	 * indices still unused, and that index is removed, so each of the 32 tiles appears once in
	 * each list.
	 */
	public void shuffleTiles() {
		ArrayList<Integer> orders = new ArrayList<Integer>();

		// The indices 0 to 31 are used as positions in tiles, so the master list must hold at
		// least 32 tiles or tiles.get throws.
		for (int x = 0; x <= LAST_TILE_INDEX; x++) {
			orders.add(x);
		}

		if (tiles.size() == 0) {
		    createTiles();
		}
		
		// New lists are made rather than cleared, so a list returned earlier by getSortedTiles or
		// getDebugTiles keeps its old contents.
		sortedTiles = new ArrayList<PaigowTile>();
		debugTiles = new ArrayList<PaigowTile>();
		int order;

        do {
            // Example: with 32 indices left this picks a position from 0 to 31, and after removal
            // the next pick comes from 0 to 30, so the loop ends after 32 passes.
            order = randomOrder.nextInt(orders.size());
            int item = orders.get(order).intValue();
            sortedTiles.add(PaigowTile.clone(tiles.get(item)));
            debugTiles.add(PaigowTile.clone(tiles.get(item)));
            orders.remove(order);

        }	while (orders.size() > 0);		
		
	}
	
	// Deals 4 tiles. If only 8 tiles remain, the tiles are reshuffled first.
	public PaigowHand dealTiles() {
	    // Starting from 32 tiles, hands are dealt at sizes 32, 28, 24, 20, 16 and 12; at 8 the
	    // queue is reshuffled back to 32, so at most six hands come from one shuffle.
	    if (sortedTiles.size() == 8) {
	        shuffleTiles();
	    }
		PaigowHand hand = new PaigowHand();

		hand.setTile1(PaigowTile.clone(sortedTiles.get(0)));
		hand.setTile2(PaigowTile.clone(sortedTiles.get(1)));
		hand.setTile3(PaigowTile.clone(sortedTiles.get(2)));		
		hand.setTile4(PaigowTile.clone(sortedTiles.get(3)));

		// Each removal at index 0 shifts the rest left, so four removals drop exactly the four
		// tiles copied into the hand.
		sortedTiles.remove(0);
		sortedTiles.remove(0);
		sortedTiles.remove(0);
		sortedTiles.remove(0);

		return hand;
	}

	@Override
	public String toString() {
		String s = "";

		// Lists only the tiles still waiting to be dealt, one name per line; an empty queue gives
		// an empty string.
		for (PaigowTile tile : sortedTiles) {
			s += tile.getTileName() + "\n";
		}

		return s;
	}

   // A version of toString just for debugging purposes. Creates a numbered list of the shuffled tiles.
    public String toDebugString() {
        String s = "";

        int count = 0;
        
        // Numbering starts at 1 and covers the full order from the last shuffle, dealt tiles
        // included.
        if (debugTiles != null) {
           for (PaigowTile tile : debugTiles) {
               count++;
               s += count + " - " + tile.getTileName() + "\n";
           }            
        }

        return s;
    }	
	

}
