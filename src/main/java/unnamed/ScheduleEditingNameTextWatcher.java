/*
 * Tracks the name editor's content across the three TextWatcher callbacks. onTextChanged records
 * whether the text has any character and whether AppState finds an invalid one. afterTextChanged
 * then uses those two flags to pick one of four display states. Only non-empty text with no
 * invalid character clears nameInvalid, and even then save stays disabled while timeRejected is
 * set. The hint view shows the length against a count of 20.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

/**
 * Validates the profile name on each edit and updates the error views, save item and nameInvalid
 * flag.
 */
class ScheduleEditingNameTextWatcher implements TextWatcher {
	
	final ScheduleEditingFragment owner;
	
	/**
	 * Both flags are set in onTextChanged and read in afterTextChanged, which Android calls in
	 * that order for each edit; both start false.
	 */
	private boolean hasInvalidChar, hasText;
	
	ScheduleEditingNameTextWatcher(ScheduleEditingFragment owner) {
		this.owner = owner;
	}

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text shows the required-length error in red and disables save.
        if (!hasInvalidChar && !hasText) {
			if(owner.saveItem!=null) {
				owner.saveItem.setEnabled(false);
	    		owner.saveItem.setIcon(R.drawable.icon_done_disable);
	    	}

	    	owner.nameInvalid=true;
			owner.nameTitle.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameHintView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setText(owner.activity.getResources().getString(R.string.edittext_length_required_1));
			owner.nameEditor.setBackgroundResource(R.drawable.shadow_error);
        }

        else if (!hasInvalidChar && hasText) {
            // A valid name re-enables save only when no time was rejected; the name views switch
            // back to the pass colours.
            owner.nameInvalid=false;
			if(owner.timeRejected) {
				if(owner.saveItem!=null) {
					owner.saveItem.setEnabled(false);
            		owner.saveItem.setIcon(R.drawable.icon_done_disable);
                }
	    	}

			else {
				if(owner.saveItem!=null) {
					owner.saveItem.setEnabled(true);
            		owner.saveItem.setIcon(R.drawable.icon_done);
                }
	    	}
			
	    	owner.nameTitle.setTextColor(owner.activity.getResources().getColor(R.color.color_ffc500));
			owner.nameHintView.setTextColor(owner.activity.getResources().getColor(R.color.color_ffc500));
			owner.nameErrorView.setTextColor(owner.activity.getResources().getColor(R.color.color_19ffff));
			owner.nameErrorView.setText("");
			owner.nameEditor.setBackgroundResource(R.drawable.shadow_pass);
        }

        else if (hasInvalidChar && !hasText) {
            owner.nameInvalid=true;						
			if(owner.saveItem!=null) {
				owner.saveItem.setEnabled(false);
	    		owner.saveItem.setIcon(R.drawable.icon_done_disable);
	    	}
				
	    	owner.nameTitle.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameHintView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setText(owner.activity.getResources().getString(R.string.edittext_no_support_character));
			owner.nameEditor.setBackgroundResource(R.drawable.shadow_error);
        }

        else if (hasInvalidChar && hasText) {
            owner.nameInvalid=true;					
			if(owner.saveItem!=null) {
				owner.saveItem.setEnabled(false);
	    		owner.saveItem.setIcon(R.drawable.icon_done_disable);
	    	}
				
	    	owner.nameTitle.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameHintView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setTextColor(owner.activity.getResources().getColor(R.color.color_ff0000));
			owner.nameErrorView.setText(owner.activity.getResources().getString(R.string.edittext_no_support_character));
			owner.nameEditor.setBackgroundResource(R.drawable.shadow_error);
        }
			
	// The count is the editor's current length; for example, "Kids" gives "4/20".
	owner.nameHintView.setText(String.valueOf(owner.nameEditor.getText().length())+"/20");
	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Shows the length before the edit; afterTextChanged overwrites it with the new length.
		owner.nameHintView.setText(owner.nameEditor.length()+"/20");
	}

	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
       	// Hides the hint view on each change, and nothing in this class makes it visible again.
       	owner.nameHintView.setVisibility(View.GONE);
       	// The editor itself is read rather than s, so both flags describe the full current text.
       	hasInvalidChar = AppState.containsInvalidChars(owner.nameEditor.getText().toString());
       	if(owner.nameEditor.getText().length()>=1) {
       		hasText=true;
       	} else {
       		hasText=false;
       	}
	}
}
