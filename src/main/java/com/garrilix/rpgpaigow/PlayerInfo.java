/*
 * Keeps the player's name, chip count and last visit time both in fields and in a one-row SQLite
 * table called PlayerInfo, reached through DBTools. loadPlayerInfo copies the first row into the
 * fields; the update methods change a field or the current time and write it to the table with no
 * where clause, so every row gets it. The static methods create the table, insert the first player
 * with 10000 chips, and rebuild the table by saving the row and six preferences in Bundles,
 * dropping and recreating the table, then writing both back. updateChipsSinceLastVisit parses the
 * stored visit time to give 500 chips per whole hour away.
 */
package com.garrilix.rpgpaigow;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class PlayerInfo {
    private String playerName;
    private int currentChips;
    /**
     * Holds a time formatted by getDateTime, or an empty string; updateChipsSinceLastVisit parses
     * it back with the same format.
     */
    private String lastVisit;

// Constructor   
    public PlayerInfo() {
        playerName = "";
        currentChips = 0;
        lastVisit = "";
    }
// Private function. To keep track of when the player last played the game.
    private String getDateTime() {
        // Uses the default locale's date-time style; updateChipsSinceLastVisit parses with the
        // same style, and a string it cannot parse gives a ParseException there.
        DateFormat f = DateFormat.getDateTimeInstance();
        Date d1 = new Date(); 
        return f.format(d1);
    }
// Public getter and setter methods
    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    
    public int getCurrentChips() {
        return currentChips;
    }

    public void setCurrentChips(int currentChips) {
        this.currentChips = currentChips;
    }
    
    public String getLastVisit() {
        return lastVisit;
    }
    
    public void setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
    }

    /**
     * Reads only the first row; if the table has no rows, the fields keep their current values.
     */
    public void loadPlayerInfo(Context context) {
        DBTools dbTools = new DBTools(context);

        dbTools.openConnection();
        // SQLite matches table and column names without regard to case, so these upper-case names
        // reach the mixed-case schema from createTable.
        String query = "SELECT PLAYERNAME, CURRENTCHIPS, LASTVISIT" + " FROM PLAYERINFO";
        Cursor cursor = dbTools.db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            playerName = cursor.getString(0);
            currentChips = cursor.getInt(1);
            lastVisit = cursor.getString(2);
        }
        cursor.close();

        dbTools.closeConnection();
    }
    
// Table creation and maintenance    
    // Create the PlayerInfo table
    public static void createTable(SQLiteDatabase db) {
        // LastVisit defaults to an empty string, which updateChipsSinceLastVisit treats as the
        // current time.
        String query = "CREATE TABLE PlayerInfo ("
                + " PlayerName TEXT,"
                + " CurrentChips INTEGER,"
                + " LastVisit TEXT NOT NULL DEFAULT ''"
                + ")";
        
        db.execSQL(query);
    }    
    
    // Handles changes in database schema.
    public static void upgradeTable(SQLiteDatabase db) {
        return;
    }

// Drop and recreate the table, keeping the player's row and the user's preferences
    public static void recreateTable(SQLiteDatabase db, Context context) {
        // Preserve preferences that the user has set
        Bundle preferencesBundle = savePreferences(context);
        // Preserve the player information.
        Bundle playerInfoBundle = preservePlayerInfo(db, context);
        // Drop and recreate the PlayerInfo table
        String query = "DROP TABLE IF EXISTS PlayerInfo";
        // Both Bundles are filled above before this DROP, since the row is gone once the table is
        // dropped.
        db.execSQL(query);
        createTable(db);
        // Restore the player info to the new PlayerInfo table
        restorePlayerInfo(db, context, playerInfoBundle);
        // Restore user's preferences
        restorePreferences(context, preferencesBundle);
    }    

// Subroutines to make sure we don't lose player info on the way
    private static Bundle preservePlayerInfo(SQLiteDatabase db, Context context) {
        // If the table has no row, the Bundle stays empty and restorePlayerInfo then reads null
        // names and 0 chips from it.
        Bundle bundle = new Bundle();
        String query = "SELECT PLAYERNAME, CURRENTCHIPS, LASTVISIT" + " FROM PLAYERINFO";
        Cursor cursor = db.rawQuery(query, null);
        
        if (cursor.moveToFirst()) {
            bundle.putString("playername", cursor.getString(0));
            bundle.putInt("currentchips", cursor.getInt(1));
            bundle.putString("lastvisit", cursor.getString(2));
        }
        cursor.close();
        
        return bundle;
    }
    
    /**
     * Inserts one row in a transaction; it commits only if setTransactionSuccessful is reached,
     * otherwise endTransaction rolls the insert back.
     */
    public static void restorePlayerInfo(SQLiteDatabase db, Context context, Bundle bundle) {
        try {
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();

            contentValues.put("PlayerName", bundle.getString("playername"));
            contentValues.put("CurrentChips", bundle.getInt("currentchips"));
            contentValues.put("LastVisit", bundle.getString("lastvisit"));

            db.insert("PlayerInfo", null, contentValues);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the transaction is always ended.
            return;
        } finally {
            db.endTransaction();
        }        
    }
    
    /**
     * Keys the user never set are stored with these defaults, so restorePreferences writes all six
     * keys even if they were absent before.
     */
    private static Bundle savePreferences(Context context) {
        Bundle bundle = new Bundle();
        
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        bundle.putBoolean("playbackgroundmusic", sharedPreferences.getBoolean("playbackgroundmusic", true));        
        bundle.putBoolean("playsoundfx", sharedPreferences.getBoolean("playsoundfx", true));
        bundle.putFloat("musicvolume", sharedPreferences.getFloat("musicvolume", 50f));
        bundle.putFloat("fxvolume", sharedPreferences.getFloat("fxvolume", 50f));
        bundle.putBoolean("apprated", sharedPreferences.getBoolean("apprated", false));
        bundle.putInt("gamecounter", sharedPreferences.getInt("gamecounter", 0));
        
        return bundle;
    }

    private static void restorePreferences(Context context, Bundle bundle) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, before recreateTable returns.
        sharedPreferences.edit()
                .putBoolean("playbackgroundmusic", bundle.getBoolean("playbackgroundmusic"))
                .putBoolean("playsoundfx", bundle.getBoolean("playsoundfx"))
                .putFloat("musicvolume", bundle.getFloat("musicvolume"))
                .putFloat("fxvolume", bundle.getFloat("fxvolume"))
                .putBoolean("apprated", bundle.getBoolean("apprated"))
                .putInt("gamecounter", bundle.getInt("gamecounter"))
                .commit();
    }    
    
// This is called when the database is empty.
    public static void setPlayerInformation(Context context, String playerName) {
        // The new player starts with 10000 chips and the current time as the last visit.
        DBTools dbTools = new DBTools(context);
        
        try {
            dbTools.openConnection();
            dbTools.db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("PlayerName", playerName);
            contentValues.put("CurrentChips", 10000);
            // getDateTime is an instance method, so a temporary PlayerInfo is made just to format
            // the current time.
            contentValues.put("LastVisit", new PlayerInfo().getDateTime());
            dbTools.db.insert("PlayerInfo", null, contentValues);
            dbTools.db.setTransactionSuccessful();            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbTools.db.endTransaction();
            dbTools.closeConnection();            
        }

    }

    /**
     * Adds plusMinus to the field and writes the total to every row; for example 10000 plus -250
     * stores 9750.
     */
    public void updateCurrentChips(Context context, int plusMinus) {
        currentChips = currentChips + plusMinus;

        DBTools dbTools = new DBTools(context);

        ContentValues contentValues = new ContentValues();
        contentValues.put("currentchips", currentChips);
        dbTools.openConnection();
        dbTools.db.update("PlayerInfo", contentValues, null, null);

        dbTools.closeConnection();
    }
    
    /**
     * Only the table gets the new time; the lastVisit field is not changed, so this object keeps
     * the value it loaded.
     */
    public void updateLastVisit(Context context) {
        DBTools dbTools = new DBTools(context);

        ContentValues contentValues = new ContentValues();
        contentValues.put("lastvisit", getDateTime());
        dbTools.openConnection();
        dbTools.db.update("PlayerInfo", contentValues, null, null);

        dbTools.closeConnection();
    }

// To give players extra money for playing a while since the last time they played
    public void updateChipsSinceLastVisit(Context context) {
        DateFormat df = DateFormat.getDateTimeInstance();
        Date lastPlayed, now;
       
        try {
            // An empty lastVisit makes lastPlayed equal to now, so the player earns nothing;
            // loadPlayerInfo must run first for a stored time to be used.
            if (lastVisit.equals("")) {
                 lastPlayed = df.parse(getDateTime());
            } else {
                 lastPlayed = df.parse(lastVisit);
            }
            
            // Now is formatted and parsed like the stored time, so both carry the same precision
            // before they are subtracted.
            now = df.parse(getDateTime());
            
            long milliseconds = now.getTime() - lastPlayed.getTime();
            // Integer division drops partial hours: 5 hours 59 minutes gives 5 hours.
            long hours = milliseconds / 1000 / 60 / 60;
            // The cast applies to hours before the multiply, so 5 hours gives 2500 chips, which
            // updateCurrentChips adds and saves.
            int moneyEarned = (int) hours * 500;
            updateCurrentChips(context, moneyEarned);
        } catch (ParseException e) {
            // if we're not able to calculate the date, just don't give the player more chips.
            e.printStackTrace();
        }
        
       
    }
    
    /**
     * Sets the field and writes the new name to every row, like updateCurrentChips.
     */
    public void updatePlayerName(Context context, String newPlayerName) {
        playerName = newPlayerName;
        
        DBTools dbTools = new DBTools(context);

        ContentValues contentValues = new ContentValues();
        contentValues.put("playername", playerName);
        dbTools.openConnection();
        dbTools.db.update("PlayerInfo", contentValues, null, null);
        dbTools.closeConnection();
    }
}
