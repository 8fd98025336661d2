package com.gardedex.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the province/city/district database shipped as assets/area.db. It is copied to the
 * app's database folder on the first open.
 */
public class DatabaseHelper {
	private static final String DB_NAME = "area.db";
	private Context context;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	public void open() {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			copyFromAssets(file);
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyFromAssets(File file) {
		file.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DB_NAME);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial copy must not be taken for the database on the next open.
			file.delete();
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void close() {
		if (database != null) {
			database.close();
		}
	}
}
