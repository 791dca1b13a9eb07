/*
 * Options dialog with toggles for music and sound effects, two volume sliders, a profile button, a
 * rate-app link and a count of tiles left. onCreate takes the starting tile count from the
 * arguments, onCreateView builds the controls and may replace that count with a saved one, and
 * setTileCount keeps the field and label current afterwards. The sliders start from the
 * musicvolume and fxvolume preferences and report user changes to MainActivity, while the buttons
 * flip MainActivity's flags and redraw their icons from them.
 */
package com.garrilix.rpgpaigow;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class OptionsBarFragment extends DialogFragment
{
    TextView textViewTilesLeft;

    ImageButton imageButtonBackgroundMusic, imageButtonSoundFX, imageButtonPlayerProfile, imageButtonRateApp;
    SeekBar seekBarMusicVolume, seekBarFXVolume;

    float musicVolume, fxVolume;
    int tilesLeft;

    /**
     * Top of the volume scale; the log curve in SeekEvent divides by log(maxVolume).
     */
    int maxVolume = 100;

    static OptionsBarFragment newInstance (int tiles)
    {
        OptionsBarFragment obf = new OptionsBarFragment();

        Bundle args = new Bundle();
        args.putInt("tiles", tiles);
        obf.setArguments(args);

        return obf;
    }

    private void initializeComponents (View v)
    {
        imageButtonBackgroundMusic = (ImageButton) v.findViewById(R.id.imageButtonBackgroundMusic);
        imageButtonSoundFX = (ImageButton) v.findViewById(R.id.imageButtonSoundFX);
        imageButtonPlayerProfile = (ImageButton) v.findViewById(R.id.imageButtonPlayerProfile);
        imageButtonRateApp = (ImageButton) v.findViewById(R.id.imageButtonRateApp);

        imageButtonBackgroundMusic.setOnClickListener(new ImageButtonOnClickListener());
        imageButtonSoundFX.setOnClickListener(new ImageButtonOnClickListener());
        imageButtonPlayerProfile.setOnClickListener(new ImageButtonOnClickListener());
        imageButtonRateApp.setOnClickListener(new ImageButtonOnClickListener());

        textViewTilesLeft = (TextView) v.findViewById(R.id.textViewTilesLeft);

        // Both volumes default to 50 when not stored; they are kept as floats and truncated to int
        // for the sliders.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        musicVolume = sp.getFloat("musicvolume", 50.0f);
        fxVolume = sp.getFloat("fxvolume", 50.0f);

        seekBarFXVolume = (SeekBar) v.findViewById(R.id.seekBarFXVolume);
        seekBarMusicVolume = (SeekBar) v.findViewById(R.id.seekBarMusicVolume);

        Log.i("MUSIC VOLUME FROM PREFERENCES", "" + musicVolume);

        seekBarFXVolume.setProgress((int) fxVolume);
        seekBarMusicVolume.setProgress((int) musicVolume);

        SeekEvent seekEvent = new SeekEvent();

        // One listener serves both sliders and tells them apart by view id.
        seekBarFXVolume.setOnSeekBarChangeListener(seekEvent);
        seekBarMusicVolume.setOnSeekBarChangeListener(seekEvent);

        showButtonImages();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.options_bar_fragment, container, false);
        initializeComponents(v);

        // A saved count wins over the argument read in onCreate, so a recreated dialog shows the
        // latest value passed to setTileCount rather than the original one.
        if (savedInstanceState != null) {
            tilesLeft = savedInstanceState.getInt("tilesleft");
        }

        textViewTilesLeft.setText(tilesLeft + " tiles left");

        return v;
    }

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        // Saving tilesLeft is what lets a count set after creation survive recreation.
        outState.putInt("tilesleft", tilesLeft);
        super.onSaveInstanceState(outState);
    }

    /**
     * Icons are read from MainActivity's flags rather than a local copy, so calling this after
     * each toggle shows the new state.
     */
    private void showButtonImages ()
    {
        if (((MainActivity) getActivity()).enableSoundFX)
            imageButtonSoundFX.setImageResource(R.drawable.ic_soundfx_on);
        else
            imageButtonSoundFX.setImageResource(R.drawable.ic_soundfx_off);

        if (((MainActivity) getActivity()).enableBackgroundMusic)
            imageButtonBackgroundMusic.setImageResource(R.drawable.ic_background_music_on);
        else
            imageButtonBackgroundMusic.setImageResource(R.drawable.ic_background_music_off);
    }

    /**
     * Can be called before the view exists: the count is kept in tilesLeft and written to the
     * label by onCreateView.
     */
    public void setTileCount (int tiles)
    {
        tilesLeft = tiles;
        if (textViewTilesLeft != null)
            textViewTilesLeft.setText(tiles + " tiles left");
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tilesLeft = getArguments().getInt("tiles");
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog is shown without a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private class ImageButtonOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // The music toggle passes the slider's value along as the music volume.
                case R.id.imageButtonBackgroundMusic:
                    ((MainActivity) getActivity()).setBackgroundMusic(!((MainActivity) getActivity()).enableBackgroundMusic, seekBarMusicVolume.getProgress());
                    showButtonImages();
                    break;
                case R.id.imageButtonSoundFX:
                    ((MainActivity) getActivity()).setSoundFX(!((MainActivity) getActivity()).enableSoundFX);
                    showButtonImages();
                    break;
                case R.id.imageButtonPlayerProfile:
                    ((MainActivity) getActivity()).changePlayerName();
                    break;
                case R.id.imageButtonRateApp:
                    rateThisApp();
                    break;
            }
        }
    }

    public void rateThisApp ()
    {
        MainActivity act = (MainActivity) getActivity();
        // The market URI points at this app's own package name.
        Uri marketUri = Uri.parse("market://details?id=" + act.getApplicationContext().getPackageName());

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

        // When no installed app handles the market URI, resolveActivity returns null and the
        // button does nothing, so startActivity never gets an intent it cannot resolve.
        if (marketIntent.resolveActivity(act.getPackageManager()) != null) {
            startActivity(marketIntent);
        }
    }

    private class SeekEvent implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes made by the user are acted on; progress set from code is ignored.
            if (fromUser) {
                float log1 = 0;
                switch (seekBar.getId())
                {
                    case R.id.seekBarFXVolume:
                        log1 = (float) (Math.log(maxVolume - progress) / Math.log(maxVolume));
                        ((MainActivity) getActivity()).setFXVolume(progress);
                        break;
                    case R.id.seekBarMusicVolume:
                        // logarithmic volume curve for the background player
                        log1 = (float) (Math.log(maxVolume - progress) / Math.log(maxVolume));
                        // Example: progress 0 gives log(100)/log(100) = 1 and volume 0; progress
                        // 90 gives log(10)/log(100) = 0.5 and volume 0.5; progress 100 gives
                        // log(0), negative infinity, which this check clamps to 0 for full volume
                        // 1.
                        if (log1 < 0) {
                            log1 = 0;
                        }
                        ((MainActivity) getActivity()).getBackgroundPlayer().setVolume(1 - log1, 1 - log1);
                        ((MainActivity) getActivity()).setMusicVolume(progress);
                        break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
