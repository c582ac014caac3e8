/*
 * Holds an entries map, an aliases map and a static instance slot; the constructor always creates
 * entries and creates aliases for every kind except 2, which leaves aliases null.
 */
package device.manager;

import java.util.HashMap;
import java.util.Map;

public final class CacheRegistry {
   public static CacheRegistry instance;
   public final HashMap entries;
   public Map aliases;

   public CacheRegistry(int kind) {
      if (kind != 1) {
         if (kind != 2) {
            this.entries = new HashMap();
            this.aliases = new HashMap();
            return;
         }
         // kind 2 has no aliases
         this.entries = new HashMap();
         return;
      }
      this.entries = new HashMap();
      this.aliases = new HashMap();
   }

}
