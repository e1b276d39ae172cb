/*
 * Two-argument function that takes a Composer and calls RecomposeContent.render with the
 * composition, provider, locals, slot store and applier captured when it was built.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RecomposeInvoker implements Function2 {
   public final CompositionRef composition;
   public final ValueProvider provider;
   public final LocalsMap locals;
   public final SlotStore slotTable;
   public final ApplierHandle applier;
   public final int changedFlags;

   public RecomposeInvoker(CompositionRef composition, ValueProvider provider, LocalsMap locals, SlotStore slotTable, ApplierHandle applier, int changedFlags) {
      this.composition = composition;
      this.provider = provider;
      this.locals = locals;
      this.slotTable = slotTable;
      this.applier = applier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArgument, Object changed) {
      Composer composer = (Composer) composerArgument;
      // Bit 0 is set on the stored flags before ComposeFlags.updateChangedFlags produces the flags
      // that render receives. The second invoke argument is never read.
      int flags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
      RecomposeContent.render(this.composition, this.provider, this.locals, this.slotTable, this.applier, composer, flags);
      return Unit.INSTANCE;
   }
}
