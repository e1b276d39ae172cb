/*
 * Interface for walking and editing a node tree around a current node. start does nothing by
 * default, and apply passes current() and a value to a two-argument block.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeOps {
   void down(Object node);

   void clear();

   Object current();

   void replaceAt(int index, Object node);

   void moveNode(int from, int to, int count);

   void remove(int index, int count);

   void insert(int index, Object node);

   default void start() {
   }

   void up();

   default void apply(Function2 block, Object value) {
      Object node = this.current();
      block.invoke(node, value);
   }
}
