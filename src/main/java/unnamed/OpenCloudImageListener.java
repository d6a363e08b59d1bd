/*
 * Handles a click on the link image the same way as the link button: it parses cloudUrl at click
 * time and starts an ACTION_VIEW intent for it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenCloudImageListener implements View.OnClickListener {

	final MoreFeaturesFragment fragment;

	OpenCloudImageListener(MoreFeaturesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Uri Uri = android.net.Uri.parse(fragment.cloudUrl);
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri);

		fragment.startActivity(browse);
	}

}
