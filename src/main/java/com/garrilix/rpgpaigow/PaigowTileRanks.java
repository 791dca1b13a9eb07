/*
 * Pairs a tile's rank with its point value and defines constants for both. The ranks are distinct
 * powers of two from 1 to 65536. Adding two tiles' ranks therefore gives a number that identifies
 * the unordered pair, which PaigowHand relies on when it checks fixed combinations. Values are the
 * points that PaigowHand adds and reduces modulo 10.
 */
package com.garrilix.rpgpaigow;

public class PaigowTileRanks {
    // Values
    public final static int VALUE_SU = 1;
    public final static int VALUE_TEE = 2;
    public final static int VALUE_GIYA = 4;
    public final static int VALUE_SA_KANG = 3;
    public final static int VALUE_PAN_DI = 4;
    public final static int VALUE_GO = 5;
    public final static int VALUE_PAN_SA = 6;
    public final static int VALUE_LAK_KANG = 6;
    public final static int VALUE_YU_GO = 6;
    public final static int VALUE_YU_LAK = 7;
    public final static int VALUE_CHIT = 7;
    public final static int VALUE_PUE = 8;
    public final static int VALUE_DIN = 8;
    public final static int VALUE_KAO = 9;
    public final static int VALUE_PAN_GO = 10;
    public final static int VALUE_GING_PIN = 10;
    public final static int VALUE_CHAN = 2;
    // Ranks
    public final static int RANK_SU = 512;
    public final static int RANK_TEE = 32768;
    public final static int RANK_GIYA = 8192;
    public final static int RANK_SA_KANG = 1;
    public final static int RANK_PAN_DI = 1024;
    public final static int RANK_GO = 4;
    public final static int RANK_PAN_SA = 2048;
    public final static int RANK_LAK_KANG =2;
    public final static int RANK_YU_GO = 64;
    public final static int RANK_YU_LAK = 128;
    public final static int RANK_CHIT = 8;
    public final static int RANK_PUE = 16;
    public final static int RANK_DIN = 16384;
    public final static int RANK_KAO = 32 ;
    public final static int RANK_PAN_GO = 4096;
    public final static int RANK_GING_PIN = 256;
    public final static int RANK_CHAN = 65536;

    private int rank;
    private int value;

    public int getRank() {
        return this.rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Leaves rank and value at 0 until the setters run, as PaigowTile's clone methods do.
     */
    public PaigowTileRanks() {}
    public PaigowTileRanks(int rank,int value) {
        this.rank = rank;
        this.value = value;
    }
}
