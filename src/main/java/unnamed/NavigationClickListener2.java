package unnamed;

import android.view.View;

class NavigationClickListener2
                 implements android.view.View.OnClickListener
{

final LoginFragment fragment;

NavigationClickListener2(LoginFragment loginfragment)
        {
        fragment = loginfragment;

        }

/**
 * Does nothing; the toolbar's navigation icon is transparent on this screen.
 */
public void onClick(View view)
{
}
}
