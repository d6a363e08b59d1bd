/*
 * Click handler for the login toolbar's navigation icon; its onClick takes no action.
 */
package unnamed;

import android.view.View;

class LoginNavClickListener
                 implements android.view.View.OnClickListener
{

final LoginFragment fragment;

LoginNavClickListener(LoginFragment loginfragment)
        {
        fragment = loginfragment;

        }

public void onClick(View view)
{
}
}
