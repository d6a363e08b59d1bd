/*
 * Handles the diagnostic toolbar menu by matching each item's title. "Share" builds a plain-text
 * report from the five section titles and contents currently on screen and offers it through a
 * send chooser. "Delete" asks the fragment to confirm deleting the results.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.videotron.android.wificlient.R;

class DiagnosticMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final DiagnosticFragment fragment;

    DiagnosticMenuItemListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Items are matched by their exact title text, so these literals must equal the titles in
        // the menu resource.
        if (menuItem.getTitle().equals("Share")) {
            StringBuilder contentBuilder = new StringBuilder();
            // The report is the heading string, then each section as "title\ncontent" with a blank
            // line between sections. No blank line follows the traceroute section.
            contentBuilder.append(fragment.getActivity().getResources().getString(R.string.diagnostic_page_report_content_title))
                    .append(fragment.systemTitle.getText().toString()).append("\n").append(fragment.systemContent.getText().toString()).append("\n\n")
                    .append(fragment.uptimeTitle.getText().toString()).append("\n").append(fragment.uptimeContent.getText().toString()).append("\n\n")
                    .append(fragment.deviceListTitle.getText().toString()).append("\n").append(fragment.deviceListContent.getText().toString()).append("\n\n")
                    .append(fragment.routingTableTitle.getText().toString()).append("\n").append(fragment.routingTableContent.getText().toString()).append("\n\n")
                    .append(fragment.tracerouteTitle.getText().toString()).append("\n").append(fragment.tracerouteContent.getText().toString());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type asks the chooser for mail-capable targets.
            shareIntent.setType("message/rfc822");
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentBuilder.toString());
            // The subject is the report mail title plus AppState.selectedGatewayModel, and the chooser title
            // is the same.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getActivity().getResources().getString(R.string.diagnostic_page_report_mail_title) + " " + AppState.selectedGatewayModel);
            fragment.startActivity(Intent.createChooser(shareIntent, fragment.getActivity().getResources().getString(R.string.diagnostic_page_report_mail_title) + " " + AppState.selectedGatewayModel));
        } else if (menuItem.getTitle().equals("Delete")) {
            fragment.confirmDelete();
        }
        // Returns false for every item, reporting the click as not handled.
        return false;
    }
}
