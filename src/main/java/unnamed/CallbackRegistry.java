package unnamed;

import java.util.Collection;
import java.util.HashMap;

/**
 * Keyed callbacks in which every callback that leaves the map gets onComplete, whether it is replaced
 * or cleared.
 */
public class CallbackRegistry
{
    private final HashMap entries = new HashMap();

    final BaseCallback get(String key)
    {
        return (BaseCallback)this.entries.get(key);
    }

    /**
     * Each pending callback is failed before the map is emptied.
     */
    public final void clearAll()
    {
        for (BaseCallback callback : (Collection<BaseCallback>)this.entries.values())
        {
            callback.onComplete();
        }

        this.entries.clear();
    }

    final void put(String key, BaseCallback callback)
    {
        // Registering a key twice fails the earlier callback, so only one stays pending per key.
        BaseCallback previous = (BaseCallback)this.entries.put(key, callback);
        if (previous != null)
        {
            previous.onComplete();
        }
    }
}
