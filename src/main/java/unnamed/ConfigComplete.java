/*
 * Immutable PayloadResult value carrying one long configId. Two instances are equal exactly when
 * their ids match, and the hash and the text form come from that id alone.
 */
package unnamed;

public final class ConfigComplete implements PayloadResult {
   public final long configId;

   public String toString() {
      return "ConfigComplete(configId=" + this.configId + ")";
   }

   public int hashCode() {
      return Long.hashCode(this.configId);
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof ConfigComplete) {
            ConfigComplete other = (ConfigComplete)o;
            if (this.configId == other.configId) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public ConfigComplete(long configId) {
      super();
      this.configId = configId;
   }
}
