package unnamed;

import android.view.View;

/**
 * Keeps the navigation icon inert when no drawer is available.
 */
class NoOpClickListener2 implements View.OnClickListener
{
   final GuestWifiInfoFragment owner;

   NoOpClickListener2(GuestWifiInfoFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
   }
}
