/*
 * Checks the dictionary's queries on the bundled data, opened as the app opens it: a first-letter
 * search, a typed search, an id with no row, and that createDataBase leaves a file already at the
 * database path as it was.
 */
package com.melritra.humanbody.atlas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseDicTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openAsTheAppDoes() {
		// The native library is loaded before initDatabase so that any database opened afterwards
		// can be read.
		SQLiteDatabase.loadLibs(context);
		SessionData.initDatabase(context);
	}

	/**
	 * Collects the NAME column of every row in cursor order, starting from before the first row,
	 * and closes the cursor when done.
	 */
	private static List<String> names(Cursor cursor) {
		List<String> names = new ArrayList<String>();
		while (cursor.moveToNext()) {
			names.add(cursor.getString(cursor.getColumnIndex(Constant.NAME)));
		}
		cursor.close();
		return names;
	}

	@Test
	public void lettersMatchThePrefixAndTypedTextMatchesAnywhere() {
		SessionData.mDatabase.createDataBase();
		SQLiteDatabase db = SessionData.getReadableDb();
		// With "rt", getAllWord finds nothing because no name starts with it, while getWordMatches
		// finds Aorta and Heart, which hold it inside.
		assertEquals(Arrays.asList(), names(SessionData.mDatabase.getAllWord(db, "rt")));
		assertEquals(Arrays.asList("Aorta", "Heart"), names(SessionData.mDatabase.getWordMatches(db, "rt")));
	}

	@Test
	public void anUnknownIdGivesAnEmptyEntry() {
		SessionData.mDatabase.createDataBase();
		HumanPropeties human = SessionData.mDatabase.getAWordById(SessionData.getReadableDb(), 999);
		assertNull(human.getName());
		assertNull(human.getDescription());
		assertNull(human.getDataImage());
	}

	@Test
	public void anExistingDatabaseFileIsKept() throws Exception {
		File file = context.getDatabasePath("xcode");
		file.getParentFile().mkdirs();
		byte[] existing = "kept as it was".getBytes();
		Files.write(file.toPath(), existing);
		SessionData.mDatabase.createDataBase();
		assertArrayEquals(existing, Files.readAllBytes(file.toPath()));
	}
}
