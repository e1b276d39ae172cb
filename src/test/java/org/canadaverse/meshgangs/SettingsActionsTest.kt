/*
 * Exercises the settings sheet's actions on MainActivity by tapping labels found in the view tree.
 * It then checks saved preferences, toasts, the clipboard, started intents, window insets and what
 * the main panel draws. Several tests write PatrolService.state directly to feed figures to the
 * screen. For that reason, finish tears the activity down and then restores the idle value
 * captured at construction. Persistence is checked through recreate, which rebuilds the activity
 * over the same preferences. One test starts a local HTTP server and points the API base URL
 * system property at it.
 */
package org.canadaverse.meshgangs

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.canadaverse.meshgangs.patrol.PatrolService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import unnamed.StandIns
import unnamed.StoredTokens
import unnamed.UiNode
import unnamed.VisualEffectMode
import unnamed.copy

@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read when JUnit constructs the instance, before start, and written back by finish.
     */
    private val idle = PatrolService.state.value

    @Before fun start() {
        StandIns.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After fun finish() {
        controller.pause().stop().destroy() // its screen stops following the shared patrol state
        PatrolService.state.value = idle
    }

    private val activity get() = controller.get()
    /**
     * Settles first, so the lines reflect every state change and tap made so far.
     */
    private fun screen(): List<String> = AppConsole.settle().let { AppConsole.screen(activity.window.decorView, ArrayList()) }
    private fun tap(label: String) {
        // Settles before searching so a label revealed by the previous tap can be found. A missing
        // label fails with the current screen in the message.
        screen()
        (AppConsole.find(activity.window.decorView, label) ?: error("no [$label] in ${screen()}")).performClick()
    }
    /**
     * recreate keeps the preferences, so anything read after it must have been saved.
     */
    private fun restart() { controller = controller.recreate() }

    @Test fun copiesTheSessionReportWithThePatrolsFiguresToTheClipboard() {
        // copy changes only the named fields, so the report must show exactly these figures.
        PatrolService.state.value = idle.copy(accepted = 17, pending = 5, workerPoints = 42.5, directCells = 3, protocolStage = "streaming")
        tap("RADIO & SETTINGS"); tap("DIAGNOSTICS"); tap("COPY SAFE SESSION REPORT")
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("MeshGangs privacy-safe session report\napp=0.2.2-beta.46 (46)\nradio_mode=" + activity.state.radioMode.key))
        // Each entry is compared as a whole line, so "accepted=17" cannot be matched by a longer
        // value. coverage_kind reads unknown when no coverage fields were set.
        for (line in listOf("accepted=17", "pending=5", "points_added=42.5", "direct_cells=3", "protocol_stage=streaming", "coverage_kind=unknown"))
            assertTrue(line, clip.lines().contains(line))
        assertFalse(clip.endsWith("\n"))
        assertEquals("Privacy-safe session report copied", ShadowToast.getTextOfLatestToast())
    }

    @Test fun effectModeCyclesTacticalReducedFullAndSurvivesARestart() {
        tap("RADIO & SETTINGS"); tap("ADVANCED")
        // Each pair is the label shown before the tap and the mode the tap switches to. The modes
        // run FULL, then TACTICAL, then REDUCED, then FULL again, and the saved key and the toast
        // follow every step.
        for ((from, to) in listOf("FULL" to VisualEffectMode.TACTICAL, "TACTICAL" to VisualEffectMode.REDUCED, "REDUCED" to VisualEffectMode.FULL)) {
            tap("EFFECTS $from")
            assertEquals(to, activity.state.effectMode)
            assertEquals(to.key, activity.getSharedPreferences("meshgangs_visuals", 0).getString("effect_mode", null))
            assertEquals("Visual effects " + to.label.lowercase(), ShadowToast.getTextOfLatestToast())
        }
        // Tapping FULL once more leaves TACTICAL, which the restart must read back from
        // "effect_mode".
        tap("EFFECTS FULL")
        restart()
        assertEquals(VisualEffectMode.TACTICAL, activity.state.effectMode)
        tap("RADIO & SETTINGS"); tap("ADVANCED")
        assertTrue(screen().contains("[EFFECTS TACTICAL]"))
    }

    // The panel the main screen shows (its first canvas), drawn on a counting canvas: particle circles (centres), sweep rects.
    private fun panel(): Pair<List<Float>, Int> {
        // Centres are stored as x then y, so every circle adds two entries.
        val circles = ArrayList<Float>()
        var rects = 0
        // The overrides only count calls, so the bitmap size merely bounds the canvas.
        val canvas = object : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { circles.add(cx); circles.add(cy) }
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) { rects++ }
        }
        // Depth-first search that returns the first UiNode.CanvasView in child order, or null when
        // there is none.
        fun find(v: View): View? = v as? UiNode.CanvasView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        screen()
        find(activity.window.decorView)!!.draw(canvas)
        return circles to rects
    }

    @Test fun theEffectModeDrivesWhatThePanelDraws() {
        PatrolService.state.value = idle.copy(running = true, heard = 7)
        val full = panel()
        assertEquals(2 * 2 * 10, full.first.size) // ten particles, two circles each
        assertEquals(1, full.second) // the sweep band
        assertTrue(full.first != panel().first) // moving with the clock
        // Tapping "EFFECTS FULL" switches to TACTICAL, which draws four particles and no sweep
        // band.
        tap("RADIO & SETTINGS"); tap("ADVANCED"); tap("EFFECTS FULL"); tap("CLOSE")
        val tactical = panel()
        assertEquals(2 * 2 * 4, tactical.first.size)
        assertEquals(0, tactical.second)
        // Tapping "EFFECTS TACTICAL" switches to REDUCED. That keeps ten particles but drops the
        // band, and the repeat below shows they stop moving.
        tap("RADIO & SETTINGS"); tap("EFFECTS TACTICAL"); tap("CLOSE")
        val reduced = panel()
        assertEquals(2 * 2 * 10, reduced.first.size)
        assertEquals(0, reduced.second)
        assertEquals(reduced.first, panel().first) // still
    }

    @Test fun quietHoursCycleThroughTheThreePresetsAndSurviveARestart() {
        // Turns notifications on and commits synchronously, so the recreated activity reads
        // enabled=true before the quiet presets are tapped.
        activity.getSharedPreferences("meshgangs_notifications", 0).edit().putBoolean("enabled", true).commit()
        restart()
        tap("RADIO & SETTINGS"); tap("ADVANCED")
        // The fourth label repeats the first, so labels[i + 1] is the expected next label at every
        // step, including the wrap from OFF.
        val labels = listOf("QUIET 22:00\u201308:00", "QUIET 23:00\u201307:00", "QUIET OFF", "QUIET 22:00\u201308:00")
        for (i in 0 until 3) {
            tap(labels[i])
            assertEquals(labels[i + 1], activity.state.quietLabel)
            assertEquals(labels[i + 1], ShadowToast.getTextOfLatestToast())
            // Presets are saved as indices 0 to 2, and tapping index i saves (i + 1) % 3. For
            // example, tapping "QUIET OFF" (i = 2) saves 0.
            assertEquals((i + 1) % 3, activity.getSharedPreferences("meshgangs_notifications", 0).getInt("quiet_preset", -1))
        }
        // Moves to labels[1], the preset the restart must restore.
        tap(labels[0])
        restart()
        assertEquals(labels[1], activity.state.quietLabel)
        tap("RADIO & SETTINGS"); tap("ADVANCED")
        assertTrue(screen().contains("[" + labels[1] + "]"))
    }

    @Test fun theCampaignPageAndTheProfilesUpdateLinkAreOpened() {
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:" + server.address.port
        // Serves a profile whose update_url points back at this same server.
        server.createContext("/api/v1/me") { ex ->
            val body = """{"display_name":"Rook","devices":[],"update_url":"$base/downloads/meshgangs.apk"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        val saved = System.getProperty("meshgangs.api.base_url")
        try {
            System.setProperty("meshgangs.api.base_url", base)
            assertNull(activity.state.link) // no link before the server offers one
            // Stores tokens valid for an hour, then restarts so the new activity loads the profile
            // from the server with them.
            activity.app.auth().store.saveTokens(StoredTokens("access", "refresh", System.currentTimeMillis() + 3_600_000))
            restart()
            // The update button's label is "GET " followed by the URL from the profile.
            tap("RADIO & SETTINGS"); tap("GET $base/downloads/meshgangs.apk")
            // Intents are compared through toUri(0) because Intent does not define equals.
            assertEquals(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("$base/downloads/meshgangs.apk")).toUri(0),
                shadowOf(activity).nextStartedActivity.toUri(0))
            tap("OPEN CAMPAIGN")
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://game.example/campaign/", opened.dataString)
            assertFalse(screen().contains("[CLOSE]")) // the sheet closed on the way
        } finally {
            System.setProperty("meshgangs.api.base_url", saved)
            server.stop(0)
        }
    }

    @Test fun connectionSoundAndSystemBarsToggle() {
        tap("RADIO & SETTINGS"); tap("ADVANCED"); tap("CONNECTION SOUND ON")
        // The label flips to the action now available. "connection_sound" must be stored as false,
        // since the default of true would make a missing key fail.
        assertTrue(screen().contains("[CONNECTION SOUND OFF]"))
        assertFalse(activity.getSharedPreferences("meshgangs_visuals", 0).getBoolean("connection_sound", true))
        tap("CLOSE")
        PatrolService.state.value = idle.copy(radioConnected = true)
        screen()
        // With the sound off, the change to radioConnected=true plays no tone.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty()) // the radio connects in silence
        PatrolService.state.value = idle
        restart()
        tap("RADIO & SETTINGS"); tap("ADVANCED")
        assertTrue(screen().contains("[CONNECTION SOUND OFF]"))
        tap("CONNECTION SOUND OFF"); tap("CLOSE")
        PatrolService.state.value = idle.copy(radioConnected = true)
        screen()
        // With the sound back on, the same change plays exactly one tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)

        val bars = WindowInsets.Type.systemBars()
        tap("FULL-SCREEN")
        assertTrue(screen().contains("[SHOW SYSTEM BARS]"))
        // FULL-SCREEN hides every system-bar type, so masking requestedVisibleTypes with
        // systemBars gives 0. SHOW SYSTEM BARS asks for all of them again.
        assertEquals(0, activity.window.insetsController!!.requestedVisibleTypes and bars)
        tap("SHOW SYSTEM BARS")
        assertTrue(screen().contains("[FULL-SCREEN]"))
        assertEquals(bars, activity.window.insetsController!!.requestedVisibleTypes and bars)
    }
}
