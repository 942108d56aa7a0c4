package com.dalvavio.tamilkeyboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores messages in the "manglish" table of the manglishManager database.
 */
public class ManglishDbHelper extends SQLiteOpenHelper {
    //Saving conversations to database
    void insertMessage(MessageItem messageItem) {
        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // Only message is written. id is an INTEGER PRIMARY KEY, so SQLite assigns it.
        values.put("message", messageItem.getMessage());
        // Insert the new row, returning the primary key value of the new row
        db.insert("manglish", null, values);
        db.close(); // Closing database connection
    }

    //Deleting saved conversations
    public void deleteMessage(MessageItem messageItem) {
        //Open connection
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete the row based on column name and matching keywords
        db.delete("manglish", "message = ?", new String[]{String.valueOf(messageItem.getMessage())});
        // The delete above matches on text, not id, so every row holding the same message is
        // removed. A null message becomes the string "null".
        db.close();
    }
    //Fetching data from DB
    public List getMessages(){
        List messageList = new ArrayList<MessageItem>();
        SQLiteDatabase db = this.getWritableDatabase();
        String rawQuery = "SELECT  * FROM manglish";
        // SELECT * depends on the column order from onCreate: index 0 is id and index 1 is
        // message.
        Cursor cursor = db.rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            do {
                MessageItem messageItem = new MessageItem();
                // id is read as a string and parsed. An INTEGER PRIMARY KEY is never null, so the
                // parse always gets digits.
                messageItem.setId(Integer.parseInt(cursor.getString(0)));
                messageItem.setMessage(cursor.getString(1));
                messageList.add(messageItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // An empty table gives an empty list, not null.
        return messageList;
    }
    /**
     * Raising this version runs onUpgrade, which drops every saved message.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "manglishManager";

    public ManglishDbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    //Creating table to store conversations
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE manglish(id INTEGER PRIMARY KEY,"
                + "message TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade drops all data and recreates an empty table; no rows are migrated.
        db.execSQL("DROP TABLE IF EXISTS manglish");
        onCreate(db);
    }
}
