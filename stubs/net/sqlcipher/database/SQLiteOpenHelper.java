/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteOpenHelper (its native
 * libraries do not load in a JVM). Opens the file at context.getDatabasePath(name) through the
 * SQLiteDatabase stand-in.
 */
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

	private final Context context;
	private final String name;
	private final int version;
	private SQLiteDatabase database;

	public SQLiteOpenHelper(Context context, String name, Object factory, int version) {
		this.context = context;
		this.name = name;
		this.version = version;
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/** Opens the database keyed with password once, and hands the same one back later. */
	public synchronized SQLiteDatabase getReadableDatabase(String password) {
		if (database == null) {
			SQLiteDatabase db = SQLiteDatabase.open(context.getDatabasePath(name).getPath(), password);
			int current = db.getVersion();
			if (current != version) {
				if (current == 0) {
					onCreate(db);
				} else {
					onUpgrade(db, current, version);
				}
				db.setVersion(version);
			}
			database = db;
		}
		return database;
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
