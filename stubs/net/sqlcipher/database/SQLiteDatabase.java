/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase (its native libraries
 * do not load in a JVM). It hands the work on to sqlite-jdbc (SQLite3MultipleCiphers), which reads
 * SQLCipher 3 databases.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import net.sqlcipher.Cursor;

import org.sqlite.SQLiteJDBCLoader;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

public class SQLiteDatabase {

	private final Connection connection;

	/** Loads sqlite-jdbc's native library. */
	public static void loadLibs(Context context) {
		try {
			SQLiteJDBCLoader.initialize();
		} catch (Exception e) {
			throw new UnsatisfiedLinkError(e.toString());
		}
	}

	/**
	 * Opens path as a SQLCipher 3 database keyed with password. A wrong password, or a file that is
	 * not such a database, fails here, as SQLCipher's open does.
	 */
	static SQLiteDatabase open(String path, String password) {
		try {
			Properties properties = SQLiteMCSqlCipherConfig.getV3Defaults().withKey(password).build().toProperties();
			Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + path, properties);
			SQLiteDatabase db = new SQLiteDatabase(connection);
			try {
				db.rawQuery("select count(*) from sqlite_master", null).close();
			} catch (SQLiteException e) {
				db.close();
				throw e;
			}
			return db;
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage(), e);
		}
	}

	private SQLiteDatabase(Connection connection) {
		this.connection = connection;
	}

	/** Runs sql with args bound as parameters and returns all its rows. */
	public Cursor rawQuery(String sql, String[] args) {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; args != null && i < args.length; i++) {
				statement.setString(i + 1, args[i]);
			}
			try (ResultSet result = statement.executeQuery()) {
				ResultSetMetaData meta = result.getMetaData();
				String[] columns = new String[meta.getColumnCount()];
				for (int i = 0; i < columns.length; i++) {
					columns[i] = meta.getColumnLabel(i + 1);
				}
				Rows rows = new Rows(columns);
				while (result.next()) {
					Object[] row = new Object[columns.length];
					for (int i = 0; i < columns.length; i++) {
						row[i] = result.getObject(i + 1);
					}
					rows.addRow(row);
				}
				return rows;
			}
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage(), e);
		}
	}

	int getVersion() {
		Cursor cursor = rawQuery("PRAGMA user_version", null);
		cursor.moveToFirst();
		int version = cursor.getInt(0);
		cursor.close();
		return version;
	}

	void setVersion(int version) {
		try (Statement statement = connection.createStatement()) {
			statement.execute("PRAGMA user_version = " + version);
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage(), e);
		}
	}

	void close() {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new SQLiteException(e.getMessage(), e);
		}
	}

	private static class Rows extends MatrixCursor implements Cursor {
		Rows(String[] columns) {
			super(columns);
		}
	}
}
