/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (its native libraries do not load in
 * a JVM). The cursor type that the app holds; rows come from SQLiteDatabase.rawQuery.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
