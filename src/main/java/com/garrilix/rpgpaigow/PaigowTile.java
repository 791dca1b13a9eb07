/*
 * Holds one tile's name and its rank-and-value object, and runs the on-screen flip animation for
 * that tile. Both clone forms build a new tile with a new PaigowTileRanks that copies rank and
 * value, so the copy shares only the name string with its source. flipTile stores the target
 * layout, image view and drawable id in fields. The inner listener reads those fields when the
 * first half of the animation ends, swaps the image and plays the second half.
 */
package com.garrilix.rpgpaigow;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PaigowTile {
    private String tileName;
    private PaigowTileRanks tileRank;
    // Animation
    private LinearLayout layout;
    private ImageView view;
    private int resourceId;

    public PaigowTile() {
        this.tileName = null;
        this.tileRank = null;
    }

    public PaigowTile(String tileName,PaigowTileRanks tileRank) {
        this.tileName = tileName;
        this.tileRank = tileRank;
    }
    public String getTileName() {
        return tileName;
    }
    public void setTileName(String tileName) {
        this.tileName = tileName;
    }
    public PaigowTileRanks getTileRank() {
        return tileRank;
    }
    public void setTileRank(PaigowTileRanks tileRank) {
        this.tileRank = tileRank;
    }
    /**
     * Throws NullPointerException when the source or its rank is null; the instance clone() below
     * makes the same copy of this tile.
     */
    public static PaigowTile clone(PaigowTile sourceTile) {
        PaigowTile newTile = new PaigowTile();
        newTile.setTileName(sourceTile.tileName);
        PaigowTileRanks tileRank = new PaigowTileRanks();
        tileRank.setRank(sourceTile.tileRank.getRank());
        tileRank.setValue(sourceTile.tileRank.getValue());
        newTile.setTileRank(tileRank);
        return newTile;
    }
    @Override
    public PaigowTile clone() {
        PaigowTile newTile = new PaigowTile();
        newTile.setTileName(this.tileName);
        PaigowTileRanks tileRank = new PaigowTileRanks();
        tileRank.setRank(this.tileRank.getRank());
        tileRank.setValue(this.tileRank.getValue());
        newTile.setTileRank(tileRank);
        return newTile;
    }
    public void flipTile(LinearLayout layout,ImageView view, int resource) {
        this.layout = layout;
        this.view = view;
        this.resourceId = resource;
        // First half: the width scales from 1 to 0.2 over 100 ms at a steady rate, pivoting on the
        // horizontal centre and the top edge.
        ScaleAnimation scale1 = new ScaleAnimation(1,0.2f,1,1,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.0f);
        scale1.setDuration(100);
        scale1.setAnimationListener(new OnTileFlipListener());
        LinearInterpolator linear = new LinearInterpolator();
        scale1.setInterpolator(linear);
        this.layout.startAnimation(scale1);
    }
    private class OnTileFlipListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The new image is set while the tile is at its narrowest; the width then grows from 0
            // back to full over another 100 ms around the same pivot.
            view.setBackgroundResource(resourceId);
            ScaleAnimation scale2 = new ScaleAnimation(0,1,1,1,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.0f);
            scale2.setDuration(100);
            LinearInterpolator linear = new LinearInterpolator();
            scale2.setInterpolator(linear);
            layout.startAnimation(scale2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }
}
