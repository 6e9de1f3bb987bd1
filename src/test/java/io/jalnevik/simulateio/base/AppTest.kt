/*
 * Runs App.onCreate under Robolectric and checks that it stores the ad purchase flags as "0" and
 * fills App.items with the three seeded symbols. The test polls the main looper because items
 * arrives after start-up returns.
 */
package io.jalnevik.simulateio.base

import android.os.Looper
import app.config.AppConfig
import io.jalnevik.simulateio.data.SimulateIODatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @After
    fun closeDatabase() {
        // The database is a process-wide singleton, so clearing instance makes the next test open
        // a new one.
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    @Test
    fun startStoresFlagsAndLoadsTheActiveSymbols() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        // items is static and may hold an earlier test's list: start again from an empty one
        App.items = ArrayList()
        App.instance.onCreate()
        assertEquals("0", AppConfig.companion.getPref(AppConfig.cashSkuAd, ""))
        assertEquals("0", App.channelFlag)
        val deadline = System.currentTimeMillis() + 20000
        // Polls for up to 20 seconds. On timeout the loop just ends, and the list assertion below
        // fails.
        while (App.items.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("tw.TX00", "tw.MTX00", "tw.TF00"), App.items.map { it.syName })
    }
}
