/*
 * Holds one value per instance, chosen by kind, and exposes operations for many unrelated roles
 * that each cast that value to the type they need. The constructors fill value: the integer
 * constructor picks among fixed kinds, and the others wrap a view, a float spec config, a long
 * array, an animation vector or the app's private shared preferences. Each method assumes value
 * has the type it casts to, so callers must pair a method with an instance built for it. The
 * preference methods route strings through encrypt and decrypt, and those two share one AES-GCM
 * key kept in the Android keystore.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Region
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import java.security.KeyStore
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReadWriteLock
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.canadaverse.meshgangs.MeshGangsApp
import org.json.JSONObject

class SecureStore : Holder, ValueProvider, DiagnosticsCallback {
    /**
     * Fixed at construction; getItem and toString branch on it, and it records which role the
     * instance was built for.
     */
    val kind: Int
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind

        // Kinds not listed in the branches below fall through to a FrameworkNodeProvider built
        // around this instance.
        when (kind) {
            2 -> value = AtomicReference<Any?>(null)
            4 -> value = MutableVector(arrayOfNulls<BringIntoViewRequest>(16))
            6 -> value = ValueStore()
            14 -> value = StateFactory.mutableStateOf(java.lang.Boolean.FALSE)
            15 -> {
                val store = ManagedValuesStore()
                this.value = store

                // The store enters composition only once and is marked as in composition right
                // after, so a second entry fails through RuntimeChecks first.
                if (!store.isDisposed) {
                    if (store.isInComposition) {
                        RuntimeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }

                    store.enterComposition()
                    store.isInComposition = true
                }
            }

            16 -> {
                this.value = CopyOnWriteArrayList<Any?>()

                HashMap<Any?, Any?>()
            }

            11 -> {
                this.value = NodeSortedSet(DepthComparator.INSTANCE)
            }

            18 -> {
                this.value = LongSparseMap()
            }

            28 -> {
                this.value = SpringFloatSpec(0.01f)
            }

            22 -> {
                this.value = Region()
            }

            else -> {
                this.value = FrameworkNodeProvider(this)
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * On API 30 and above the keyboard controller gets the API 30 implementation and its view
     * field set again; older versions get the API 20 one.
     */
    constructor(view: View) {
        kind = 24
        value = if (Build.VERSION.SDK_INT >= 30) {
            KeyboardControllerApi30(view, 1).also { it.view = view }
        } else {
            KeyboardControllerApi20(view, 1)
        }
    }

    constructor(config: FloatSpecConfig) {
        kind = 25
        value = CompositeFloatSpec(FloatSpecDefaults.DEFAULT, config)
    }

    constructor(kind: Int, initial: Any?) {
        this.kind = kind
        value = initial
    }

    /**
     * Kind 3 backs the preference and token methods, which read and write this private preferences
     * file.
     */
    constructor(app: MeshGangsApp) {
        kind = 3
        value = app.getSharedPreferences("meshgangs_auth", Context.MODE_PRIVATE)
    }

    constructor(ls: LongArray?) {
        kind = 23
        val list: GrowableLongArray

        // A null array yields an empty list; otherwise the input is copied first, so later changes
        // to the caller's array do not reach the list.
        if (ls != null) {
            val copy = Arrays.copyOf(ls, ls.size)
            list = GrowableLongArray(copy.size)
            val index = list.size

            if (index < 0) {
                Logger.indexError("")
                throw NullPointerException()
            }

            if (copy.size != 0) {
                val required = copy.size + index
                var content = list.content

                // Growth takes the larger of the needed size and 1.5 times the current length,
                // e.g. length 4 needing 7 grows to max(7, 6) = 7.
                if (content.size < required) {
                    content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    list.content = content
                }

                val size = list.size

                // Moves any elements already at or after index to the right so the copied block
                // can be placed at index.
                if (index != size) {
                    ArrayUtils.copyInto(content, content, copy.size + index, index, size)
                }

                ArrayUtils.copyInto(copy, content, index, 0, copy.size)
                list.size += copy.size
            }
        } else {
            list = GrowableLongArray()
        }

        value = list
    }

    /**
     * Builds one spring spec per vector component, using that component's value, so getItem can
     * return one by index for kind 27.
     */
    constructor(vector: AnimationVector) {
        kind = 27
        value = Array<SpringFloatSpec>(vector.count()) { SpringFloatSpec(vector.valueAt(it)) }
    }

    /**
     * Runs value as a two-argument suspending function against a SafeCollector, as a hand-written
     * state machine that can suspend and later resume.
     */
    fun collect(collector: FlowCollector, continuation: Continuation): Any? {
        val frame: FlowCollectFrame

        // A frame with the sign bit set in its label is a resumed call; clearing the bit lets the
        // label hold the real state again, otherwise a fresh frame is made.
        if (continuation is FlowCollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FlowCollectFrame(this, continuation as ContinuationImpl)
        }

        val result = frame.result
        val unit = UnitValue.INSTANCE
        val safeCollector: ContinuationImpl

        when (frame.label) {
            0 -> {
                CoreUtils.throwOnFailure(result)

                val created = SafeCollector(collector, frame.context)
                val outcome: Any?

                try {
                    frame.savedCollector = created
                    // The label is set to 1 before the call so that a resume after suspension
                    // lands in the branch that releases the saved collector.
                    frame.label = 1
                    outcome = (value as Function2<Any?, Any?, Any?>).invoke(created, frame)
                } catch (e: Throwable) {
                    created.releaseIntercepted()
                    throw e
                }

                // On suspension the collector is kept in the frame and released later in branch 1,
                // not here.
                if (outcome == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                safeCollector = created
            }

            1 -> {
                safeCollector = frame.savedCollector

                try {
                    CoreUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw e
                }
            }

            else -> {
                Logger.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Reached on both the direct and the resumed path, so the collector is released once a run
        // completes without error.
        safeCollector.releaseIntercepted()
        return unit
    }

    fun translate(x: Float, y: Float) {
        (value as DrawContext).currentCanvas().translate(x, y)
    }

    fun addNode(node: LayoutNode) {
        // Only attached nodes may enter the depth-sorted set; removeNode applies the same check.
        if (!node.isAttached()) NodeChecks.fail("DepthSortedSet.add called on an unattached node")

        (value as NodeSortedSet).add(node)
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun onMessage(id: Int, info: NodeInfo?, key: String?, bundle: Bundle?) {

    }

    fun getSpan(id: Int): NodeInfo? {
        return null
    }

    fun getInput(id: Int): NodeInfo? {
        return null
    }

    fun cancelRequests(e: CancellationException?) {
        var requests: MutableVector = (value as MutableVector)
        val count: Int = requests.size

        // snapshot the continuations first, cancelling may remove requests from the vector
        val continuations = arrayOfNulls<CancellableContinuation>(count)

        // All continuations are read before any is cancelled, because count was taken from the
        // vector before the loop.
        for (i in 0..count - 1) {
            var request: BringIntoViewRequest = (requests.content[i] as BringIntoViewRequest?)!!

            continuations[i] = request.continuation
        }

        var index: Int = 0

        while (index < count) {

            continuations[index]!!.cancel(e)

            index = index + 1
        }

        if (requests.size != 0) {
            StateChecks.fail("uncancelled requests present")
        }
    }

    /**
     * Maps a profile installer result code to its name, logs it, and passes the code on to the
     * receiver held in value.
     */
    override fun onResult(i: Int, o: Any?) {
        var message = ""

        when (i) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        // Codes 6, 7 and 8 are logged as errors with o as the throwable; a code with no name, such
        // as 9, logs an empty message.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, o as Throwable?)
        }

        (value as ProfileInstallReceiver).setResultCode(i)
    }

    fun handleCommand(id: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun reset() {
        value as Resettable
    }

    /**
     * Kind 27 indexes the per-component array, kind 28 returns its single spring spec whatever the
     * index, and other kinds cast value directly.
     */
    fun getItem(index: Int): FloatSpec? {
        if (kind == 27) {
            return (value as Array<SpringFloatSpec>)[index]
        }

        if (kind == 28) {
            return value as SpringFloatSpec
        }

        return value as FloatSpec
    }

    fun notifyVisibility(view: View?, visibility: Int, visible: Boolean) {
        (value as AutofillManager?)!!.notifyViewVisibilityChanged(view!!, visibility, visible)
    }

    /**
     * Turns a raw pointer event into per-pointer changes by pairing each pointer with the data
     * kept from the previous frame, then updates that kept data.
     */
    fun mergeFrames(event: PointerInputEvent?, calculator: PositionCalculator?): InternalPointerEvent {
        val old_map = value as LongSparseMap
        val pointers = event!!.pointers as ArrayList<*>
        val new_map = LongSparseMap(pointers.size)

        for (item in pointers) {
            val add_frame = item as PointerInputEventData
            val id = add_frame.id
            // The kept map's keys are sorted, so a binary search finds a pointer id; a negative
            // index means the id was not kept.
            val index = ContainerHelpers.binarySearch(old_map.keys, old_map.size, id)
            var stored: Any? = if (index < 0) null else old_map.values[index]

            // A deleted sentinel counts as no previous data.
            if (stored === ContainerSentinels.DELETED) {
                stored = null
            }

            val previous: PointerInputData? = stored as PointerInputData?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long

            // A pointer with no previous data reports its own uptime and position as the previous
            // ones and was not down, so its change shows no movement.
            if (previous == null) {
                previousUptime = add_frame.uptime
                previousDown = false
                previousPosition = add_frame.position
            } else {
                previousUptime = previous.uptime
                previousDown = previous.down
                // Previous data holds a screen position, so it is turned into local coordinates by
                // the calculator, which must be non-null in this case.
                previousPosition = calculator!!.screenToLocal(previous.positionOnScreen)
            }

            new_map.put(add_frame.id, PointerInputChange(
                    add_frame.id,
                    add_frame.uptime,
                    add_frame.position,
                    add_frame.down,
                    add_frame.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    add_frame.type,
                    add_frame.historical,
                    add_frame.scrollDelta,
                    add_frame.originalEventPosition,
                    add_frame.panOffset,
                    add_frame.scaleFactor)
            )

            // Only pointers that are down are kept; a lifted pointer is dropped, so the next frame
            // treats that id as new.
            if (add_frame.down) {
                old_map.put(id, PointerInputData(add_frame.uptime, add_frame.positionOnScreen, add_frame.down))
            } else {
                old_map.remove(id)
            }
        }

        return InternalPointerEvent(new_map, event)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) NodeChecks.fail("DepthSortedSet.remove called on an unattached node")

        return (value as NodeSortedSet).remove(node)
    }

    /**
     * Returns a state that becomes true once the emoji loader calls back, or one that is already
     * true if its load state is 1.
     */
    fun requestSession(): androidx.compose.runtime.State<*>? {
        val emoji: EmojiLoader = EmojiLoader.get()

        if (emoji.getLoadState() == 1) {
            return FixedState(true)
        } else {
            val loaded = StateFactory.mutableStateOf(java.lang.Boolean.FALSE)
            val callback = FontLoadedCallback(loaded, this)
            (emoji.lock as ReadWriteLock).writeLock().lock()

            try {
                // The load state is read again under the write lock; if it is 1 or 2 the callback
                // is posted to the main handler now instead of being queued.
                if (emoji.loadState == 1 || emoji.loadState == 2) {
                    emoji.mainHandler.post(
                        CallbackDispatcher(
                            Arrays.asList<FontLoadedCallback>(callback),
                            emoji.loadState,
                            null
                        )
                    )
                } else {
                    emoji.callbacks.add(callback)
                }
            } finally {
                (emoji.lock as ReadWriteLock).writeLock().unlock()
            }
            return loaded
        }
    }

    /**
     * Resumes every pending request's continuation in order, then empties the vector.
     */
    fun resume() {
        val requests = value as MutableVector
        val range = CoreUtils.until(0, requests.size)

        var index: Int = range.first

        val last: Int = range.last

        if (index <= last) {
            while (true) {
                (requests.content[index] as BringIntoViewRequest?)!!.continuation.resumeWith(UnitValue.INSTANCE)

                if (index == last) {
                    break
                }

                index += 1
            }
        }

        requests.clear()
    }

    fun removePref(key: String?) {
        (value as SharedPreferences).edit().remove(key).apply()
    }

    /**
     * Stores the Base64 output of encrypt, not the plain string; apply writes in the background.
     */
    fun putPrefEncrypted(key: String, plain: String) = (value as SharedPreferences).edit().putString(key, encrypt(plain)).apply()

    /**
     * A missing key gives null, and so does a value that fails to decrypt.
     */
    fun getPrefDecrypted(key: String): String? = (value as SharedPreferences).getString(key, null)?.let { decrypt(it) }

    fun clearTokens() = removePref("tokens")

    /**
     * Saves the tokens as one JSON object with access, refresh and expires fields, encrypted under
     * the key "tokens".
     */
    @Throws(Exception::class)
    fun saveTokens(tokens: StoredTokens) {
        val obj = JSONObject()

        obj.put("access", tokens.accessToken).put("refresh", tokens.refreshToken).put("expires", tokens.expiresAt)

        (value as SharedPreferences).edit().putString("tokens", encrypt(obj.toString())).apply()
    }

    override fun toString(): String {
        if (kind == 11) {
            return (value as NodeSortedSet).toString()
        }

        return super.toString()
    }

    // scales the canvas around the packed pivot point
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas: DrawCanvas = (value as DrawContext?)!!.currentCanvas()

        // The pivot packs x in the high 32 bits and y in the low 32 bits as float bits;
        // translating to the pivot, scaling and translating back keeps that point fixed.
        canvas.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits((pivot and 0xffffffffL).toInt()))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits((pivot and 0xffffffffL).toInt()))
    }

    fun setRegion(bounds: IntBounds) {
        (value as Region?)!!.set(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom
        )
    }

    // shrinks the drawing size by the given insets and moves the origin to the top-left inset
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext: DrawContext = value as DrawContext
        val canvas: DrawCanvas = drawContext.currentCanvas()

        val width: Float = Float.fromBits((drawContext.getSize() shr 32).toInt()) - (right + left)

        val height: Float = Float.fromBits((drawContext.getSize() and 0xffffffffL).toInt()) - (bottom + top)

        // The new size packs width bits high and height bits low; e.g. size 100 by 50 with insets
        // 10, 5, 20, 15 gives 70 by 30 and moves the origin to 10, 5.
        val packed: Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

        // The negated comparisons also catch NaN, since NaN is never greater than or equal to
        // zero.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f) || !(Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)) {
            SizeChecks.fail("Width and height must be greater than or equal to zero")
        }

        drawContext.setSize(packed)
        canvas.translate(left, top)
    }

    /**
     * Returns null when nothing is stored or decryption fails; a stored JSON lacking a field makes
     * getString or getLong throw.
     */
    fun loadTokens(): StoredTokens? {
        val stored: String? = (value as SharedPreferences).getString("tokens", null as String?)

        if (stored != null) {
            val json: String? = decrypt(stored)

            if (json != null) {
                val o = JSONObject(json)

                return StoredTokens(
                    o.getString("access"),
                    o.getString("refresh"),
                    o.getLong("expires")
                )
            }
        }

        return null
    }

    fun rippleColor(): Long {
        val node: ColorNode = value as ColorNode
        val color: Long = (node.colorHolder.current as ColorBox).color

        // 16L marks an unspecified value
        if (color != 16L) {
            return color
        }

        // Without a colour on the node, a configured ripple colour is used if it is specified, and
        // otherwise the current content colour.
        val configuration: RippleConfiguration? = CompositionLocals.currentValueOf(node, RippleLocals.configuration) as RippleConfiguration?

        if (configuration != null) {
            val configured = configuration.color

            if (configured != 16L) {
                return configured
            }
        }

        return (CompositionLocals.currentValueOf(node, ContentLocals.contentColor) as BoxedColor).value
    }

    /**
     * Returns the AES key under a fixed alias in the Android keystore, generating it on first use;
     * the keystore keeps it for later calls.
     */
    @Throws(Exception::class)
    fun loadOrCreateSecretKey(): SecretKey {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")

        // The Android keystore needs no input stream, so load takes null.
        keyStore.load(null)

        val entry: KeyStore.Entry? = keyStore.getEntry("meshgangs-oauth-v1", null)

        if (entry is KeyStore.SecretKeyEntry) {
            return entry.secretKey
        } else {
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")

            // The key works only for GCM without padding, matching the transformation in encrypt
            // and decrypt, and needs no user authentication.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "meshgangs-oauth-v1",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .build()
            )

            return keyGenerator.generateKey()
        }
    }

    // output is Base64 of the IV followed by the ciphertext
    @Throws(Exception::class)
    fun encrypt(plain: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(Cipher.ENCRYPT_MODE, (this.loadOrCreateSecretKey()))

        // The IV is generated by the cipher at init and must be stored with the ciphertext, since
        // decrypt needs it.
        val iv = cipher.iv
        val bytes = plain.toByteArray(CharsetConstants.UTF_8)
        val sealed = cipher.doFinal(bytes)
        val length = iv.size
        val sealedLength = sealed.size
        val combined = Arrays.copyOf(iv, length + sealedLength)

        System.arraycopy(sealed, 0, combined, length, sealedLength)

        return Base64.encodeToString(combined, Base64.NO_WRAP)
    }

    fun decrypt(encoded: String?): String? {
        var s: String?

        try {
            val bytes = Base64.decode(encoded, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val secretKey: SecretKey = (this.loadOrCreateSecretKey())
            // The first 12 bytes are read as the IV and the rest as ciphertext with a 128-bit tag,
            // matching the layout encrypt writes.
            val iv = ArrayUtils.copyOfRange(bytes, 0, 12)

            cipher.init(Cipher.DECRYPT_MODE, (secretKey), GCMParameterSpec(128, iv))

            val sealed = ArrayUtils.copyOfRange(bytes, 12, bytes.size)

            s = String(cipher.doFinal(sealed), CharsetConstants.UTF_8)
        } catch (t: Throwable) {
            // Any failure, such as bad Base64, input shorter than 12 bytes or a tag mismatch,
            // makes decrypt return null.
            var _s: Any? = ResultFailure(t)

            return if ((_s is ResultFailure)) {
                null
            } else {
                _s as String?
            }
        }

        return s
    }
}
