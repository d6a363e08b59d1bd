/*
 * Shows a screen where the user types a new gateway admin password twice before it is sent to the
 * device. onAttach takes the device session and the shared toolbar from the host activity that
 * AppState.phoneLayout selects. onCreateView wires the two password fields to watcher and listener
 * objects, which keep the check icons, the error texts and the confirm button's enabled state in
 * step. Confirm starts SavePasswordTask, which pushes the password through the device session and
 * then navigates through the host's FragmentCallbacks; Skip stores the default password instead.
 * Those helpers reach the package-visible fields directly, so every view they touch is looked up
 * before the listeners are attached.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class AdminPasswordFragment extends Fragment {
    /**
     * Argument key under which a caller passes the device name; it is read once, in onCreateView.
     */
    private String deviceNameKey = "device_name";
    private String modelName;
    private View rootView;
    private TextView adviseText;
    EditText newPasswordField;
    EditText retypePasswordField;
    Toolbar toolbar;
    FragmentCallbacks navigator;
    private Button skipButton;
    Button confirmButton;
    ImageView newPasswordCheck;
    ImageView retypeCheck;
    ProgressBar progressBar;
    DeviceRequestService deviceManager;
    InputMethodManager inputMethodManager;


    public AdminPasswordFragment() {
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.transparent);
        toolbar.setNavigationOnClickListener(new AdminPasswordNavClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentCallbacks, or this cast throws
        // ClassCastException while the fragment is attaching.
        navigator = (FragmentCallbacks) activity;
        // Kept for the confirm and skip listeners, which use it to hide the soft keyboard.
        inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // AppState.phoneLayout picks which host activity supplies the shared device session and
        // toolbar; both fragments branch the same way.
        if (AppState.phoneLayout){
             deviceManager = PhoneMainActivity.getDeviceSession();
             toolbar = PhoneMainActivity.getToolbar();
        }else {
            deviceManager = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the transparent menu is inflated while
        // this screen is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_transparent, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admin_password, container, false);
        // The toolbar belongs to the host activity, so its navigation icon and click listener are
        // applied here and applied again in onResume.
        setupToolbar();
        adviseText = (TextView) rootView.findViewById(R.id.newAdminPassword_advise);
        if (AppState.phoneLayout)
           PhoneMainActivity.getToolbarTitle().setText(R.string.toolbar_title_one_connect);
        else
           MainActivity.getToolbarTitle().setText(R.string.toolbar_title_one_connect);

        Bundle bundle = this.getArguments();
        // With no arguments the model name falls back to AppState.selectedGatewayModel, which LoadDevicesTask
        // sets to the chosen device name.
        if (bundle != null) {
            modelName = bundle.getString(deviceNameKey);
            Log.d("PhoneAdminPassword", "Model Name = " + modelName);
        } else {
            modelName = AppState.selectedGatewayModel;
        }

        adviseText.setText(getActivity().getResources().getString(R.string.change_password_fragment_content));

        progressBar = (ProgressBar) rootView.findViewById(R.id.newAdminPassword_loading_progressbar);

        newPasswordField = (EditText) rootView.findViewById(R.id.newAdminPassword);

        newPasswordCheck = (ImageView) rootView.findViewById(R.id.newAdminPasswordCheckImage);

        retypeCheck = (ImageView) rootView.findViewById(R.id.retypeAdminPasswordCheckImage);

        skipButton = (Button) rootView.findViewById(R.id.newAdminPasswordSkipButton);

        confirmButton = (Button) rootView.findViewById(R.id.newAdminPasswordConfirmButton);
        // Starts disabled; only the text watchers enable it, once both fields hold the same
        // supported text.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new PasswordConfirmClickListener(this));
        skipButton.setOnClickListener(new SkipPasswordClickListener(this));

        // Each check icon stays hidden until the first text change in its own field makes it
        // visible.
        newPasswordCheck.setVisibility(View.GONE);
        retypeCheck.setVisibility(View.GONE);

        retypePasswordField = (EditText) rootView.findViewById(R.id.retypeAdminPassword);
        // Done is required for PasswordEditorActionListener, which on Done moves focus to the
        // retype field.
        newPasswordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        newPasswordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        newPasswordField.setOnKeyListener(new PasswordKeyListener(this));
        // Each watcher keeps its own validity flags, but both write the same check icons and the
        // same confirm button, so whichever watcher ran last decides the button's state.
        newPasswordField.addTextChangedListener(new NewPasswordWatcher(this));

        retypePasswordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        retypePasswordField.setOnEditorActionListener(new RetypePasswordEditorActionListener(this));
        retypePasswordField.addTextChangedListener(new RetypePasswordWatcher(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

}
