/*
 * Keeps text messages in a SQLite table named messages, inside the messageManager database, as
 * rows of an integer id and the message text. saveMessage and deleteMessage each open the writable
 * database, change rows and close it, while getAllMessages reads every row back into MessageItem
 * objects. The table is created on first open and is dropped and rebuilt, losing its rows, when
 * the version passed to the constructor rises.
 */
package com.dalvavio.tamilkeyboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDatabaseHelper extends SQLiteOpenHelper
{
    void saveMessage(MessageItem messageItem)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message",messageItem.getMessage());
        // id is left out, so SQLite fills it in as the INTEGER PRIMARY KEY.
        db.insert("messages",null,values);
        db.close();
    }

    public void deleteMessage(MessageItem messageItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on text, not id, so every row holding the same message is deleted in one call.
        db.delete("messages", "message = ?",new String[]{String.valueOf(messageItem.getMessage())});
        db.close();
    }
    public List getAllMessages()
    {
        List messageList = new ArrayList();
        String selectQuery = "SELECT  * FROM " + "messages";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
       if(cursor.moveToFirst())
       {
           do{
               MessageItem item=new MessageItem();
               // Column 0 is id and column 1 is message, following the CREATE TABLE order; when
               // moveToFirst fails on an empty table, the list comes back empty.
               item.setId(Integer.parseInt(cursor.getString(0)));
               item.setMessage(cursor.getString(1));
               messageList.add(item);
           }while (cursor.moveToNext());
       }
       cursor.close();
       return messageList;
    }

    public MessageDatabaseHelper(Context context) {
        super(context, "messageManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_TABLE = "CREATE TABLE " + "messages" + "("
                + "id" + " INTEGER PRIMARY KEY," + "message" + " TEXT"+")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "messages");
        onCreate(db);
    }
}
