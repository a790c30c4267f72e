/*
 * Holds the process-wide DatabaseDic that the other classes read statically.
 */
package com.melritra.humanbody.atlas;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class SessionData {

	public static DatabaseDic mDatabase;
	public static void initDatabase(Context con){
        mDatabase = new DatabaseDic(con);      
        
    }
      
    /**
     * Opens the SQLCipher database on every call; initDatabase must come first, or mDatabase is
     * null.
     */
    public static SQLiteDatabase getReadableDb(){        
        
        SQLiteDatabase db= mDatabase.getReadableDatabase("DATABASE_PASSWORD_PLACEHOLDER");
        return db;        
    }

}
