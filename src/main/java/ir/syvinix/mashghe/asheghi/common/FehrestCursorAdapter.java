/*
 * Shows each row of a DatabaseHelper cursor as a plain TextView holding its title. newView builds
 * and styles a row view once, and bindView only swaps its text when the list reuses that view for
 * another entry.
 */
package ir.syvinix.mashghe.asheghi.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * One row per entry of the cursor, showing its title (column 1) in the app's font.
 */
public class FehrestCursorAdapter extends CursorAdapter {

	private final Typeface typeface;

	public FehrestCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor, 0);
		// The font is loaded once per adapter and shared by every row.
		typeface = Typeface.createFromAsset(context.getAssets(), "font/BZarBd.ttf");
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		TextView view = new TextView(context);
		view.setTypeface(typeface);
		view.setTextSize(22);
		view.setPadding(16, 16, 16, 16);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view).setText(cursor.getString(1));
	}
}
