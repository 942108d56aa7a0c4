/*
 * Holds one stored message row: ManglishDbHelper and VtbMessageDbHelper fill id and message from a
 * table's first two columns, while inserts use only message.
 */
package com.dalvavio.tamilkeyboard;

public class MessageItem {
    int id;
    String message;

    public MessageItem(){

    }
    public MessageItem(String message){
        this.message = message;
    }
    public int getId() {
        return this.id;
    }
    public String getMessage() {
        return this.message;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
