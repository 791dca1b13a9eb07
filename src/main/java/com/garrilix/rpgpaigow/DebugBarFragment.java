/*
 * Fragment that shows two lines of debug text, a message and a tile listing, which callers set
 * through the two setters.
 */
package com.garrilix.rpgpaigow;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DebugBarFragment extends Fragment
{
    TextView textViewDebugText, textViewDebugTiles;

    public DebugBarFragment ()
    {

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.debug_bar_fragment, container, false);

        textViewDebugText = (TextView) v.findViewById(R.id.textViewDebugText);
        textViewDebugTiles = (TextView) v.findViewById(R.id.textViewDebugTiles);

        return v;
    }

    /**
     * The TextViews are only found in onCreateView, so both setters must be called after the view
     * has been created.
     */
    public void setDebugText (String debugText)
    {
        textViewDebugText.setText(debugText);
    }

    public void setDebugTiles (String tiles)
    {
        textViewDebugTiles.setText(tiles);
    }
}
