/*
 * Checks how the browse list's paging depends on layout. With one item per page, a list too short
 * to scroll keeps asking for pages without any scroll. Once the list can scroll down, a new layout
 * pass asks for none. BrowseViewModel is taken from the activity's ViewModelProvider so the test
 * can set its page size and read its page counter while the browse tab runs.
 */
package com.app.tgtg.activities.main.fragments.discover

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The browse (search) list's layout manager: it asks for the next page only when a laid-out list awaits one. */
@RunWith(RobolectricTestRunner::class)
class SearchLayoutManagerTest {
    /**
     * Each test method gets a new class instance under JUnit 4, so each has its own BackendStub,
     * closed after it.
     */
    private val backend = BackendStub()

    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    @Test
    fun aListItsPagesDontFillLoadsTheNextWithoutAScrollAndAFilledOneWaits() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val viewModel = ViewModelProvider(main)[BrowseViewModel::class.java]
        // Pages of one card: the first doesn't fill the list.
        viewModel.pageSize = 1
        main.findViewById<View>(R.id.tabBrowse).performClick()
        waitUntil { (main.findViewById<RecyclerView>(R.id.browseList)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.browseList)
        // No scroll is made here: pages can only come from layout passes, and the wait ends when
        // the list can scroll down and no load is running.
        waitUntil({ viewModel.currentPage }) { list.canScrollVertically(1) && !viewModel.isLoading }
        val pages = viewModel.currentPage
        // More than one page shows the list went past its first page with no scroll.
        assertTrue(pages > 1)
        // The stub still has items left, so paging stopped because the list filled up, not because
        // it reached the end.
        assertFalse(viewModel.hasReachedEnd)

        // A filled list lays out again without asking for a page.
        list.requestLayout()
        // idleFor runs the new layout and two seconds of posted work on the main looper, enough
        // time for any page request to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(pages, viewModel.currentPage)
        // At one item per page the item count equals the page count, so no extra rows came in.
        assertEquals(pages, list.adapter!!.itemCount)
    }
}
