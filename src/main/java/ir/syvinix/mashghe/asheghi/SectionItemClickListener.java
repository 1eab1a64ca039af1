/*
 * Handles taps in the list screen. It looks up the tapped row's id, then opens another list screen
 * if that row has children, or the text screen for that row if it has none.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class SectionItemClickListener implements AdapterView.OnItemClickListener {

	final ShowFehrestActivity activity;

	SectionItemClickListener(ShowFehrestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The shared cursor is moved to the tapped row; column 0 holds the row's id as text, which
		// is parsed to an int.
		activity.cursor.moveToPosition(position);
		int selectedId = Integer.parseInt(activity.cursor.getString(0));
		// The child query is used only for its row count, so it is closed at once.
		Cursor children = activity.dbHelper.queryChildren(selectedId);
		boolean hasChildren = children.getCount() > 0;
		children.close();
		// Each level opens a new ShowFehrestActivity, so the tree can go any number of levels
		// deep.
		if (hasChildren) {
			Intent intent = new Intent(activity.getApplicationContext(), ShowFehrestActivity.class).putExtra("id", selectedId);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", selectedId);
			activity.startActivity(intent);
		}
	}

}
