/*
 * Robolectric tests of the contents screens, run against the database built from the bundled
 * script. They cover section lists, drilling down to a sub-list or a text, the line-by-line
 * reader, its font-size bar, sharing and the about page. open starts an activity with an "id"
 * extra. The helpers read the shared title and list views by id, build a row's view straight from
 * the adapter and capture the intent that a row click starts. storeText adds an entry directly, so
 * a test can supply text that the script lacks.
 */
package ir.syvinix.mashghe.asheghi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.mashghe.asheghi.common.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class ContentsTest {

	static final String[] SECTIONS = { "زندگی‌نامه", "انتظار فرج", "پرسمان", "احادیث", "کلمه یار", "حلالم کن" };
	/**
	 * Parallel to SECTIONS: the entry id of the section at the same index. DashboardTest also
	 * checks its buttons against these ids.
	 */
	static final int[] SECTION_IDS = { 2, 14, 36, 62, 78, 110 };

	static <T extends Activity> T open(Class<T> type, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
		// setup takes the activity through create, start and resume, so its views are filled
		// before the test reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.page_title_show_text)).getText().toString();
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.list_show_text);
	}

	static TextView row(Activity activity, int position) {
		ListView list = list(activity);
		// Builds a fresh row view from the adapter, whether or not the list has laid it out, so
		// assertions see the styling that getView applies.
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	static Intent clickRow(Activity activity, int position) {
		list(activity).performItemClick(null, position, 0);
		// Returns the next started intent, or null if none was started; each call consumes one
		// intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Stores an entry under section 2 and returns its id. */
	static int storeText(String text) {
		// The INSERT names no columns, so it relies on the table order _id, parent, title, text;
		// the fixed id 1000 is returned as is.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"INSERT INTO fehrest VALUES (1000, 2, ?, ?)", new Object[] { "آزمون", text });
		return 1000;
	}

	@Test
	public void eachSectionListsItsEntriesUnderItsTitle() {
		for (int i = 0; i < SECTION_IDS.length; i++) {
			ShowFehrestActivity section = open(ShowFehrestActivity.class, SECTION_IDS[i]);
			assertEquals(SECTIONS[i], title(section));
			// Every section in the script has exactly two children, titled after the section.
			assertEquals(2, list(section).getCount());
			assertEquals(SECTIONS[i] + ": بخش یکم", row(section, 0).getText().toString());
			assertEquals(SECTIONS[i] + ": بخش دوم", row(section, 1).getText().toString());
		}
		// Built with no id extra, the screen is expected to show the root: the fehrest string as
		// title and the six sections as rows.
		ShowFehrestActivity root = Robolectric.buildActivity(ShowFehrestActivity.class).setup().get();
		assertEquals(root.getString(R.string.fehrest), title(root));
		assertEquals(SECTIONS.length, list(root).getCount());
		assertEquals(SECTIONS[5], row(root, 5).getText().toString());
	}

	@Test
	public void anEntryWithEntriesOpensAListAndALeafOpensItsText() {
		ShowFehrestActivity section = open(ShowFehrestActivity.class, 2);
		// Row 0 of section 2 (entry 3) has children, so it opens another list; row 1 (entry 6) has
		// none, so it opens the reader.
		Intent down = clickRow(section, 0);
		assertEquals(ShowFehrestActivity.class.getName(), down.getComponent().getClassName());
		assertEquals(3, down.getIntExtra("id", 0));
		Intent leaf = clickRow(section, 1);
		assertEquals(ShowTextActivity.class.getName(), leaf.getComponent().getClassName());
		assertEquals(6, leaf.getIntExtra("id", 0));

		ShowFehrestActivity lower = Robolectric.buildActivity(ShowFehrestActivity.class, down).setup().get();
		assertEquals("زندگی‌نامه: بخش یکم", title(lower));
		Intent text = clickRow(lower, 1);
		assertEquals(ShowTextActivity.class.getName(), text.getComponent().getClassName());
		assertEquals(5, text.getIntExtra("id", 0));
	}

	@Test
	public void theReaderShowsTheTitleAndOneRowALine() {
		ShowTextActivity reader = open(ShowTextActivity.class, 4);
		assertEquals("زندگی‌نامه: درس یکم", title(reader));
		assertEquals(4, list(reader).getCount());
		assertEquals("سطر نخست متن نمونه.", row(reader, 1).getText().toString());
	}

	@Test
	public void aTextWithCrLfLineEndsIsSplitWithoutCarriageReturns() {
		// Each \r\n must count as one break, giving three rows with no trailing \r.
		ShowTextActivity reader = open(ShowTextActivity.class, storeText("یک\r\nدو\r\nسه"));
		assertEquals(3, list(reader).getCount());
		assertEquals("یک", row(reader, 0).getText().toString());
		assertEquals("سه", row(reader, 2).getText().toString());
	}

	@Test
	public void theSeekBarSavesTheFontSizeAndANewReaderStartsAtIt() {
		ShowTextActivity reader = open(ShowTextActivity.class, 4);
		SeekBar seekBar = reader.findViewById(R.id.change_size_seekbar);
		// Progress 6 shows 18 px and progress 10 shows 22 px, so here the size is the progress
		// plus 12.
		assertEquals(18, seekBar.getMax());
		assertEquals(6, seekBar.getProgress());
		assertEquals(18f, row(reader, 0).getTextSize(), 0);

		seekBar.setProgress(10);
		// A touch is lifted after setProgress; the size is then expected to be saved as the string
		// "22" and the open reader redrawn.
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("22", PreferenceManager.getDefaultSharedPreferences(reader).getString("font_size", null));
		assertEquals(22f, row(reader, 0).getTextSize(), 0);

		// A new reader reads the saved size back and sets its bar to match.
		ShowTextActivity next = open(ShowTextActivity.class, 5);
		assertEquals(10, ((SeekBar) next.findViewById(R.id.change_size_seekbar)).getProgress());
		assertEquals(22f, row(next, 0).getTextSize(), 0);
	}

	@Test
	public void aLongPressSharesTheWholeTextWithoutMarkup() {
		ShowTextActivity reader = open(ShowTextActivity.class, storeText("سطر&یک\nbcسطر teدوم\nemسطرsa سوم"));
		// Long-pressing any row, here row 2, shares the whole text rather than that one line; each
		// shared line ends in \n.
		list(reader).getOnItemLongClickListener().onItemLongClick(list(reader), null, 2, 0);
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(reader.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("سطریک\nسطر دوم\nسطر سوم\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsTheAboutTextLineByLine() {
		// The dashboard creates a MediaPlayer, and the shadow player needs media info for its
		// source before it can prepare, so every source gets 2 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(2000, 0));
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		dashboard.findViewById(R.id.about_btn).performClick();
		ShowTextActivity about = Robolectric.buildActivity(ShowTextActivity.class,
				shadowOf(dashboard).getNextStartedActivity()).setup().get();
		assertEquals(about.getString(R.string.about), title(about));
		// The about text is shown as four rows, one per line.
		assertEquals(4, list(about).getCount());
		assertEquals("این برنامه مجموعه‌ای از متن‌ها و نواهای مهدوی است.", row(about, 0).getText().toString());
	}
}
