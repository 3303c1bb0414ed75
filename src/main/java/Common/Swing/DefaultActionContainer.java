/*
 * Stores actions in a HashMap, keyed by name.
 */
package Common.Swing;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions held by key.
 */
public class DefaultActionContainer
{
    private Map<String, AAction> actions = new HashMap<String, AAction>();

    public void setAction(String key, AAction action)
    {
        // A second action under the same key replaces the first.
        actions.put(key, action);
    }

    public AAction getAction(String key)
    {
        return actions.get(key);
    }

    public void enableAction(String key, boolean enabled)
    {
        // An unknown key gives null from the map, and this line then throws NullPointerException.
        actions.get(key).setEnabled(enabled);
    }
}
