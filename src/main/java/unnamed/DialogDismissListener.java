/*
 * Positive-button listener for the disconnected dialog; it dismisses the dialog held in the
 * fragment's dialog field, not the interface passed in.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements
		DialogInterface.OnClickListener {
	final MyHomeNetworkFragment fragment;

	DialogDismissListener(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface,
			int which) {
		fragment.dialog.dismiss();
	}
}
