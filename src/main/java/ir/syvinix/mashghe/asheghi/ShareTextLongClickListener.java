/*
 * On a long press anywhere in the text list, joins every line of the shown text into one string
 * and offers it to a share chooser as plain text.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ShareTextLongClickListener implements AdapterView.OnItemLongClickListener {

	final ShowTextActivity activity;

	ShareTextLongClickListener(ShowTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		String message = "";
		// Iterate text lines
		for (int i = 0; i < activity.lines.length; i++) {
			// Strip and append line
			message += activity.lines[i].replace("&", "").replace("bc", "").replace("cc", "").replace("te", "").replace("em", "")
					.replace("sa", "") + "\n";
		}

		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
		
		// Returning false reports the long press as not consumed.
		return false;
	}

}
