/*
 * Handles the login button. It hides the keyboard and logs in to the gateway selected in AppState,
 * using the typed password, or the default password when the field is empty. On success it saves
 * the credentials and navigates: to the admin password screen when the default was used, otherwise
 * to the home network screen. On failure it puts the field into its error state.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class LoginApplyClickListener
                implements android.view.View.OnClickListener
{
    final LoginFragment fragment;

    LoginApplyClickListener(LoginFragment loginfragment)
    {
        fragment = loginfragment;

    }

    public void onClick(View view)
    {
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.toolbar.getApplicationWindowToken(), 0);
        AppState.applyFullscreenFlags();
        if(fragment.passwordField.getText().toString().length() == 0) {
            fragment.loginSucceeded = fragment.loginService.loginDevice(AppState.selectedGatewayIndex, fragment.activity.getResources().getString(R.string.gateway_default_password));
        }else
            fragment.loginSucceeded = fragment.loginService.loginDevice(AppState.selectedGatewayIndex, fragment.passwordField.getText().toString());
        if(fragment.loginSucceeded)
        {
            AppState.debugMode=false;
            // The password actually sent is saved, so an empty field stores the default one.
            DeviceSettings.getInstance(fragment.activity).saveCredentials(fragment.passwordField.getText().length() == 0 ? fragment.activity.getResources().getString(R.string.gateway_default_password) : fragment.passwordField.getText().toString(), DeviceSettings.getInstance(fragment.activity).getDeviceName());
            // A typed default password and an empty field both lead to the admin password screen.
            // For example, an empty field logs in with the default and lands there.
            if(fragment.passwordField.getText().toString().equals(fragment.activity.getResources().getString(R.string.gateway_default_password)))
            {
                fragment.navigator.showScreen(FragmentScreen.ADMINPASSWORDFRAGMENT);
            } else
            if(fragment.passwordField.getText().length() == 0)
            {
                fragment.navigator.showScreen(FragmentScreen.ADMINPASSWORDFRAGMENT);
            } else
            {
                fragment.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
            }
        } else
        {
            // Clearing the text runs PasswordTextWatcher, which restores the normal background,
            // hint and hint colour. The error background, hint and colour must therefore be set
            // after this line.
            fragment.passwordField.setText("");
            fragment.passwordField.setError(null);
            fragment.passwordField.setBackgroundResource(R.drawable.shadow_error);
            // loginFailed makes a re-created LoginFragment open in its error state.
            AppState.loginFailed = true;
            fragment.passwordField.setHintTextColor(fragment.activity.getResources().getColor(R.color.color_ff0000));
            fragment.passwordField.setHint(fragment.activity.getResources().getString(R.string.login_fragment_incorrect_password_hint));
            fragment.descriptionText.setText(fragment.activity.getResources().getString(R.string.login_fragment_login_error_description));
        }
    }
}
