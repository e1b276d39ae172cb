/*
 * Holds the whole settings screen as one immutable value. Java callers cannot use Kotlin's default
 * arguments, so the static copy takes every field plus a mask that picks which fields come from
 * the old value.
 */
package unnamed

import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode

// MainActivity's screen state. Java code copies it through the static copy: mask bit i set keeps field i.
data class SettingsCopy(
    @JvmField val signedIn: Boolean,
    @JvmField val profile: Profile?,
    @JvmField val selectedIdentity: Long?,
    @JvmField val radioMode: RadioMode,
    @JvmField val modeLabel: String,
    @JvmField val modeDescription: String,
    @JvmField val modeAvailable: Boolean,
    @JvmField val radioActive: Boolean,
    @JvmField val link: LinkInfo?,
    @JvmField val canNotify: Boolean,
    @JvmField val effectMode: VisualEffectMode,
    @JvmField val signalNotifications: Boolean,
    @JvmField val quietLabel: String,
    @JvmField val selectedSignal: SignalItem?,
    @JvmField val state: PatrolUiState,
) {
    /**
     * Derived from profile when the object is built; it is null when there is no profile. Because
     * it is declared in the body, it is left out of equals, hashCode and toString, and every copy
     * recomputes it from the profile it ends up with.
     */
    @JvmField val displayName: String? = profile?.displayName

    companion object {
        @JvmStatic
        fun copy(s: SettingsCopy, signedIn: Boolean, profile: Profile?, selectedIdentity: Long?, radioMode: RadioMode?, modeLabel: String?,
                 modeDescription: String?, modeAvailable: Boolean, radioActive: Boolean, link: LinkInfo?, canNotify: Boolean,
                 effectMode: VisualEffectMode?, signalNotifications: Boolean, quietLabel: String?, selectedSignal: SignalItem?,
                 state: PatrolUiState?, mask: Int): SettingsCopy {
            // Bit i matches the i-th constructor parameter. For example, mask 5 (binary 101) keeps
            // signedIn and selectedIdentity from s and takes every other field from the arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // When a bit is clear for a non-null field, the argument goes through !!, so passing
            // null there throws NullPointerException. Nullable fields accept null as the new
            // value.
            return SettingsCopy(
                if (keep(0)) s.signedIn else signedIn, if (keep(1)) s.profile else profile,
                if (keep(2)) s.selectedIdentity else selectedIdentity, if (keep(3)) s.radioMode else radioMode!!,
                if (keep(4)) s.modeLabel else modeLabel!!, if (keep(5)) s.modeDescription else modeDescription!!,
                if (keep(6)) s.modeAvailable else modeAvailable, if (keep(7)) s.radioActive else radioActive,
                if (keep(8)) s.link else link, if (keep(9)) s.canNotify else canNotify,
                if (keep(10)) s.effectMode else effectMode!!, if (keep(11)) s.signalNotifications else signalNotifications,
                if (keep(12)) s.quietLabel else quietLabel!!, if (keep(13)) s.selectedSignal else selectedSignal,
                if (keep(14)) s.state else state!!)
        }
    }
}
