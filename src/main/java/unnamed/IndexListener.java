/*
 * Callback with a single method that receives a chosen integer index.
 */
package unnamed;

public interface IndexListener {
    void onIndexSelected(int index);
}
