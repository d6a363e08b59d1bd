/*
 * Implemented by objects that hand out a CallbackRegistry through getSettings.
 */
package unnamed;

public interface SettingsProvider
{
    public abstract CallbackRegistry getSettings();
}
