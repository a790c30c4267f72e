package com.melritra.humanbody.atlas;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens a prebuilt SQLCipher database shipped in assets. onCreate and onUpgrade are empty because
 * the schema arrives with the copied file.
 */
public class DatabaseDic extends SQLiteOpenHelper {

	private static final String DB_NAME = "xcode";
	/**
	 * onUpgrade does nothing, so raising this number never replaces an already copied file.
	 */
	private static int DB_VERSION = 1;
	private Context myContext;

	public DatabaseDic(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Copies only when no file exists yet. An existing database is kept even if the asset has
	 * changed.
	 */
	public void createDataBase() {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
		} else {
			// Copy the bundled database from the assets
			copyDataBase();
		}
	}

	private void copyDataBase() {
		// Path to the database file
		File outFile = myContext.getDatabasePath(DB_NAME);
		try (InputStream myInput = myContext.getAssets().open(DB_NAME)) {

			// before we start copying I'll check if there is a folder to WRITE
			// inside. If not, create one.
			File f = outFile.getParentFile();
			// The copy goes where checkDataBase and the open helper look: getDatabasePath(DB_NAME).
			if (!f.exists()) {
				f.mkdirs();
			}

			// Open the database file as the output stream; both streams close on success and on failure
			try (OutputStream myOutput = new FileOutputStream(outFile)) {

				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop. Each chunk holds at most 1024
				// bytes.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				myOutput.flush();
			}

		} catch (IOException e) {
			// Failures are only logged. createDataBase returns normally either way, so callers
			// cannot tell whether the copy succeeded. A partly written file is removed, so the next
			// createDataBase copies again.
			outFile.delete();
			e.printStackTrace();
		}
	}

	private boolean checkDataBase() {
		return myContext.getDatabasePath(DB_NAME).exists();
	}
	
	public Cursor getAllWord(SQLiteDatabase db) {
		String query = "select " + Constant.ID + " _id, " + Constant.NAME + ", " + Constant.DESCRIPTION + " from "
				+ Constant.HUMAN_BODY_ATLAS + " order by " + Constant.NAME;

		Cursor cur = db.rawQuery(query, null);
		return cur;
	}

	public Cursor getAllWord(SQLiteDatabase db, String word) {
		// word becomes a prefix match, e.g. "B" gives like 'B%' and lists names starting with B,
		// ordered by name.
		String query = "select " + Constant.ID + " _id, " + Constant.NAME + ", " + Constant.DESCRIPTION + " from "
				+ Constant.HUMAN_BODY_ATLAS + " where " + Constant.NAME + " like '" + word + "%'" + " order by " + Constant.NAME;

		Cursor cur = db.rawQuery(query, null);
		return cur;
	}

	public HumanPropeties getAWordById(SQLiteDatabase db, int id) {
		// An unknown id returns a HumanPropeties with no fields set, never null.
		String query = "select * from " + Constant.HUMAN_BODY_ATLAS + " where " + Constant.ID + " = '" + id + "'";
		HumanPropeties human = new HumanPropeties();
		Cursor cu = db.rawQuery(query, null);
		if (cu.moveToFirst()) {
			human.setName(cu.getString(cu.getColumnIndex(Constant.NAME)));
			human.setDescription(cu.getString(cu.getColumnIndex(Constant.DESCRIPTION)));
			human.setDataImage(cu.getBlob(cu.getColumnIndex(Constant.DataImage)));
		}
		cu.close();
		return human;
	}

	public ArrayList<String> getAllColumnsName(SQLiteDatabase db) {
		ArrayList<String> listColumnsName = new ArrayList<String>();
		String query = "PRAGMA table_info(" + Constant.HUMAN_BODY_ATLAS + ")";
		Cursor cur = db.rawQuery(query, null);
		if (cur.moveToFirst()) {
			do {
				listColumnsName.add(cur.getString(1));
			} while (cur.moveToNext());
		}
		cur.close();
		return listColumnsName;
	}

	public Cursor getWordMatches(SQLiteDatabase db, String query) {

		String statement = "select " + Constant.ID + " _id, " + Constant.NAME + ", " + Constant.DESCRIPTION + " from "
				+ Constant.HUMAN_BODY_ATLAS + " where " + Constant.NAME + " like ?";

		// The term is bound as an argument and matched anywhere in the name. For example, "art"
		// becomes "%art%", and an empty string becomes "%%", which matches every row.
		return db.rawQuery(statement, new String[] { "%" + query + "%" });
	}

	public ArrayList<HumanPropeties> getAllPropertiesById(SQLiteDatabase db, int id) {
		ArrayList<HumanPropeties> listPropeties = new ArrayList<HumanPropeties>();
		return listPropeties;
	}

	public SQLiteDatabase getReadDb() {
		return getReadableDatabase("YOUR_DB_PASSWORD");
	}

	public Cursor getSmallData(SQLiteDatabase db, int limit) {
		String statement = "select id _id, name, description from " + Constant.HUMAN_BODY_ATLAS + " order by name limit '" + limit + "', 100";
		return db.rawQuery(statement, null);
	}
}
