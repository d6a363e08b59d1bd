/*
 * Callback that receives the position of the page that became selected.
 */
package unnamed;

public interface OnPageSelectedListener {

	public void onPageSelected(int position);
}
