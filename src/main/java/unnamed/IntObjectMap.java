/*
 * Open-addressing map from int keys to objects. It keeps one control byte per slot, packed eight
 * to a long, and scans groups of eight slots at a time. A byte below 128 holds a 7-bit hash tag
 * for an occupied slot, 128 marks an empty slot and 254 a deleted one, and 255 sits just past the
 * last slot. Lookups probe group by group until a tag match is confirmed in keys, or until an
 * empty byte shows the key is absent. findInsertIndex tracks growthLeft and, when it runs out,
 * either rehashes in place or grows through initializeStorage.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectMap extends IntObjectMapBase {
   /**
    * Counts how many empty slots may still be filled before findInsertIndex must rehash or grow.
    * Reusing a deleted slot does not reduce it.
    */
   public int growthLeft;

   public final void initializeStorage(int initialCapacity) {
      int newCapacity;
      if (initialCapacity > 0) {
         // A positive request is normalised and raised to at least 7. Zero gives a zero-capacity
         // table backed by the shared EMPTY_GROUP.
         newCapacity = Math.max(7, ScatterMapUtils.normalizeCapacity(initialCapacity));
      } else {
         newCapacity = 0;
      }

      this.capacity = newCapacity;
      long[] newMetadata;
      if (newCapacity == 0) {
         newMetadata = ScatterMapUtils.EMPTY_GROUP;
      } else {
         // Rounds capacity + 15 down to a multiple of 8, then divides by 8. Capacity 7 gives 16
         // bytes in 2 words, which leaves the spare word that group reads also load.
         int groupCount = (newCapacity + 15 & ~7) >> 3;
         newMetadata = new long[groupCount];
         Arrays.fill(newMetadata, 0, groupCount, -9187201950435737472L);
      }

      this.metadata = newMetadata;
      // Mark the sentinel slot after the last real slot
      int sentinelGroup = newCapacity >> 3;
      long group = newMetadata[sentinelGroup];
      long sentinelMask = 255L << ((newCapacity & 7) << 3);
      newMetadata[sentinelGroup] = group & ~sentinelMask | sentinelMask;
      // Uses the current size, so during growth the entries about to be copied are already
      // subtracted.
      this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacity) - this.size;
      this.keys = new int[newCapacity];
      this.values = new Object[newCapacity];
   }

   public final Object remove(int key) {
      // Scrambles the key. The low 7 bits become the tag, and the bits above them pick the first
      // probe position.
      int hash = Integer.hashCode(key) * -862048943;
      int spread = hash ^ hash << 16;
      int tagBits = spread & 0x7f;
      int mask = this.capacity;
      int probeIndex = spread >>> 7 & mask;
      int probeOffset = 0;

      while (true) {
         long[] metadata = this.metadata;
         int groupIndex = probeIndex >> 3;
         int shift = (probeIndex & 7) << 3;
         long low = metadata[groupIndex] >>> shift;
         // Builds the eight control bytes starting at probeIndex from two adjacent words. The
         // -(long)shift >> 63 mask is zero when shift is 0, because Java treats a shift by 64 as a
         // shift by 0 and would otherwise merge in the whole next word.
         long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long matches = tagBits * 72340172838076673L ^ group;
         // Flags bytes that may equal the tag. Each flag is checked against keys, so a false flag
         // only costs one comparison.
         long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
         while (true) {
            int slot;
            if (candidates != 0L) {
               slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex & mask;
               if (keys[slot] != key) {
                  candidates &= candidates - 1L;
                  continue;
               }
            } else {
               // A byte of 128 is the only control value with the high bit set and bit 1 clear.
               // Finding one means the key is absent and null is returned. Otherwise the probe
               // jumps ahead by 8, then 16, then 24 slots, and so on.
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  probeOffset += 8;
                  probeIndex = probeIndex + probeOffset & mask;
                  break;
               }
               slot = -1;
            }
            if (slot >= 0) {
               // Only size, the control byte and the value change. The key stays in place and
               // growthLeft is untouched, so the slot counts as used until a rehash.
               size--;
               long[] currentMetadata = this.metadata;
               int currentCapacity = this.capacity;
               int slotGroup = slot >> 3;
               int slotShift = (slot & 7) << 3;
               // Mark the slot as deleted, also in the cloned tail group
               currentMetadata[(slot - 7 & currentCapacity) + (currentCapacity & 7) >> 3] = currentMetadata[slotGroup] = currentMetadata[slotGroup] & ~(255L << slotShift) | 254L << slotShift;
               Object[] values = this.values;
               Object removed = values[slot];
               values[slot] = null;
               return removed;
            }
            return null;
         }
      }
   }

   /**
    * Overwrites the value when the key exists, otherwise fills the slot that findInsertIndex just
    * claimed.
    */
   public final void set(int key, Object value) {
      int index = this.findInsertIndex(key);
      this.keys[index] = key;
      this.values[index] = value;
   }

   public IntObjectMap(int initialCapacity) {
      this.metadata = ScatterMapUtils.EMPTY_GROUP;
      this.keys = IntArrays.EMPTY;
      this.values = Helpers.EMPTY_OBJECTS;
      if (initialCapacity >= 0) {
         this.initializeStorage(ScatterMapUtils.unloadedCapacity(initialCapacity));
      } else {
         Logger.throwIllegalArgument("Capacity must be a positive value.");
         throw null;
      }
   }

   public IntObjectMap() {
      this(6);
   }

   /**
    * Resets the control bytes to the fill a new table gets and restores the 255 byte. The shared
    * empty array is skipped, so it is not written. Stale keys stay but no tag points at them.
    */
   public final void clear() {
      this.size = 0;
      long[] metadata = this.metadata;
      if (metadata != ScatterMapUtils.EMPTY_GROUP) {
         ArrayUtils.fill(metadata, -9187201950435737472L);
         long[] current = this.metadata;
         int capacity = this.capacity;
         int sentinelGroup = capacity >> 3;
         long group = current[sentinelGroup];
         long sentinelMask = 255L << ((capacity & 7) << 3);
         current[sentinelGroup] = group & ~sentinelMask | sentinelMask;
      }

      ArrayUtils.fillNull(this.values, 0, this.capacity);
      this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacity) - this.size;
   }

   public final int findInsertIndex(int key) {
      int hash = Integer.hashCode(key) * -862048943;
      int spread = hash ^ hash << 16;
      int highBits = spread >>> 7;
      int tagBits = spread & 0x7f;
      int mask = this.capacity;
      int probeIndex = highBits & mask;
      int probeOffset = 0;

      while (true) {
         long[] metadata = this.metadata;
         int groupIndex = probeIndex >> 3;
         int shift = (probeIndex & 7) << 3;
         long low = metadata[groupIndex] >>> shift;
         long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long tag = tagBits;
         long matches = group ^ tag * 72340172838076673L;
         for (long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L; candidates != 0L; candidates &= candidates - 1L) {
            int slot = probeIndex + (Long.numberOfTrailingZeros(candidates) >> 3) & mask;
            if (this.keys[slot] == key) {
               return slot;
            }
         }

         if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
            int index = findEmptySlot(highBits);
            int deletedAdjust;
            // Room is needed only when growthLeft is 0 and the chosen slot is not a deleted
            // marker, because reusing a deleted slot adds no load.
            if (this.growthLeft == 0 && (this.metadata[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
               int currentCapacity = this.capacity;
               // Rehashes in place when capacity is above 8 and size × 32 ≤ capacity × 25.
               // Capacity 15 with 11 entries gives 352 ≤ 375 and rehashes; with 12 entries it
               // gives 384 > 375 and grows.
               if (currentCapacity > 8 && Long.compareUnsigned(this.size * 32L, currentCapacity * 25L) <= 0) {
                  // Few live entries: drop deleted markers and rehash in place
                  long[] meta = this.metadata;
                  int cap = this.capacity;
                  int[] keys = this.keys;
                  Object[] values = this.values;
                  int groupCount = cap + 7 >> 3;
                  for (int groupPos = 0; groupPos < groupCount; groupPos++) {
                     long full = meta[groupPos] & 0x8080808080808080L;
                     // Converts every byte in bulk. Occupied bytes (high bit clear) become 254,
                     // and all others become 128, including old deleted markers and the 255 byte.
                     meta[groupPos] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                  }
                  int last = ArrayUtils.lastIndex(meta);
                  int beforeLast = last - 1;
                  // Puts the 255 byte back at the top of the last slot word. The final word
                  // becomes a copy of word 0, which is re-synced after each move with its top byte
                  // at 128.
                  meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                  meta[last] = meta[0];
                  int slot = 0;
                  while (slot != cap) {
                     int slotGroup = slot >> 3;
                     long slotWord = meta[slotGroup];
                     int slotShift = (slot & 7) << 3;
                     long control = slotWord >> slotShift & 0xffL;
                     if (control == 128L || control != 254L) {
                        slot++;
                        continue;
                     }
                     int slotHash = Integer.hashCode(keys[slot]) * -862048943;
                     int slotSpread = slotHash ^ slotHash << 16;
                     int slotHigh = slotSpread >>> 7;
                     int target = findEmptySlot(slotHigh);
                     int probeStart = slotHigh & cap;
                     // If the free target lies in the same eight-slot group as the current slot,
                     // counted from the key's probe start, the entry stays put and just gets its
                     // tag back.
                     if ((target - probeStart & cap) / 8 == (slot - probeStart & cap) / 8) {
                        meta[slotGroup] = (long) (slotSpread & 0x7f) << slotShift | ~(255L << slotShift) & meta[slotGroup];
                        meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                        slot++;
                        continue;
                     }
                     int targetGroup = target >> 3;
                     long targetWord = meta[targetGroup];
                     int targetShift = (target & 7) << 3;
                     // An empty target takes the entry and the old slot becomes 128. A target
                     // still marked 254 holds an unprocessed entry: the two are swapped, and
                     // slot-- makes the loop process the swapped-in one next.
                     if ((targetWord >> targetShift & 0xffL) == 128L) {
                        meta[targetGroup] = ~(255L << targetShift) & targetWord | (long) (slotSpread & 0x7f) << targetShift;
                        meta[slotGroup] = meta[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                        keys[target] = keys[slot];
                        keys[slot] = 0;
                        values[target] = values[slot];
                        values[slot] = null;
                     } else {
                        meta[targetGroup] = (long) (slotSpread & 0x7f) << targetShift | ~(255L << targetShift) & targetWord;
                        int swappedKey = keys[target];
                        keys[target] = keys[slot];
                        keys[slot] = swappedKey;
                        Object swappedValue = values[target];
                        values[target] = values[slot];
                        values[slot] = swappedValue;
                        slot--;
                     }
                     meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                     slot++;
                  }
                  deletedAdjust = 1;
                  this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacity) - this.size;
               } else {
                  // Grow the table and move every live entry over
                  deletedAdjust = 1;
                  // Allocates the larger table, then reinserts each old slot with a byte below 128
                  // at the first free slot of its probe sequence.
                  int newCapacity = ScatterMapUtils.nextCapacity(this.capacity);
                  long[] oldMetadata = this.metadata;
                  int[] oldKeys = this.keys;
                  Object[] oldValues = this.values;
                  int oldCapacity = this.capacity;
                  this.initializeStorage(newCapacity);
                  long[] newMetadata = this.metadata;
                  int[] newKeys = this.keys;
                  Object[] newValues = this.values;
                  int newMask = this.capacity;
                  for (int i = 0; i < oldCapacity; i++) {
                     if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                        int oldKey = oldKeys[i];
                        int keyHash = Integer.hashCode(oldKey) * -862048943;
                        int keySpread = keyHash ^ keyHash << 16;
                        int target = findEmptySlot(keySpread >>> 7);
                        int targetGroup = target >> 3;
                        int targetShift = (target & 7) << 3;
                        newMetadata[(target - 7 & newMask) + (newMask & 7) >> 3] = newMetadata[targetGroup] = newMetadata[targetGroup] & ~(255L << targetShift)
                              | (long) (keySpread & 0x7f) << targetShift;
                        newKeys[target] = oldKey;
                        newValues[target] = oldValues[i];
                     }
                  }
               }
               // The table changed, so the free slot is looked up again.
               index = findEmptySlot(highBits);
            } else {
               deletedAdjust = 1;
            }
            this.size++;
            int growth = this.growthLeft;
            long[] current = this.metadata;
            int indexGroup = index >> 3;
            long indexWord = current[indexGroup];
            int indexShift = (index & 7) << 3;
            // growthLeft drops by one only when the claimed byte was 128. A reused 254 slot leaves
            // it unchanged.
            this.growthLeft = growth - ((indexWord >> indexShift & 0xffL) != 128L ? 0 : deletedAdjust);
            int currentMask = this.capacity;
            current[(index - 7 & currentMask) + (currentMask & 7) >> 3] = current[indexGroup] = indexWord & ~(255L << indexShift) | tag << indexShift;
            return index;
         }
         probeOffset += 8;
         probeIndex = probeIndex + probeOffset & mask;
      }
   }

   /**
    * Walks the same probe sequence and returns the first slot whose byte is 128 or 254. Occupied
    * slots and the 255 byte never qualify.
    */
   public final int findEmptySlot(int hash) {
      int mask = this.capacity;
      int probeIndex = hash & mask;
      int probeOffset = 0;

      while(true) {
         long[] metadata = this.metadata;
         int groupIndex = probeIndex >> 3;
         int shift = (probeIndex & 7) << 3;
         long low = metadata[groupIndex] >>> shift;
         long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
         if (emptyOrDeleted != 0L) {
            return probeIndex + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
         }

         probeOffset += 8;
         probeIndex = probeIndex + probeOffset & mask;
      }
   }
}
