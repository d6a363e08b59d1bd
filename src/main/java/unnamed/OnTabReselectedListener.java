/*
 * Callback that receives the position of a tab that was selected again.
 */
package unnamed;

public interface OnTabReselectedListener {

	public void onTabReselected(int position);
}
