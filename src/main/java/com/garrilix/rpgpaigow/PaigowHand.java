/*
 * Models one four-tile hand and scores it against another hand under the pai gow rules coded here.
 * The current tiles tile1 to tile4 form two pairs, (tile1, tile2) and (tile3, tile4). The
 * switchTiles overloads rearrange these slots using slot numbers, either passed directly or read
 * from the Integer tags of LinearLayout views. origTile1 to origTile4 keep the tiles as first set,
 * so the layout overload can rebuild the hand from them. getWinner ranks two pairs by comparing
 * summed ranks from PaigowTileRanks against fixed combinations and then by points.
 * checkIfPlayerWon uses getWinner first to order each hand's pairs, then to compare high pair with
 * high pair and low pair with low pair.
 */
package com.garrilix.rpgpaigow;

import android.widget.LinearLayout;

public class PaigowHand {
    /**
     * Slot numbers 1 to 4, matched against view tags and int arguments in switchTiles; any other
     * number matches no case and changes nothing.
     */
    public final static int TILE_1 = 1;
    public final static int TILE_2 = 2;
    public final static int TILE_3 = 3;
    public final static int TILE_4 = 4;
    private PaigowTile tile1;
    private PaigowTile tile2;
    private PaigowTile tile3;
    private PaigowTile tile4;
    /**
     * Snapshot of the tiles as first given; switchTiles(LinearLayout) copies from these, while the
     * other overloads change only tile1 to tile4.
     */
    private PaigowTile origTile1;
    private PaigowTile origTile2;
    private PaigowTile origTile3;
    private PaigowTile origTile4;

    public PaigowTile getTile1() {
        return this.tile1;
    }

    public PaigowTile getTile2() {
        return this.tile2;
    }

    public PaigowTile getTile3() {
        return this.tile3;
    }

    public PaigowTile getTile4() {
        return this.tile4;
    }

    /**
     * Stores the same object as both the current and the original tile, whereas the four-argument
     * constructor keeps separate copies as originals.
     */
    public void setTile1(PaigowTile tile1) {
        this.tile1 = tile1;
        this.origTile1 = tile1;
    }

    public void setTile2(PaigowTile tile2) {
        this.tile2 = tile2;
        this.origTile2 = tile2;
    }

    public void setTile3(PaigowTile tile3) {
        this.tile3 = tile3;
        this.origTile3 = tile3;
    }

    public void setTile4(PaigowTile tile4) {
        this.tile4 = tile4;
        this.origTile4 = tile4;
    }
    // Returns 1 if player one wins on a Kong or Kyo Ong, 2 if player two does, 0 if neither has one
    private int getKongKyoOngWinner(PaigowTile p1Tile1,PaigowTile p1Tile2,PaigowTile p2Tile1,PaigowTile p2Tile2) {
        // Every rank is a distinct power of two, so each sum names one unordered pair of ranks;
        // for example Chan plus Kao is 65536 + 32 = 65568 whichever tile comes first.
        int p1Total = p1Tile1.getTileRank().getRank() + p1Tile2.getTileRank().getRank();
        int p2Total = p2Tile1.getTileRank().getRank() + p2Tile2.getTileRank().getRank();
        // Player two is tested first at each level, so when both hands hold the same combination
        // player two wins; the order is Chan plus Kao, then Tee plus Kao, then Chan with Din or
        // Pue, then Tee with Din or Pue.
        if (p2Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_KAO)
            return 2;
        // Tee plus Kao for player two loses only to Chan plus Kao for player one.
        if (p2Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_KAO) {
            if (p1Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_KAO)
                return 1;
            return 2;
        }
        if (p1Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_KAO ||
                p1Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_KAO)
            return 1;
        if (p2Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_DIN ||
                p2Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_PUE)
            return 2;
        if (p1Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_DIN ||
                p1Total == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_PUE)
            return 1;
        if (p2Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_DIN ||
                p2Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_PUE)
            return 2;
        if (p1Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_DIN ||
                p1Total == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_PUE)
            return 1;
        // A result of 0 lets getWinner fall through to comparing points.
        return 0;
    }
    /**
     * Returns 1 when the pair (p1Tile1, p1Tile2) wins and 2 otherwise; it never returns 0, and a
     * full tie goes to the second pair. Checks run from strongest to weakest: both pairs Bat Sat,
     * Sa Kang plus Lak Kang, matching pairs, Kong and Kyo Ong, then points.
     */
    public int getWinner(PaigowTile p1Tile1,PaigowTile p1Tile2,PaigowTile p2Tile1,PaigowTile p2Tile2) {
        // When both pairs are Bat Sat the second pair wins outright, before any other rule is
        // checked.
        if(isBatSat(p1Tile1,p1Tile2) &&
                isBatSat(p2Tile1,p2Tile2))
            return 2;
        int p1Total = p1Tile1.getTileRank().getRank() + p1Tile2.getTileRank().getRank();
        int p2Total = p2Tile1.getTileRank().getRank() + p2Tile2.getTileRank().getRank();
        // Sa Kang plus Lak Kang sums to 1 + 2 = 3; it is tested for player one first and beats
        // pairs, Kongs and points.
        if(p1Total == PaigowTileRanks.RANK_SA_KANG + PaigowTileRanks.RANK_LAK_KANG)
            return 1;
        if(p2Total == PaigowTileRanks.RANK_SA_KANG + PaigowTileRanks.RANK_LAK_KANG)
            return 2;
        // Two tiles of equal rank form a pair; a pair's total is twice its rank, so the
        // higher-ranked pair has the larger total, and equal totals fall to player two.
        if(p1Tile1.getTileRank().getRank() == p1Tile2.getTileRank().getRank()) {
            if(p2Tile1.getTileRank().getRank() == p2Tile2.getTileRank().getRank()) {
                if(p1Total > p2Total)
                    return 1;
                return 2;
            }
            // Only player one holds a pair here, and it beats any non-pair that reached this
            // point.
            return 1;
        }
        if(p2Tile1.getTileRank().getRank() == p2Tile2.getTileRank().getRank()) {
            return 2;
        }
        int kyoOng = getKongKyoOngWinner(p1Tile1, p1Tile2, p2Tile1, p2Tile2);
        if(kyoOng != 0)
            return kyoOng;
        // Points are the tile values summed modulo 10; for example Go 5 plus Chit 7 gives 12,
        // which scores 2.
        int p1ValueTotal = (p1Tile1.getTileRank().getValue() + p1Tile2.getTileRank().getValue());
        if(p1ValueTotal >= 10)
            p1ValueTotal = p1ValueTotal % 10;
        int p2ValueTotal = p2Tile1.getTileRank().getValue() + p2Tile2.getTileRank().getValue();
        if(p2ValueTotal >= 10)
            p2ValueTotal = p2ValueTotal % 10;
        // Equal points are broken by each side's higher single rank; if those are also equal,
        // player two wins.
        if(p1ValueTotal == p2ValueTotal) {
            int p1HighTile;
            if(p1Tile1.getTileRank().getRank() > p1Tile2.getTileRank().getRank())
                p1HighTile = p1Tile1.getTileRank().getRank();
            else
                p1HighTile = p1Tile2.getTileRank().getRank();
            int p2HighTile;
            if(p2Tile1.getTileRank().getRank() > p2Tile2.getTileRank().getRank())
                p2HighTile = p2Tile1.getTileRank().getRank();
            else
                p2HighTile = p2Tile2.getTileRank().getRank();
            if(p1HighTile > p2HighTile)
                return 1;
            return 2;
        }
        if(p1ValueTotal > p2ValueTotal)
            return 1;
        return 2;
    }
    /**
     * Leaves every slot null; all four must be set through setTile1 to setTile4 before any method
     * that reads tiles, or it throws NullPointerException.
     */
    public PaigowHand() {
        this.tile1 = null;
        this.tile2 = null;
        this.tile3 = null;
        this.tile4 = null;
        this.origTile1 = null;
        this.origTile2 = null;
        this.origTile3 = null;
        this.origTile4 = null;
    }
    public PaigowHand(PaigowTile tile1,PaigowTile tile2,PaigowTile tile3,PaigowTile tile4) {
        this.tile1 = tile1;
        this.tile2 = tile2;
        this.tile3 = tile3;
        this.tile4 = tile4;
        // The originals are deep copies, so later changes to the passed tiles' names or ranks do
        // not reach them; the current slots hold the passed objects themselves.
        this.origTile1 = PaigowTile.clone(tile1);
        this.origTile2 = PaigowTile.clone(tile2);
        this.origTile3 = PaigowTile.clone(tile3);
        this.origTile4 = PaigowTile.clone(tile4);
    }
    /**
     * Swaps the current tiles in the slots named by the two views' Integer tags and leaves the
     * originals untouched. Equal tags, or a tag outside 1 to 4, leave the hand as it is; a null or
     * non-Integer tag throws on the cast or unboxing.
     */
    public void switchTiles(LinearLayout linearLayoutParent,LinearLayout linearLayoutDropzone) {
        PaigowTile temp;
        switch ((Integer) linearLayoutParent.getTag()) {
            case TILE_1:
                switch ((Integer) linearLayoutDropzone.getTag()) {
                    case TILE_2:
                        // The first tile is copied into temp before its slot is overwritten, so
                        // both tiles survive the swap.
                        temp = this.tile1.clone();
                        this.tile1 = this.tile2.clone();
                        this.tile2 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile1.clone();
                        this.tile1 = this.tile3.clone();
                        this.tile3 = temp;
                        break;
                    case TILE_4:
                        temp = this.tile1.clone();
                        this.tile1 = this.tile4.clone();
                        this.tile4 = temp;
                        break;
                }
                break;
            case TILE_2:
                switch ((Integer) linearLayoutDropzone.getTag()) {
                    case TILE_1:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile3.clone();
                        this.tile3 = temp.clone();
                        break;
                    case TILE_4:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile4.clone();
                        this.tile4 = temp.clone();
                        break;
                }
                break;
            case TILE_3:
                switch ((Integer) linearLayoutDropzone.getTag()) {
                    case TILE_1:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_2:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile2.clone();
                        this.tile2 = temp;
                        break;
                    case TILE_4:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile4.clone();
                        this.tile4 = temp;
                        break;
                }
                break;
            case TILE_4:
                switch ((Integer) linearLayoutDropzone.getTag()) {
                    case TILE_1:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_2:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile2;
                        this.tile2 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile3.clone();
                        this.tile3 = temp;
                        break;
                }
                break;
        }
    }
    /**
     * Rebuilds tile1 to tile4 from the originals in the order of handLayout's first four child
     * views; each child's tag names the original placed in that slot. For example, tags 3, 1, 2, 4
     * give copies of origTile3, origTile1, origTile2 and origTile4. This needs four LinearLayout
     * children and all originals set; a slot whose tag is outside 1 to 4 keeps its previous tile.
     */
    public void switchTiles(LinearLayout handLayout) {
        LinearLayout tempLayout;
        tempLayout = (LinearLayout)handLayout.getChildAt(0);
        switch((Integer) tempLayout.getTag()) {
            case TILE_1:
                this.tile1 = this.origTile1.clone();
            break;
            case TILE_2:
                this.tile1 = this.origTile2.clone();
                break;
            case TILE_3:
                this.tile1 = this.origTile3.clone();
                break;
            case TILE_4:
                this.tile1 = this.origTile4.clone();
                break;
        }
        tempLayout = (LinearLayout)handLayout.getChildAt(1);
        switch((Integer) tempLayout.getTag()) {
            case TILE_1:
                this.tile2 = this.origTile1.clone();
                break;
            case TILE_2:
                this.tile2 = this.origTile2.clone();
                break;
            case TILE_3:
                this.tile2 = this.origTile3.clone();
                break;
            case TILE_4:
                this.tile2 = this.origTile4.clone();
                break;
        }
        tempLayout = (LinearLayout)handLayout.getChildAt(2);
        switch((Integer) tempLayout.getTag()) {
            case TILE_1:
                this.tile3 = this.origTile1.clone();
                break;
            case TILE_2:
                this.tile3 = this.origTile2.clone();
                break;
            case TILE_3:
                this.tile3 = this.origTile3.clone();
                break;
            case TILE_4:
                this.tile3 = this.origTile4.clone();
                break;
        }
        tempLayout = (LinearLayout)handLayout.getChildAt(3);
        switch((Integer) tempLayout.getTag()) {
            case TILE_1:
                this.tile4 = this.origTile1.clone();
                break;
            case TILE_2:
                this.tile4 = this.origTile2.clone();
                break;
            case TILE_3:
                this.tile4 = this.origTile3.clone();
                break;
            case TILE_4:
                this.tile4 = this.origTile4.clone();
                break;
        }
    }
    /**
     * Swaps the current tiles in slots source and dest; a swap is symmetric, so the result is the
     * same either way round. Equal slots, or numbers outside 1 to 4, change nothing.
     */
    public void switchTiles(int source,int dest) {
        PaigowTile temp;
        switch (dest) {
            case TILE_1:
                switch (source) {
                    case TILE_2:
                        temp = this.tile1.clone();
                        this.tile1 = this.tile2.clone();
                        this.tile2 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile1.clone();
                        this.tile1 = this.tile3.clone();
                        this.tile3 = temp;
                        break;
                    case TILE_4:
                        temp = this.tile1.clone();
                        this.tile1 = this.tile4.clone();
                        this.tile4 = temp;
                        break;
                }
                break;
            case TILE_2:
                switch (source) {
                    case TILE_1:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile3.clone();
                        this.tile3 = temp;
                        break;
                    case TILE_4:
                        temp = this.tile2.clone();
                        this.tile2 = this.tile4.clone();
                        this.tile4 = temp;
                        break;
                }
                break;
            case TILE_3:
                switch (source) {
                    case TILE_1:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_2:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile2.clone();
                        this.tile2 = temp;
                        break;
                    case TILE_4:
                        temp = this.tile3.clone();
                        this.tile3 = this.tile4.clone();
                        this.tile4 = temp;
                        break;
                }
                break;
            case TILE_4:
                switch (source) {
                    case TILE_1:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile1.clone();
                        this.tile1 = temp;
                        break;
                    case TILE_2:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile2.clone();
                        this.tile2 = temp;
                        break;
                    case TILE_3:
                        temp = this.tile4.clone();
                        this.tile4 = this.tile3.clone();
                        this.tile3 = temp;
                        break;
                }
                break;
        }
    }
    /**
     * Each hand's high pair is chosen by getWinner over (tile1, tile2) against (tile3, tile4),
     * without modifying either hand. Returns 1 if the player wins both comparisons, 2 if the bank
     * wins both, and 0 on a split. Since getWinner gives ties to its second pair, tied comparisons
     * here go to the bank.
     */
    public int checkIfPlayerWon(PaigowHand bankHand) {
        int p1HighHand = this.getWinner(this.tile1,this.tile2,this.tile3,this.tile4);
        PaigowTile tempPlayerTile1,tempPlayerTile2,tempPlayerTile3,tempPlayerTile4;
        if(p1HighHand == 1) {
            tempPlayerTile1 = this.tile1;
            tempPlayerTile2 = this.tile2;
            tempPlayerTile3 = this.tile3;
            tempPlayerTile4 = this.tile4;
        } else {
            // When tile3 and tile4 win or tie, they become the high pair.
            tempPlayerTile1 = this.tile3;
            tempPlayerTile2 = this.tile4;
            tempPlayerTile3 = this.tile1;
            tempPlayerTile4 = this.tile2;
        }
        int bankHighHand = getWinner(bankHand.tile1,bankHand.tile2,bankHand.tile3,bankHand.tile4);
        PaigowTile tempBankTile1,tempBankTile2,tempBankTile3,tempBankTile4;
        if(bankHighHand == 1) {
            tempBankTile1 = bankHand.tile1;
            tempBankTile2 = bankHand.tile2;
            tempBankTile3 = bankHand.tile3;
            tempBankTile4 = bankHand.tile4;
        } else {
            tempBankTile1 = bankHand.tile3;
            tempBankTile2 = bankHand.tile4;
            tempBankTile3 = bankHand.tile1;
            tempBankTile4 = bankHand.tile2;
        }
        int resultHand1 = this.getWinner(tempPlayerTile1,tempPlayerTile2,tempBankTile1,tempBankTile2);
        int resultHand2 = this.getWinner(tempPlayerTile3,tempPlayerTile4,tempBankTile3,tempBankTile4);
        if(resultHand1 == 1 && resultHand2 == 1) {
            return 1;
        }
        if(resultHand1 == 2 && resultHand2 == 2) {
            return 2;
        }
        return 0;
    }
    /**
     * True if any current tile, in any slot, has exactly this rank; all four tiles must be set.
     */
    public boolean containsRank(int rank) {
        return (getTile1().getTileRank().getRank() == rank ||
                getTile2().getTileRank().getRank() == rank ||
                getTile3().getTileRank().getRank() == rank ||
                getTile4().getTileRank().getRank() == rank);
    }
    /* Statics */
    private static boolean isTuy(PaigowTile tile1,PaigowTile tile2) {
        // Equal ranks mean the two tiles form a pair.
        if(tile1.getTileRank().getRank() == tile2.getTileRank().getRank()) {
            return true;
        }
        return false;
    }
    /**
     * Takes the summed rank of two tiles, not a single rank; true for Chan plus Kao or Tee plus
     * Kao.
     */
    public static boolean isKyoOng(int rank) {
        if(rank == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_KAO ||
                rank == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_KAO)
            return true;
        return false;
    }
    /**
     * Like isKyoOng, expects a two-tile rank sum; true for Chan or Tee combined with Pue or Din.
     */
    public static boolean isKong(int rank) {
        if(rank == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_PUE ||
                rank == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_PUE ||
                rank == PaigowTileRanks.RANK_CHAN + PaigowTileRanks.RANK_DIN ||
                rank == PaigowTileRanks.RANK_TEE + PaigowTileRanks.RANK_DIN )
            return true;
        return false;
    }
    /**
     * True when the two tiles are neither a pair nor a Kong and their values sum to a multiple of
     * 10.
     */
    public static boolean isBatSat(PaigowTile tile1,PaigowTile tile2) {
        if(isTuy(tile1,tile2))
            return false;
        // Ignore the Kongs
        if(isKong(tile1.getTileRank().getRank() + tile2.getTileRank().getRank()))
            return false;
        int tilesTotal = tile1.getTileRank().getValue() + tile2.getTileRank().getValue();
        // For example, Su 1 plus Kao 9 gives 10, and 10 % 10 is 0, so the pair counts.
        if(tilesTotal%10 == 0)
            return true;
        return false;
    }
    /**
     * Lists the four current tile names one per line, with no trailing newline; every slot must be
     * set.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(this.tile1.getTileName());
        result.append("\n");
        result.append(this.tile2.getTileName());
        result.append("\n");
        result.append(this.tile3.getTileName());
        result.append("\n");
        result.append(this.tile4.getTileName());
        return result.toString();
    }
}
