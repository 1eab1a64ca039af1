/*
 * Shows a text as a list of lines, read either from the database row for the given id or, when the
 * id is -1, from a raw resource. The title comes from the title extra, or from the database row if
 * there is none. A seek bar sets the font size; its range and starting value come from the
 * dimension bounds and a saved preference. FontSizeTouchListener writes new sizes back and
 * refreshes the adapter. ShareTextLongClickListener reads lines to share the whole text.
 */
package ir.syvinix.mashghe.asheghi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.mashghe.asheghi.common.DatabaseHelper;
import ir.syvinix.mashghe.asheghi.common.TextLinesAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	int textId;
	int startIndex;
	int resourceId;
	DatabaseHelper dbHelper;
	/**
	 * The text split into lines; the share listener reads it too.
	 */
	String lines[];
	TextLinesAdapter adapter;
	TextView titleView;
	ListView listView;
	Cursor cursor;

	boolean ready = false;
	boolean pending = false;
	String lastText = "";

	/**
	 * Filled by loadRawLines and used only on the raw-resource path.
	 */
	ArrayList<String> rawLines;

	public void marqueeTitleIfLong() {
		int width = titleView.getWidth();
		String title = titleView.getText().toString();
		// Compares the title's character count with the view's width in pixels.
		if (title.length() > width) {
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		}
	}
	
	/**
	 * Reads the raw resource line by line into a new rawLines list. On any exception the stack
	 * trace is printed, and rawLines keeps the lines read so far, or keeps its old value if the
	 * failure came before the list was created.
	 */
	public void loadRawLines(int resourceId){
		try {
			InputStream in = getResources().openRawResource(resourceId);
			BufferedReader rawReader = new BufferedReader(new InputStreamReader(in));
			rawLines = new ArrayList<>();
			String line;
			while ((line = rawReader.readLine()) != null) {
				rawLines.add(line);
			}
			in.close();
			rawReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		// Get text and start index
		textId = getIntent().getIntExtra("id", -1);
		startIndex = getIntent().getIntExtra("startIndex", -1);

		// Set typeface to title
		titleView = findViewById(R.id.page_title_show_text);
		titleView.setTypeface(tf);
		marqueeTitleIfLong();

		listView = findViewById(R.id.list_show_text);

		// Ids of -1 or below take the raw-resource path, where cursor and dbHelper stay null.
		if (textId > -1) {
			dbHelper = new DatabaseHelper(getBaseContext());
			cursor = dbHelper.queryText(textId);
			cursor.moveToFirst();
			// Column 2 holds the body. Splitting on an optional carriage return plus newline turns
			// "a\r\nb" and "a\nb" both into ["a", "b"].
			String textString = cursor.getString(2);
			lines = textString.split("\\r?\\n");
		} else {
			resourceId = getIntent().getIntExtra("resource", -1);
			loadRawLines(R.raw.about);
			lines = new String[rawLines.size()];
			for (int i = 0; i < rawLines.size(); i++){
				lines[i] = rawLines.get(i);
			}
		}
		// Without a title extra, the title comes from column 1 of the database row, so that case
		// depends on the cursor opened above.
		if (getIntent().getStringExtra("title") == null) {
			titleView.setText(cursor.getString(1));
		} else {
			titleView.setText(getIntent().getStringExtra("title"));
		}

		// Set text adapter
		adapter = new TextLinesAdapter(this, lines);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		listView.setOnItemLongClickListener(new ShareTextLongClickListener(this));

		SeekBar fontSizeSeekBar = findViewById(R.id.change_size_seekbar);
		// The seek bar runs from 0 to max minus min; the size is its progress added to the
		// minimum.
		int max = (int) (getResources().getDimension(R.dimen.font_size_max) - getResources()
				.getDimension(R.dimen.font_size_min));
		fontSizeSeekBar.setMax(max);
		// With no saved value, the default is a third of the way from min to max: min 12 and max
		// 30 give 12 + 18/3 = 18. The value is stored as a string and parsed back.
		int fontSize = Integer.parseInt(preferences.getString("font_size", String.valueOf((int) (getResources()
				.getDimension(R.dimen.font_size_min) + (getResources().getDimension(R.dimen.font_size_max) - getResources()
				.getDimension(R.dimen.font_size_min)) / 3))));
		// Converts the stored size back to a progress offset, for example 18 - 12 = 6.
		fontSizeSeekBar.setProgress(fontSize - (int) getResources().getDimension(R.dimen.font_size_min));
		fontSizeSeekBar.setOnTouchListener(new FontSizeTouchListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the database path opens them.
		if (cursor != null) {
			cursor.close();
			dbHelper.close();
		}
	}

}
