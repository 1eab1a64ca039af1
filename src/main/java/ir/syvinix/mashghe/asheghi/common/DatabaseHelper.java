/*
 * Builds the table-of-contents database on first open by running the bundled SQL script, then
 * returns read-only cursors over it. Both queries share one SELECT prefix, so their rows always
 * have the columns _id, title, text at positions 0, 1 and 2, which callers read by position. The
 * caller owns and closes the returned cursors.
 */
package ir.syvinix.mashghe.asheghi.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.syvinix.mashghe.asheghi.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The table of contents: each entry has an id, a parent, a title and a text. Entry 1 is the root.
 * The database is filled from res/raw/fehrest.sql when it is first created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String QUERY = "SELECT _id, title, text FROM fehrest WHERE ";

	private final Context context;

	public DatabaseHelper(Context context) {
		// SQLiteOpenHelper runs onCreate only when the file does not exist yet; with version 1 and
		// an empty onUpgrade, an edited script never reaches an existing database.
		super(context, "fehrest.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.fehrest);
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			// One statement a time: each ends with a semicolon at the end of its line.
			for (String statement : sql.split(";\n")) {
				// Splitting leaves empty or whitespace-only pieces, such as the tail after the
				// last ";\n"; they are skipped so that only real statements reach execSQL.
				if (statement.trim().length() > 0)
					db.execSQL(statement);
			}
		} catch (IOException e) {
			// onCreate cannot throw IOException, so an unreadable script aborts creation with an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The entries whose parent is id, in order.
	 */
	public Cursor queryChildren(int id) {
		// The id is bound as a ? argument rather than pasted into the SQL text.
		return getReadableDatabase().rawQuery(QUERY + "parent = ? ORDER BY _id", new String[] { String.valueOf(id) });
	}

	/**
	 * The entry id itself.
	 */
	public Cursor queryText(int id) {
		return getReadableDatabase().rawQuery(QUERY + "_id = ?", new String[] { String.valueOf(id) });
	}
}
