/*
 * Shows one level of the content tree. It reads the children of the given id into a cursor, lists
 * them, and titles the page from that id's own row. The id defaults to 1, the root, whose title
 * comes from a string resource instead. SectionItemClickListener reads the same cursor and
 * dbHelper to choose the next screen. The cursor and helper stay open for the life of the screen
 * and are closed in onDestroy.
 */
package ir.syvinix.mashghe.asheghi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.mashghe.asheghi.common.DatabaseHelper;
import ir.syvinix.mashghe.asheghi.common.FehrestCursorAdapter;

public class ShowFehrestActivity extends Activity {

	/**
	 * Id of the parent row whose children are listed; 1 marks the root.
	 */
	int fehrestId;
	String title;
	DatabaseHelper dbHelper;
	/**
	 * Stays open while the list is shown, because the adapter and the click listener both read
	 * rows from it.
	 */
	Cursor cursor;
	FehrestCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Reuses the text screen's layout; its bottom bar is hidden further down.
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		fehrestId = getIntent().getIntExtra("id", 1);
		// Initialize db
		dbHelper = new DatabaseHelper(getBaseContext());
		// Initialize cursor
		cursor = dbHelper.queryChildren(fehrestId);
		cursor.moveToFirst();

		// Get title
		if (fehrestId == 1) {
			title = getString(R.string.fehrest);
		} else {
			Cursor titleCursor = dbHelper.queryText(fehrestId);
			titleCursor.moveToFirst();
			// Column 1 of a text row holds its title; trim removes surrounding whitespace.
			title = titleCursor.getString(1).trim();
			titleCursor.close();
		}
		// Set title
		TextView pageTitleView = findViewById(R.id.page_title_show_text);
		pageTitleView.setTypeface(tf);
		pageTitleView.setText(title);

		// Set adapter
		ListView tableOfContentsListView = findViewById(R.id.list_show_text);
		tableOfContentsListView.setBackgroundColor(Color.TRANSPARENT);
		tableOfContentsListView.setDividerHeight(3);
		adapter = new FehrestCursorAdapter(this, cursor);
		tableOfContentsListView.setAdapter(adapter);

		// Hide bottom layout
		LinearLayout rulerLayout = findViewById(R.id.bottom_layout_show_text);
		// INVISIBLE hides the font bar but keeps its space in the layout.
		rulerLayout.setVisibility(View.INVISIBLE);

		// Add listeners
		tableOfContentsListView.setOnItemClickListener(new SectionItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the helper that produced it.
		cursor.close();
		dbHelper.close();
	}

}
