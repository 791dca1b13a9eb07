/*
 * Runs a single-player Pai Gow tile table on one screen. The player bets chips and gets four
 * face-up tiles that can be reordered by drag and drop, while the bank's four tiles are dealt face
 * down, then arranged by PaigowHouseway and turned over when the deal button is pressed again. The
 * deal button's tag ("Deal" or "Check Winner"), together with the dealt and revealed flags,
 * decides what the next press does; the same flags also gate dragging and bet changes. Chips, name
 * and visit data go through PlayerInfo, and sound settings through the default SharedPreferences.
 * The hands and the remaining tile list are written to the saved-instance Bundle and rebuilt from
 * it when the activity is recreated.
 */
package com.garrilix.rpgpaigow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

public class MainActivity extends Activity {

	/**
	 * Tiles still available to deal; the size of its sorted list is the count handed to the
	 * options bar, and the whole list is saved and restored in order.
	 */
	PaigowTiles paigowTiles;
	/**
	 * Stays null until the first deal, in which case onSaveInstanceState writes null bundles and
	 * restoreState leaves it null.
	 */
	PaigowHand paigowHand;
	PaigowHand bankHand;
	PlayerInfo playerInfo;
	SoundFX soundFX;

	/**
	 * Starting stake. At deal time it must not exceed the current chips, and it is added or
	 * subtracted whole when a hand is won or lost.
	 */
	int betAmount = 100;
	/**
	 * True from a deal until the winner check. While set, tiles can be dragged, the bet can't be
	 * changed, and the back button first asks to settle the hand.
	 */
	boolean dealt = false;
	/**
	 * Set once the bank hand has been turned face up; restoreState uses it to flip the bank tiles
	 * face up again after recreation.
	 */
	boolean revealed = false;
	/**
	 * Holds the 0 to 1 level after the log curve in loadPreferences or setMusicVolume, not the raw
	 * slider value that is stored in preferences.
	 */
	float musicVolume;
	/**
	 * Same curved 0 to 1 form as musicVolume, passed to every SoundFX play call.
	 */
	float fxVolume;
	private final OptionsBarFragment optionsBarFragment = new OptionsBarFragment();
	boolean enableBackgroundMusic = true;
	boolean enableSoundFX = true;
	boolean appRated = false;
	int gameCounter;
	boolean exitRequested = false;

	/**
	 * Tag used to find and replace an earlier result dialog, so that only one is on screen at a
	 * time.
	 */
	private static final String PAIGOW_HAND_RESULT_TAG = "PAIGOW_HAND_RESULT";

	TextView textViewPlayerName;
	TextView textViewCurrentChips;
	TextView textViewBetAmount;

	Button buttonDeal;
	ImageButton imageButtonSettings;

	LinearLayout linearLayoutPlayerHand;
	LinearLayout linearLayoutTile1;
	LinearLayout linearLayoutTile2;
	LinearLayout linearLayoutTile3;
	LinearLayout linearLayoutTile4;
	ImageView imageViewTile1;
	ImageView imageViewTile2;
	ImageView imageViewTile3;
	ImageView imageViewTile4;

	ImageView imageViewWinnerBank;
	ImageView imageViewWinnerPlayer;

	LinearLayout linearLayoutBankTile1;
	LinearLayout linearLayoutBankTile2;
	LinearLayout linearLayoutBankTile3;
	LinearLayout linearLayoutBankTile4;
	ImageView imageViewBankTile1;
	ImageView imageViewBankTile2;
	ImageView imageViewBankTile3;
	ImageView imageViewBankTile4;

	MediaPlayer mpBackground;

	@Override
	protected void onResume() {

		super.onResume();

		// Music resumes only when enabled, while onPause pauses it unconditionally, so music
		// switched off stays paused through later resumes; musicVolume was already set by
		// loadPreferences during onCreate.
		if (enableBackgroundMusic) {
			mpBackground.setVolume(musicVolume, musicVolume);
			mpBackground.start();
		}

	}

	@Override
	protected void onPause() {

		super.onPause();
		mpBackground.pause();

	}

	@Override
	protected void onDestroy() {

		// After release the player can't be used again; a new activity instance creates its own in
		// initializeComponent.
		super.onDestroy();
		mpBackground.stop();
		mpBackground.release();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Everything written here is read back by restoreState under the same keys, so a key
		// renamed on one side must be renamed on the other.
		outState.putString("playername", playerInfo.getPlayerName());
		outState.putInt("currentchips", playerInfo.getCurrentChips());
		outState.putString("lastvisit", playerInfo.getLastVisit());
		outState.putBoolean("dealt", dealt);
		outState.putInt("betamount", betAmount);
		outState.putBoolean("revealed", revealed);
		outState.putBoolean("enablemusic", enableBackgroundMusic);
		outState.putBoolean("enablefx", enableSoundFX);
		outState.putString("buttontext", buttonDeal.getText().toString());

		// Save player hand if available
		if (paigowHand == null) {
			// restoreState checks only ptile1, and btile1 for the bank, to decide whether a hand
			// exists at all.
			outState.putBundle("ptile1", null);
			outState.putBundle("ptile2", null);
			outState.putBundle("ptile3", null);
			outState.putBundle("ptile4", null);
		} else {

			Bundle tile1 = new Bundle();
			tile1.putString("tilename", paigowHand.getTile1().getTileName());
			tile1.putInt("tilerank", paigowHand.getTile1().getTileRank().getRank());
			tile1.putInt("tilevalue", paigowHand.getTile1().getTileRank().getValue());

			Bundle tile2 = new Bundle();
			// A null tile name is saved as an empty string.
			tile2.putString("tilename", (paigowHand.getTile2().getTileName() == null ? "" : paigowHand.getTile2()
					.getTileName()));
			tile2.putInt("tilerank", paigowHand.getTile2().getTileRank().getRank());
			tile2.putInt("tilevalue", paigowHand.getTile2().getTileRank().getValue());

			Bundle tile3 = new Bundle();
			tile3.putString("tilename", (paigowHand.getTile3().getTileName() == null ? "" : paigowHand.getTile3()
					.getTileName()));
			tile3.putInt("tilerank", paigowHand.getTile3().getTileRank().getRank());
			tile3.putInt("tilevalue", paigowHand.getTile3().getTileRank().getValue());

			Bundle tile4 = new Bundle();
			tile4.putString("tilename", (paigowHand.getTile4().getTileName() == null ? "" : paigowHand.getTile4()
					.getTileName()));
			tile4.putInt("tilerank", paigowHand.getTile4().getTileRank().getRank());
			tile4.putInt("tilevalue", paigowHand.getTile4().getTileRank().getValue());

			outState.putBundle("ptile1", tile1);
			outState.putBundle("ptile2", tile2);
			outState.putBundle("ptile3", tile3);
			outState.putBundle("ptile4", tile4);

		}

		// Save bank hand if available
		if (bankHand == null) {
			outState.putBundle("btile1", null);
			outState.putBundle("btile2", null);
			outState.putBundle("btile3", null);
			outState.putBundle("btile4", null);
		} else {

			Bundle tile1 = new Bundle();
			tile1.putString("tilename", (bankHand.getTile1().getTileName() == null ? "" : bankHand.getTile1()
					.getTileName()));
			tile1.putInt("tilerank", bankHand.getTile1().getTileRank().getRank());
			tile1.putInt("tilevalue", bankHand.getTile1().getTileRank().getValue());

			Bundle tile2 = new Bundle();
			tile2.putString("tilename", (bankHand.getTile2().getTileName() == null ? "" : bankHand.getTile2()
					.getTileName()));
			tile2.putInt("tilerank", bankHand.getTile2().getTileRank().getRank());
			tile2.putInt("tilevalue", bankHand.getTile2().getTileRank().getValue());

			Bundle tile3 = new Bundle();
			tile3.putString("tilename", (bankHand.getTile3().getTileName() == null ? "" : bankHand.getTile3()
					.getTileName()));
			tile3.putInt("tilerank", bankHand.getTile3().getTileRank().getRank());
			tile3.putInt("tilevalue", bankHand.getTile3().getTileRank().getValue());

			Bundle tile4 = new Bundle();
			tile4.putString("tilename", (bankHand.getTile4().getTileName() == null ? "" : bankHand.getTile4()
					.getTileName()));
			tile4.putInt("tilerank", bankHand.getTile4().getTileRank().getRank());
			tile4.putInt("tilevalue", bankHand.getTile4().getTileRank().getValue());

			outState.putBundle("btile1", tile1);
			outState.putBundle("btile2", tile2);
			outState.putBundle("btile3", tile3);
			outState.putBundle("btile4", tile4);

		}

		// Save tile list if available
		if (paigowTiles != null) {

			Bundle sortedTiles = new Bundle();

			// Each remaining tile is stored as its own Bundle under tile0, tile1 and so on in list
			// order. Deck entries use the keys rank and value, while the hand entries above use
			// tilerank and tilevalue.
			for (int tileCounter = 0; tileCounter <= paigowTiles.getSortedTiles().size() - 1; tileCounter++) {

				Bundle tileInfo = new Bundle();
				PaigowTile tile = paigowTiles.getSortedTiles().get(tileCounter);
				tileInfo.putString("tilename", tile.getTileName());
				tileInfo.putInt("rank", tile.getTileRank().getRank());
				tileInfo.putInt("value", tile.getTileRank().getValue());

				// restoreState walks the same indices up to the outer bundle's key count, so the
				// list comes back in the same order it was saved.
				sortedTiles.putBundle("tile" + String.valueOf(tileCounter), tileInfo);

			}

			outState.putBundle("sortedtiles", sortedTiles);

		} else
			outState.putBundle("sortedtiles", null);

		// The deal button's text is saved above because restoreState writes it back. Its tag is
		// not saved: restoreState sets it again from dealt.
		super.onSaveInstanceState(outState);

	}

	private void restoreState(Bundle savedInstanceState) {

		// Must run after initializeComponent, because it writes into buttonDeal and the tile image
		// views. Each tile is rebuilt as a new PaigowTile from its saved name, rank and value.
		playerInfo = new PlayerInfo();
		playerInfo.setPlayerName(savedInstanceState.getString("playername"));
		playerInfo.setCurrentChips(savedInstanceState.getInt("currentchips"));
		playerInfo.setLastVisit(savedInstanceState.getString("lastvisit"));
		dealt = savedInstanceState.getBoolean("dealt");
		betAmount = savedInstanceState.getInt("betamount");
		revealed = savedInstanceState.getBoolean("revealed");
		enableBackgroundMusic = savedInstanceState.getBoolean("enablemusic");
		enableSoundFX = savedInstanceState.getBoolean("enablefx");
		buttonDeal.setText(savedInstanceState.getString("buttontext"));
		// The tag is derived from dealt: with a hand in play it becomes "Check Winner", so the
		// next press settles the hand instead of dealing again.
		buttonDeal.setTag(dealt ? "Check Winner" : "Deal");

		// Restore player hand if available
		if (savedInstanceState.getBundle("ptile1") == null) {
			paigowHand = null;
		} else {

			Bundle tile;
			String tilename;
			int rank;
			int value;

			tile = savedInstanceState.getBundle("ptile1");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			PaigowTile tile1 = new PaigowTile(tilename, new PaigowTileRanks(rank, value));

			tile = savedInstanceState.getBundle("ptile2");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			PaigowTile tile2 = new PaigowTile(tilename, new PaigowTileRanks(rank, value));

			tile = savedInstanceState.getBundle("ptile3");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			PaigowTile tile3 = new PaigowTile(tilename, new PaigowTileRanks(rank, value));

			tile = savedInstanceState.getBundle("ptile4");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			PaigowTile tile4 = new PaigowTile(tilename, new PaigowTileRanks(rank, value));

			// The player hand uses the four-tile constructor; the bank hand below is filled
			// through setters on an empty hand.
			paigowHand = new PaigowHand(tile1, tile2, tile3, tile4);

		}

		// Restore bank hand if available
		if (savedInstanceState.getBundle("btile1") == null) {
			bankHand = null;
		} else {

			bankHand = new PaigowHand();

			Bundle tile;
			String tilename;
			int rank;
			int value;

			tile = savedInstanceState.getBundle("btile1");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			bankHand.setTile1(new PaigowTile(tilename, new PaigowTileRanks(rank, value)));

			tile = savedInstanceState.getBundle("btile2");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			bankHand.setTile2(new PaigowTile(tilename, new PaigowTileRanks(rank, value)));

			tile = savedInstanceState.getBundle("btile3");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			bankHand.setTile3(new PaigowTile(tilename, new PaigowTileRanks(rank, value)));

			tile = savedInstanceState.getBundle("btile4");
			tilename = tile.getString("tilename");
			rank = tile.getInt("tilerank");
			value = tile.getInt("tilevalue");
			bankHand.setTile4(new PaigowTile(tilename, new PaigowTileRanks(rank, value)));

		}

		// Restore tile list if available
		if (savedInstanceState.getBundle("sortedtiles") == null) {
			paigowTiles = null;
		} else {

			paigowTiles = new PaigowTiles();

			Bundle tile;
			String tilename;
			int rank;
			int value;

			Bundle sortedTiles = savedInstanceState.getBundle("sortedtiles");

			// Rebuilds the remaining tiles in saved order, in place of the new PaigowTiles' own
			// shuffle.
			paigowTiles.getSortedTiles().clear();
			for (int tileCounter = 0; tileCounter <= sortedTiles.size() - 1; tileCounter++) {
				tile = sortedTiles.getBundle("tile" + String.valueOf(tileCounter));
				tilename = tile.getString("tilename");
				rank = tile.getInt("rank");
				value = tile.getInt("value");
				paigowTiles.getSortedTiles().add(new PaigowTile(tilename, new PaigowTileRanks(rank, value)));
			}

		}

		// The options bar's tile count follows the size of the restored list.
		optionsBarFragment.setTileCount(paigowTiles.getSortedTiles().size());

		// Draw the tiles if needed
		int resource;
		// Player faces are set directly on the fixed image views, with no flip animation, whenever
		// a hand is in play or finished. A name with spaces such as "a b" maps to the drawable
		// ic_a_b.
		if (dealt || revealed) {

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile1().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			imageViewTile1.setBackgroundResource(resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile2().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			imageViewTile2.setBackgroundResource(resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile3().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			imageViewTile3.setBackgroundResource(resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile4().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			imageViewTile4.setBackgroundResource(resource);

		}

		// Bank tiles are turned face up again only when the hand had already been checked; while
		// the hand is only dealt, they are not redrawn here.
		if (revealed)
			revealBankHand();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Views must be looked up before restoreState below, which writes into them.
		initializeComponent();

		// A recreated activity gets the debug bar back from the fragment manager.
		if (BuildConfig.DEBUG && savedInstanceState == null)
			getFragmentManager().beginTransaction().add(R.id.debug_frame, new DebugBarFragment()).commit();

		if (savedInstanceState != null) { // Restore activity's state

			// Chips and name come only from the bundle here; the visit updates in the else branch
			// are skipped, so rotating the screen doesn't run them a second time.
			restoreState(savedInstanceState);
			textViewPlayerName.setText(playerInfo.getPlayerName());
			showPlayerInfo();

		} else { // Load player info into objects

			playerInfo = new PlayerInfo();
			playerInfo.loadPlayerInfo(getApplicationContext());

			// An empty stored name opens the name dialog. Showing a dialog fragment returns
			// without waiting for input, so the next two lines run with the name playerInfo holds
			// before the dialog.
			if (playerInfo.getPlayerName().equals("")) {
				changePlayerName();
				PlayerInfo.setPlayerInformation(getApplicationContext(), playerInfo.getPlayerName());
				playerInfo.loadPlayerInfo(getApplicationContext());
			}

			// Chip and last-visit updates happen once per fresh start, before the chips are
			// displayed.
			playerInfo.updateChipsSinceLastVisit(getApplicationContext());
			playerInfo.updateLastVisit(getApplicationContext());
			textViewPlayerName.setText(playerInfo.getPlayerName());
			showPlayerInfo();

			// A new PaigowTiles for a new session; its size is passed on so the options bar can
			// show how many tiles are left.
			paigowTiles = new PaigowTiles();
			optionsBarFragment.setTileCount(paigowTiles.getSortedTiles().size());

		}

	}

	private void initializeComponent() {

		// Reads the sound flags and volumes first, so musicVolume is ready before onResume applies
		// it to the player.
		loadPreferences();

		soundFX = new SoundFX();
		soundFX.loadSounds(getApplicationContext());

		// The player is created and set to loop here but only started by onResume or
		// setBackgroundMusic.
		mpBackground = MediaPlayer.create(getApplicationContext(), R.raw.background_music_1);
		mpBackground.setLooping(true);

		textViewPlayerName = (TextView) findViewById(R.id.textViewPlayerName);
		textViewCurrentChips = (TextView) findViewById(R.id.textViewCurrentChips);
		textViewBetAmount = (TextView) findViewById(R.id.textViewBetAmount);
		textViewBetAmount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputBetAmount();
			}
		});

		buttonDeal = (Button) this.findViewById(R.id.buttonDeal);
		// One listener class serves both buttons and tells them apart by view id.
		buttonDeal.setOnClickListener(new OnButtonClickListener());

		imageButtonSettings = (ImageButton) findViewById(R.id.imageButtonSettings);
		imageButtonSettings.setOnClickListener(new OnButtonClickListener());

		linearLayoutPlayerHand = (LinearLayout) findViewById(R.id.linearLayoutPlayerHand);

		linearLayoutTile1 = (LinearLayout) findViewById(R.id.linearLayoutTile1);
		linearLayoutTile2 = (LinearLayout) findViewById(R.id.linearLayoutTile2);
		linearLayoutTile3 = (LinearLayout) findViewById(R.id.linearLayoutTile3);
		linearLayoutTile4 = (LinearLayout) findViewById(R.id.linearLayoutTile4);

		imageViewTile1 = (ImageView) findViewById(R.id.imageViewTile1);
		imageViewTile2 = (ImageView) findViewById(R.id.imageViewTile2);
		imageViewTile3 = (ImageView) findViewById(R.id.imageViewTile3);
		imageViewTile4 = (ImageView) findViewById(R.id.imageViewTile4);

		imageViewWinnerBank = (ImageView) findViewById(R.id.imageViewWinnerBank);
		imageViewWinnerPlayer = (ImageView) findViewById(R.id.imageViewWinnerPlayer);

		linearLayoutBankTile1 = (LinearLayout) findViewById(R.id.linearLayoutBankTile1);
		linearLayoutBankTile2 = (LinearLayout) findViewById(R.id.linearLayoutBankTile2);
		linearLayoutBankTile3 = (LinearLayout) findViewById(R.id.linearLayoutBankTile3);
		linearLayoutBankTile4 = (LinearLayout) findViewById(R.id.linearLayoutBankTile4);

		imageViewBankTile1 = (ImageView) findViewById(R.id.imageViewBankTile1);
		imageViewBankTile2 = (ImageView) findViewById(R.id.imageViewBankTile2);
		imageViewBankTile3 = (ImageView) findViewById(R.id.imageViewBankTile3);
		imageViewBankTile4 = (ImageView) findViewById(R.id.imageViewBankTile4);

		/**************************************************************
		 * Setting tag for drag and drop control identification
		 * (tag value is the tile number)
		 **************************************************************/
		linearLayoutTile1.setTag(PaigowHand.TILE_1);
		linearLayoutTile2.setTag(PaigowHand.TILE_2);
		linearLayoutTile3.setTag(PaigowHand.TILE_3);
		linearLayoutTile4.setTag(PaigowHand.TILE_4);

		// Touch listeners go on the image views, which start the drag carrying the view itself as
		// local state. Drag listeners go on the containers, whose positions in
		// linearLayoutPlayerHand are what a drop reorders.
		imageViewTile1.setOnTouchListener(new TileOnTouchListener());
		imageViewTile2.setOnTouchListener(new TileOnTouchListener());
		imageViewTile3.setOnTouchListener(new TileOnTouchListener());
		imageViewTile4.setOnTouchListener(new TileOnTouchListener());

		linearLayoutTile1.setOnDragListener(new TileOnDragListener());
		linearLayoutTile2.setOnDragListener(new TileOnDragListener());
		linearLayoutTile3.setOnDragListener(new TileOnDragListener());
		linearLayoutTile4.setOnDragListener(new TileOnDragListener());

		loadPreferences();

	}

	@Override
	public void onBackPressed() {

		// With a hand in play, Ok presses the deal button (its tag is then "Check Winner") to
		// settle the bet and show the result, then finishes after 2000 ms so the result can be
		// seen. Cancel leaves the hand in play.
		if (dealt) {

			new AlertDialog.Builder(this)
			// set dialog message
					.setMessage("Check result before exiting.").setTitle("Tiles already dealt.")
					// Ok button clicked, check the result and close
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							exitRequested = true;
							buttonDeal.performClick();
							new Handler().postDelayed(new Runnable() {
								public void run() {
									finish();
								}
							}, 2000);
						}
					})
					// Cancel button clicked, do nothing
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}
					}).setIcon(R.drawable.ic_question).show();

		} else
			checkAppRating();

	}

	private class OnButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {

				case R.id.buttonDeal:
					// The tag, not the visible text, chooses the action; dealt is checked as well,
					// so a press in the wrong state does nothing.
					if (buttonDeal.getTag().toString().equals("Deal")) {
						if (dealt == false) {

							// Needs both a stake within the balance and a balance above zero. For
							// example, 50 chips with a bet of 100 gives "Insufficient Chips",
							// while 0 chips gives "No Chips" whatever the bet.
							if (betAmount <= playerInfo.getCurrentChips() && playerInfo.getCurrentChips() != 0) {

								buttonDeal.setTag("Check Winner");
								revealed = false;
								// Hides both winner icons from the last hand, because states 1 and
								// 2 of setWinnerIcon only ever show one icon and never hide the
								// other.
								setWinnerIcon(0);
								// Re-tags the four slots by their current on-screen order before
								// the new hand is drawn into them.
								restoreTiles();

								// The player hand is dealt before the bank's. animateTiles(true)
								// flips the player's faces up, and animateTiles(false) shows the
								// bank tile backs.
								paigowHand = paigowTiles.dealTiles();
								animateTiles(true);

								bankHand = paigowTiles.dealTiles();
								// The tile count is updated once, after both hands have been taken
								// from the list.
								optionsBarFragment.setTileCount(paigowTiles.getSortedTiles().size());
								animateTiles(false);

								if (BuildConfig.DEBUG) {
									// The debug bar exists only in debug builds, where onCreate
									// added it to debug_frame.
									DebugBarFragment debugBar = (DebugBarFragment) getFragmentManager()
											.findFragmentById(R.id.debug_frame);
									debugBar.setDebugTiles(paigowTiles.toDebugString());
									debugBar.setDebugText(bankHand.toString());
								}

								dealt = true;

							} else {
								if (playerInfo.getCurrentChips() == 0)
									Messages.showMessage(MainActivity.this, "No Chips",
											"You don't have enough chips. Comeback later.");
								else
									Messages.showMessage(MainActivity.this, "Insufficient Chips",
											"You don't have enough chips. Lower your bet amount.");
							}

						}
					} else {

						if (dealt) {

							buttonDeal.setTag("Deal");

							// The bank hand is arranged by the house way before it is shown, so
							// the tiles on screen are in the arrangement that is then compared.
							PaigowHouseway.setHandToHouseway(bankHand, MainActivity.this);
							PaigowHouseway.setHighCardToStrongHand(bankHand);

							revealBankHand();
							revealed = true;

							// Returns 0 for a draw, 1 when the player wins and 2 when the bank
							// wins. Chips move only on 1 or 2, by exactly betAmount; a draw leaves
							// them unchanged.
							int result = paigowHand.checkIfPlayerWon(bankHand);

							switch (result) {

								case 0: // Draw
									if (enableSoundFX)
										soundFX.playPushFX(fxVolume);
									setWinnerIcon(0);
									showResult("DRAW.");
									break;

								case 1: // Player wins
									playerInfo.updateCurrentChips(getApplicationContext(), betAmount);
									if (enableSoundFX)
										soundFX.playWinFX(fxVolume);
									showPlayerInfo();
									setWinnerIcon(2);
									showResult("YOU WIN!");
									break;

								case 2: // Bank wins
									playerInfo.updateCurrentChips(getApplicationContext(), betAmount * -1);
									if (enableSoundFX)
										soundFX.playLostFX(fxVolume);
									showPlayerInfo();
									setWinnerIcon(1);
									showResult("BANK WINS.");
									break;

							}

							// Cleared only after settling; the tag is already "Deal", so the next
							// press starts a new hand.
							dealt = false;

						}

					}
					break;

				case R.id.imageButtonSettings:
					showHideSettings();
					break;

			}

		}
	}

	private class TileOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			// Dragging is allowed only while a hand is in play. ACTION_DOWN starts a system drag
			// with empty clip data and the touched view as local state, and returns true to
			// consume the touch; every other case returns false.
			if (dealt) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
					view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, view, 0);

					return true;

				}
			}

			return false;

		}
	}

	private class TileOnDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent dragEvent) {

			// Returning true for every event, including ACTION_DRAG_STARTED, keeps this container
			// receiving the later drop; the platform stops sending a drag's events to a view whose
			// listener returns false for the start.
			switch (dragEvent.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					if (enableSoundFX)
						soundFX.playPickupTileFX(fxVolume);
					break;
				case DragEvent.ACTION_DROP:

					if (enableSoundFX)
						soundFX.playReleaseTileFX(fxVolume);

					LinearLayout dest = (LinearLayout) v;
					// The local state is the image view that was touched, so its parent is the
					// container being moved.
					ImageView tile = (ImageView) dragEvent.getLocalState();
					LinearLayout source = (LinearLayout) tile.getParent();

					// Effectively switch the tiles
					if (linearLayoutPlayerHand.indexOfChild(source) < linearLayoutPlayerHand.indexOfChild(dest)) {
						linearLayoutPlayerHand.removeView(source);
						linearLayoutPlayerHand.addView(source, linearLayoutPlayerHand.indexOfChild(dest) + 1);
					} else if (linearLayoutPlayerHand.indexOfChild(source) > linearLayoutPlayerHand.indexOfChild(dest)) {
						linearLayoutPlayerHand.removeView(source);
						linearLayoutPlayerHand.addView(source, linearLayoutPlayerHand.indexOfChild(dest));
					}

					// The hand is handed the reordered layout after every drop, including one on
					// the tile's own slot.
					paigowHand.switchTiles(linearLayoutPlayerHand);

					break;

			}

			return true;

		}
	}

	private void restoreTiles() {

		int tileNumber = 1;

		// Tags become the Integers 1 to 4 in the current child order, replacing the
		// PaigowHand.TILE_n tags set at startup.
		linearLayoutPlayerHand.getChildAt(0).setTag(tileNumber++);
		linearLayoutPlayerHand.getChildAt(1).setTag(tileNumber++);
		linearLayoutPlayerHand.getChildAt(2).setTag(tileNumber++);
		linearLayoutPlayerHand.getChildAt(3).setTag(tileNumber++);

	}

	private void revealBankHand() {

		int resource;

		// Each bank slot is flipped to its face drawable, whose name is "ic_" plus the tile name
		// with spaces turned into underscores.
		resource = getResources().getIdentifier("ic_" + bankHand.getTile1().getTileName().replace(" ", "_"),
				"drawable", getPackageName());
		bankHand.getTile1().flipTile(linearLayoutBankTile1, imageViewBankTile1, resource);

		resource = getResources().getIdentifier("ic_" + bankHand.getTile2().getTileName().replace(" ", "_"),
				"drawable", getPackageName());
		bankHand.getTile2().flipTile(linearLayoutBankTile2, imageViewBankTile2, resource);

		resource = getResources().getIdentifier("ic_" + bankHand.getTile3().getTileName().replace(" ", "_"),
				"drawable", getPackageName());
		bankHand.getTile3().flipTile(linearLayoutBankTile3, imageViewBankTile3, resource);

		resource = getResources().getIdentifier("ic_" + bankHand.getTile4().getTileName().replace(" ", "_"),
				"drawable", getPackageName());
		bankHand.getTile4().flipTile(linearLayoutBankTile4, imageViewBankTile4, resource);

	}

	public void showPlayerInfo() {

		// Current Chips
		String chips = NumberFormat.getNumberInstance().format(playerInfo.getCurrentChips());
		textViewCurrentChips.setText(chips);

		// Bet amount
		String bet = NumberFormat.getNumberInstance().format(betAmount);
		textViewBetAmount.setText(bet);

	}

	private void showResult(String result) {

		// Removes any earlier result dialog with the same tag, and adds the transaction to the
		// back stack so that back dismisses the new one.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag(PAIGOW_HAND_RESULT_TAG);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		ResultViewer rc = ResultViewer.newInstance(result);
		rc.show(ft, PAIGOW_HAND_RESULT_TAG);

	}

	private void inputBetAmount() {

		// The bet dialog opens only between hands, so the stake can't change while a hand is in
		// play.
		if (!dealt) {

			final String INPUT_BET = "input_bet";

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			Fragment prev = getFragmentManager().findFragmentByTag(INPUT_BET);
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);

			ChangeBetFragment rc = ChangeBetFragment.newInstance(betAmount);
			rc.show(ft, INPUT_BET);

		}

	}

	public int getBetAmount() {

		return betAmount;

	}

	public void setBetAmount(int bet) {

		// Stores the value without checking it against the chips; that check happens when the next
		// hand is dealt.
		betAmount = bet;
		showPlayerInfo();

	}

	public void setBackgroundMusic(boolean status, float volume) {

		enableBackgroundMusic = status;
		// volume is the slider's value: setMusicVolume stores it, puts it through the log curve and
		// gives the player that volume.
		setMusicVolume(volume);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor spEditor = sp.edit();
		// Persisted under the same key that loadPreferences reads on the next start.
		spEditor.putBoolean("playbackgroundmusic", enableBackgroundMusic).commit();

		// start resumes from the paused position, since onPause and this branch only ever pause
		// the looping player.
		if (enableBackgroundMusic) {
			mpBackground.start();
		} else {
			mpBackground.pause();
		}

	}

	public void setSoundFX(boolean status) {

		enableSoundFX = status;

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putBoolean("playsoundfx", enableSoundFX).commit();

	}

	public void changePlayerName() {

		final String PLAYER_NAME = "player_name";

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag(PLAYER_NAME);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		ChangePlayerName rc = ChangePlayerName.newInstance(playerInfo.getPlayerName());
		rc.show(ft, PLAYER_NAME);

	}

	public void setPlayerName(String playerName) {

		textViewPlayerName.setText(playerName);
		playerInfo.updatePlayerName(getApplicationContext(), playerName);

	}

	private void setWinnerIcon(int state) {

		/*
		 * 0 = No Winner
		 * 1 = Bank Wins
		 * 2 = Player Wins
		 */

		switch (state) {
			case 0:
				imageViewWinnerBank.setVisibility(View.INVISIBLE);
				imageViewWinnerPlayer.setVisibility(View.INVISIBLE);
				break;
			case 1:
				imageViewWinnerBank.setVisibility(View.VISIBLE);
				break;
			case 2:
				imageViewWinnerPlayer.setVisibility(View.VISIBLE);
				break;
		}

	}

	public void showHideSettings() {

		final String PAIGOWSETTINGS = "paigow_settings";

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag(PAIGOWSETTINGS);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		OptionsBarFragment rc = OptionsBarFragment.newInstance(paigowTiles.getSortedTiles().size());
		rc.show(ft, PAIGOWSETTINGS);

	}

	public void setMusicVolume(float volume) {

		// Save the music volume settings
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putFloat("musicvolume", volume).commit();

		// Transform the given values to match the volume
		musicVolume = (float) (Math.log(100 - volume) / Math.log(100));
		if (musicVolume < 0)
			musicVolume = 0;
		musicVolume = 1 - musicVolume;

		// Set the volume level
		mpBackground.setVolume(musicVolume, musicVolume);

	}

	public void setFXVolume(float volume) {

		// The raw slider value is what gets saved; the field ends up holding the value after the
		// same log curve as setMusicVolume, for example about 0.15 for 50.
		fxVolume = volume;

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putFloat("fxvolume", volume).commit();

		// Transform the given values to match the volume
		fxVolume = (float) (Math.log(100 - volume) / Math.log(100));
		if (fxVolume < 0)
			fxVolume = 0;
		fxVolume = 1 - fxVolume;

	}

	public MediaPlayer getBackgroundPlayer() {

		// Hands out the live player; it is released in onDestroy, so callers can't use it after
		// that.
		return mpBackground;

	}

	private void animateTiles(boolean player) {

		// Player tiles go into the slots by their current child order, so the slot at position 0
		// gets tile1 wherever a drag left it; each slot's first child is taken as its image view.
		if (player) {

			int resource = getResources().getIdentifier(
					"ic_" + paigowHand.getTile1().getTileName().replace(" ", "_"), "drawable", getPackageName());
			LinearLayout linear = (LinearLayout) linearLayoutPlayerHand.getChildAt(0);
			paigowHand.getTile1().flipTile(linear, (ImageView) linear.getChildAt(0), resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile2().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			LinearLayout linear1 = (LinearLayout) linearLayoutPlayerHand.getChildAt(1);
			paigowHand.getTile2().flipTile(linear1, (ImageView) linear1.getChildAt(0), resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile3().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			LinearLayout linear2 = (LinearLayout) linearLayoutPlayerHand.getChildAt(2);
			paigowHand.getTile3().flipTile(linear2, (ImageView) linear2.getChildAt(0), resource);

			resource = getResources().getIdentifier("ic_" + paigowHand.getTile4().getTileName().replace(" ", "_"),
					"drawable", getPackageName());
			LinearLayout linear3 = (LinearLayout) linearLayoutPlayerHand.getChildAt(3);
			paigowHand.getTile4().flipTile(linear3, (ImageView) linear3.getChildAt(0), resource);

		} else {

			// Bank tiles are flipped to the tile-back drawable; revealBankHand later flips the
			// same fixed views to their faces.
			bankHand.getTile1().flipTile(linearLayoutBankTile1, imageViewBankTile1, R.drawable.ic_tile_back);
			bankHand.getTile2().flipTile(linearLayoutBankTile2, imageViewBankTile2, R.drawable.ic_tile_back);
			bankHand.getTile3().flipTile(linearLayoutBankTile3, imageViewBankTile3, R.drawable.ic_tile_back);
			bankHand.getTile4().flipTile(linearLayoutBankTile4, imageViewBankTile4, R.drawable.ic_tile_back);

		}

	}

	private void checkAppRating() {

		final String APPRATED = "apprated";
		final String GAMECOUNTER = "gamecounter";

		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The counter counts back presses made with no hand in play. From 0, the first ten presses
		// raise it to 10, and the eleventh brings up the rating prompt.
		appRated = sp.getBoolean(APPRATED, false);
		gameCounter = sp.getInt(GAMECOUNTER, 0);
		if (gameCounter >= 10) {
			if (!appRated) {
				new AlertDialog.Builder(this)
				// set dialog message
						.setMessage("Go to Google Play.").setTitle("Please rate this app.")
						// Ok button clicked, open the store page
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Uri marketUri = Uri.parse("market://details?id="
										+ getApplicationContext().getPackageName());
								Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
								// If nothing can handle the market link, Ok only closes the
								// dialog; the rated flag stays false, so the prompt appears again
								// on the next back press.
								if (marketIntent.resolveActivity(getPackageManager()) != null) {
									startActivity(marketIntent);
									sp.edit().putBoolean(APPRATED, true).commit();
									finish();
								}
							}
						})
						// Not Now clicked, reset the counter and ask to exit
						.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Resetting to 1 means the prompt returns on the tenth back press
								// after this one.
								sp.edit().putInt(GAMECOUNTER, 1).commit();
								confirmExit();
							}
						}).setIcon(R.drawable.ic_rating).show();
			} else
				confirmExit();
		} else {
			gameCounter += 1;
			sp.edit().putInt(GAMECOUNTER, gameCounter).commit();
			confirmExit();
		}

	}

	private void confirmExit() {

		// The exit confirmation closes the activity only on Yes; No leaves it running.
		new AlertDialog.Builder(this)
		// set dialog message
				.setMessage("Confirm.").setTitle("Close application?")
				// Yes button clicked, close the application
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				// No button clicked, do nothing
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}
				}).setIcon(R.drawable.ic_question).show();

	}

	private void loadPreferences() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Defaults are music and effects on, with both sliders at 50, which the curve below turns
		// into about 0.15. The raw slider values are not kept in fields.
		enableBackgroundMusic = sp.getBoolean("playbackgroundmusic", true);
		enableSoundFX = sp.getBoolean("playsoundfx", true);
		float music = sp.getFloat("musicvolume", 50);
		float fx = sp.getFloat("fxvolume", 50);

		// Get sound fx volume in the proper format
		fxVolume = (float) (Math.log(100 - fx) / Math.log(100));
		if (fxVolume < 0)
			fxVolume = 0;
		fxVolume = 1 - fxVolume;

		// Get music volume in the proper format
		musicVolume = (float) (Math.log(100 - music) / Math.log(100));
		if (musicVolume < 0)
			musicVolume = 0;
		musicVolume = 1 - musicVolume;

	}

}
