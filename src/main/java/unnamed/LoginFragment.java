/*
 * Shows the gateway login screen: a description, a password field and an apply button. The toolbar
 * and device session come from whichever host activity AppState.phoneLayout selects. onAttach must
 * run before onCreateView, because the view setup reads the activity and toolbar that onAttach
 * stores. The listeners created in onCreateView hold this fragment and use its package-visible
 * fields directly, so those fields are state shared between the fragment and its listeners.
 * AppState.loginScreenLeft is cleared on attach and set again on destroy and detach.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class LoginFragment extends Fragment {
    private static final String TAG = LoginFragment.class.getSimpleName();
    private View rootView;
    Activity activity;
    TextView descriptionText;
    InputMethodManager inputMethodManager;
    ImageView checkImage;
    /**
     * The host activity cast to FragmentCallbacks; LoginApplyClickListener uses it to switch
     * screens.
     */
    FragmentCallbacks navigator;
    /**
     * Null until onCreateView finds the field in the inflated layout.
     */
    EditText passwordField = null;
    Button applyButton;
    /**
     * Set in onAttach from the host activity chosen by phoneLayout; it performs the login.
     */
    DeviceRequestService loginService;
    /**
     * Outcome of the last login attempt, written by LoginApplyClickListener.
     */
    boolean loginSucceeded;
    Toolbar toolbar;
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.transparent);
        toolbar.setNavigationOnClickListener(new LoginNavClickListener(this));
    }

    public void onAttach(Activity activity1) //Fragment.onAttach
    {
        super.onAttach(activity1);
        activity = activity1;
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentCallbacks.
        navigator = (FragmentCallbacks)activity;
        inputMethodManager = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // phoneLayout picks which host activity supplies the session and toolbar, so the matching
        // activity has to be the one running.
        if(AppState.phoneLayout)
        {
            // The session and toolbar come from static accessors on the host activity class, not
            // from the attached instance.
            loginService = PhoneMainActivity.getDeviceSession();
            toolbar = PhoneMainActivity.getToolbar();
        } else
        {
            loginService = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }
        AppState.loginScreenLeft=false;
    }

    public void onCreate(Bundle bundle) //Fragment.onCreate
    {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu is not called and the transparent menu is never
        // inflated.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) //Fragment.onCreateOptionsMenu
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_transparent, menu);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) //Fragment.onCreateView
    {
        rootView = layoutinflater.inflate(R.layout.fragment_login, viewgroup, false);
        setupToolbar();
        if(AppState.phoneLayout)
            PhoneMainActivity.getToolbarTitle().setText(R.string.toolbar_title_one_connect);
        else
            MainActivity.getToolbarTitle().setText(R.string.toolbar_title_one_connect);
        descriptionText = (TextView)rootView.findViewById(R.id.login_description);
        applyButton = (Button)rootView.findViewById(R.id.login_apply_button);
        passwordField = (EditText)rootView.findViewById(R.id.login_password);
        checkImage = (ImageView)rootView.findViewById(R.id.login_password_checkImage);
        // The check icon stays hidden until the password watcher shows it on the first edit.
        checkImage.setVisibility(View.GONE);
        // loginFailed is set after a failed login, so a re-created view still shows the error prompt.
        if(AppState.loginFailed)
        {
            // Uses the same error description, hint and red hint colour that
            // LoginApplyClickListener sets after a failed login.
            descriptionText.setText(activity.getResources().getString(R.string.login_fragment_login_error_description));
            passwordField.setHint(activity.getResources().getString(R.string.login_fragment_incorrect_password_hint));
            passwordField.setHintTextColor(activity.getResources().getColor(R.color.color_ff0000));
        } else
        {
            descriptionText.setText(activity.getResources().getString(R.string.login_fragment_notification));
            passwordField.setHint(activity.getResources().getString(R.string.login_fragment_edittext_hint));
        }
        // This makes the keyboard show a done key, whose action LoginEditorActionListener handles.
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        passwordField.requestFocus();
        passwordField.setOnKeyListener(new LoginKeyListener(this));
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        applyButton.setOnClickListener(new LoginApplyClickListener(this));
        return rootView;
    }
    public void onDestroy()
    {
        super.onDestroy();
        AppState.loginScreenLeft=true;
        Log.d(TAG,"onDestroy is called @@@@@@@@@@@@@ = "+AppState.loginScreenLeft);
    }
    /**
     * Also resets loginScreenLeft, so detaching without onDestroy still restores it.
     */
    public void onDetach()
    {
        super.onDetach();
        AppState.loginScreenLeft=true;
        Log.d(TAG,"onDestroy is called @@@@@@@@@@@@@ = "+AppState.loginScreenLeft);
    }
}
