/*
 * SQLite helper for the game's database at schema version 8. Its constructor opens a writable
 * connection right away, which makes SQLiteOpenHelper run onCreate on first use or onUpgrade when
 * the stored version is older, and PlayerInfo does the table work in both cases.
 */
package com.garrilix.rpgpaigow;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBTools extends SQLiteOpenHelper
{
    static final String dbName = "RPGPaigow";
    static final int versionNo = 8;

    Context context;
    SQLiteDatabase db;

    public DBTools (Context context)
    {
        super(context, dbName, null, versionNo);

        this.context = context;
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Any exception while creating the table is caught and dropped, so opening the database
        // still goes ahead.
        try {
            PlayerInfo.createTable(db);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any upgrade recreates the player table and puts its row back, instead of migrating it.
        PlayerInfo.recreateTable(db, context);
    }

    public void openConnection ()
    {
        db = getWritableDatabase();
    }

    public void closeConnection ()
    {
        close();
    }
}
