package ixteVel.Client;

import java.util.TreeMap;

// Caches the game character ids and their associated visibility

public class MapOfMap extends TreeMap<Integer, Boolean>
{

    public  MapOfMap()
    {
        super();
    }

    /**
     * This int overload boxes the id and delegates to TreeMap.containsKey.
     */
    public boolean containsKey(int gameCharacterId)
    {
        return super.containsKey(gameCharacterId);
        
    }
    
    /**
     * Once an id is stored as true it stays true. For example, putVisibility(5, TRUE) followed by
     * putVisibility(5, FALSE) leaves 5 mapped to TRUE.
     */
    public void putVisibility(int gameCharacterId, Boolean visibility)
    {
        Boolean oldVisibility = get(gameCharacterId);
        
        // Only a missing or invisible entry is overwritten
        if (!containsKey(gameCharacterId)||
                    oldVisibility.equals(Boolean.FALSE))
        {
          super.put(gameCharacterId, visibility);
        }
    }   
}
