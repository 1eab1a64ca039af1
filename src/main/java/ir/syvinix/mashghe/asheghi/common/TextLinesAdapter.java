/*
 * Shows a fixed array of lines as rows of the built-in simple_list_item_1 layout and restyles each
 * row with the app font and a pixel size. The size is cached in fontSize and read again only by
 * the constructor and refresh. A caller that saves a new size must therefore call refresh before
 * the rows change.
 */
package ir.syvinix.mashghe.asheghi.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.syvinix.mashghe.asheghi.R;

/**
 * One row per line of text, in the app's font, at the size saved under the preference
 * "font_size" (pixels, as a string).
 */
public class TextLinesAdapter extends ArrayAdapter<String> {

	private final Typeface typeface;
	private float fontSize;

	public TextLinesAdapter(Context context, String[] lines) {
		super(context, android.R.layout.simple_list_item_1, lines);
		typeface = Typeface.createFromAsset(context.getAssets(), "font/BZarBd.ttf");
		readFontSize();
	}

	/**
	 * The same default as ShowTextActivity: a third of the way from min to max.
	 */
	private void readFontSize() {
		Resources resources = getContext().getResources();
		float min = resources.getDimension(R.dimen.font_size_min);
		float max = resources.getDimension(R.dimen.font_size_max);
		// The saved string must parse as an int or parseInt throws. The default is truncated to an
		// int, e.g. min 12 and max 30 give 12 + 18/3 = 18.
		fontSize = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("font_size",
				String.valueOf((int) (min + (max - min) / 3))));
	}

	/**
	 * Reads the saved size again and redraws the rows.
	 */
	public void refresh() {
		readFontSize();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTypeface(typeface);
		// COMPLEX_UNIT_PX makes the stored number raw pixels, with no density scaling.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		return view;
	}
}
