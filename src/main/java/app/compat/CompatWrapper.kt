/*
 * Wraps one delegate object and takes on a role picked by an integer kind at construction: menu
 * callback, content-info view, insets or overlay adapter, payment result listener, connection
 * callback, listener registry or analytics session helper. Each constructor fixes both kind and
 * delegate. Each method then casts delegate to the type its role needs, so calling a method on a
 * wrapper built for another role fails with ClassCastException. In the analytics methods,
 * checkForeground and startSessionIfNeeded mark a session start as pending in the host's prefs and
 * then call beginSession, which clears that flag after logging the session events. toString
 * formats tree nodes and content info by kind.
 */
package app.compat

import pager.PageAccessibilityHandler

import common.JsonFields

import analytics.AnalyticsHost
import analytics.FeatureFlags
import analytics.MeasurementComponent
import analytics.MeasurementState

import android.app.ActivityManager
import android.content.ClipData
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase

import com.google.android.gms.internal.measurement.MeasurementFlagsLoader
import com.google.android.gms.internal.measurement.EventListenerHandle
import com.google.android.gms.internal.measurement.MeasurementSdk
import com.google.android.gms.internal.measurement.RegistrationTask

import ui.CallbackHolder
import ui.ToolbarMenuCallback

import java.util.concurrent.ConcurrentHashMap

import java.util.Collections
import java.util.HashSet
import java.util.LinkedList

import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import menus.MenuModelCallback
import menus.MenuPresenterCallback
import androidx.appcompat.view.menu.SubMenuBuilder as SubMenuModel

import widget.MenuHost
import widget.OverflowMenuPresenter

import style.StyleReader

import payment.ResultCallback as PaymentCallback
import payment.PaymentRequest
import payment.PaymentResult
import payment.ResultListener

import store.SimpleStore

import listing.EntryInfo

import tree.IdentifiedNode
import tree.TreeNode

import viewcompat.ContentCompat
import viewcompat.LegacyInsetsHandler
import viewcompat.OrderStateMapping

import nodes.DismissHandler
import nodes.NodeInfo
import nodes.NodeProviderBridge
import nodes.ViewCommand

import client.ConnectionCallbacks
import client.ServiceClient
import client.StatusCallback

import status.ConnectionStatus

import api.ConnectionHandler

import deferred.DeferredHolder
import deferred.DeferredValue

import tasks.PendingAction
import tasks.TaskSource

import events.EventListener

import dispatch.ResultDispatcher

import time.DefaultClock

import owner.ComponentOwner

/**
 * Multi-purpose wrapper: [kind] selects the role of the instance and [delegate]
 * holds the wrapped object the members work on.
 */
open class CompatWrapper : MenuModelCallback, MenuPresenterCallback, MenuHost, StyleReader, ContentCompat,
    ViewCommand, ResultListener, StatusCallback, ConnectionCallbacks {

    /**
     * Set once in every constructor; every overridden member casts it, so its runtime type must
     * match the role that kind implies.
     */
    @JvmField
    val delegate: Any?

    @JvmField
    var kind: Int = 0

    /**
     * General constructor; the typed constructors below call it with a fixed kind so that kind and
     * delegate type stay paired.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Builds its own delegate. Kind 20 leaves it null, 10 picks NodeProviderBridge on API 26+ and
     * DismissHandler below that, 21 gives a ConcurrentHashMap and 18 a SimpleStore. Every other
     * kind gets a HashSet, which is the set getSnapshot reads. Both kind 10 delegates receive this
     * wrapper, so they can call back into it.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.delegate = when (kind) {
            20 -> null
            10 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderBridge(this) else DismissHandler(this)
            21 -> ConcurrentHashMap<Any, Any>()
            18 -> SimpleStore()
            else -> HashSet<Any>()
        }
    }

    /**
     * Kind 13 wraps the view's overlay. Any other kind gets an OrderStateMapping holding the view
     * on API 30 and above, or a LegacyInsetsHandler below that.
     */
    constructor(view: View, kind: Int) {
        this.kind = kind
        this.delegate = when (kind) {
            13 -> view.overlay
            else -> if (Build.VERSION.SDK_INT >= 30) {
                val o = OrderStateMapping(view)
                o.view = view
                o
            } else LegacyInsetsHandler(view)
        }
    }

    /**
     * The null check runs only after the primary constructor has already stored the argument as
     * delegate with kind 25.
     */
    constructor(acvCallback: TaskSource?) : this(25, acvCallback) {
        JsonFields.checkNotNull(acvCallback)
    }

    /**
     * Same pattern as above with kind 27: the delegate is stored first and null-checked
     * afterwards.
     */
    constructor(cmeCallback: MeasurementComponent?) : this(27, cmeCallback) {
        JsonFields.checkNotNull(cmeCallback)
    }

    constructor(workDatabase: WorkDatabase) : this(16, workDatabase) {
    }

    /**
     * Kind 9 gets an OrderStateMapping created without a view, carrying only the insets
     * controller.
     */
    constructor(controller: WindowInsetsController?) {
        this.kind = 9
        val o = OrderStateMapping(null)
        o.controller = controller
        this.delegate = o
    }

    constructor(owner: ComponentOwner) : this(5, owner) {
    }

    constructor(info: ContentInfo) : this(8, info) {
    }

    /**
     * Forwards directly to a ConnectionHandler delegate; clearState below does the same.
     */
    override fun setPage(page: Int) {
        val receiver = delegate
        (receiver as ConnectionHandler).setPage(page)
    }

    override fun clearState() {
        val receiver = delegate
        (receiver as ConnectionHandler).clearState()
    }

    /**
     * Reads the argument rather than the delegate, so it works for any kind as long as other is an
     * EntryInfo; isSelected behaves the same way.
     */
    override fun getPosition(other: Any): Int {
        return (other as EntryInfo).position
    }

    override fun isSelected(other: Any): Boolean {
        return (other as EntryInfo).selected
    }

    override fun getContentInfo(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * For a submenu, first closes its root menu with closeAllMenus false. It then forwards to the
     * presenter's callback; when that callback is null, the close stays local.
     */
    override fun onMenuClosed(menuBuilder: MenuModel?, closeAllMenus: Boolean) {
        val delegateId = delegate
        if (menuBuilder is SubMenuModel) {
            (menuBuilder.rootMenu as MenuModel).close(false)
        }
        val cb = (delegateId as OverflowMenuPresenter).callback
        if (cb != null) {
            cb.onMenuClosed(menuBuilder, closeAllMenus)
        }
    }

    /**
     * Passing the presenter's own menu returns false at once. Otherwise the submenu's item id is
     * stored in openSubMenuId before the callback is consulted, so the id is kept even when a null
     * callback makes this return false.
     */
    override fun onOpenSubMenu(subMenu: MenuModel?): Boolean {
        val holder = delegate as OverflowMenuPresenter
        if (subMenu === holder.menu) return false
        val sub = subMenu as SubMenuModel
        val item = sub.item
        holder.openSubMenuId = item.itemId
        val cb = holder.callback ?: return false
        return cb.onOpenSubMenu(sub)
    }

    override fun getSource2(): Int {
        return (delegate as ContentInfo).source
    }

    override fun getFlags2(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * Always reports the action as handled, even when user input is disabled and the page is left
     * unchanged. The target is one less than the given view's current item, e.g. 3 becomes 2, and
     * it is applied with smooth scrolling.
     */
    override fun onPreviousPage(view: View): Boolean {
        val v = view as ViewPager2
        val handler = delegate as PageAccessibilityHandler
        val target = v.currentItem - 1
        val carousel = handler.viewPager
        if (!carousel.isUserInputEnabled) return true
        carousel.setCurrentItem(target, true)
        return true
    }

    override fun getClip2(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * A nonzero status code goes to the failure listener, if one is set, and stops there. Status 0
     * requests the service with the client's own scopes and a null first argument.
     */
    override fun onEvent(event: ConnectionStatus) {
        if (event.statusCode != 0) {
            val receiver = delegate as ServiceClient
            receiver.failureListener?.onFailure(event)
            return
        }
        val outer = delegate as ServiceClient
        val inner = outer.scopes()
        outer.requestService(null, inner)
    }

    override fun onMenuItemSelected(menuBuilder: MenuModel?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * When the toolbar's overflow menu is already showing, the panel is reported as closed.
     * Otherwise onMenuOpened is sent only if onPreparePanel for the options panel returns true.
     */
    override fun onMenuShown(menuBuilder: MenuModel) {
        val holder = delegate as ToolbarMenuCallback
        if (holder.actionBar.toolbar.isOverflowMenuShowing()) {
            holder.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder)
        } else if (holder.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuBuilder)) {
            holder.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder)
        }
    }

    /**
     * A non-null result wins, and the exception is delivered only when the result is null. With
     * both null, nothing is called. The callback is reached through the holder's PaymentRequest
     * and its ResultDispatcher.
     */
    override fun deliverResult(first: PaymentResult?, second: Exception?) {
        if (first != null) {
            ((((delegate as CallbackHolder).target as PaymentRequest).handler as ResultDispatcher).callback as PaymentCallback)
                .onResult(first)
        } else if (second != null) {
            ((((delegate as CallbackHolder).target as PaymentRequest).handler as ResultDispatcher).callback as PaymentCallback)
                .onError(second)
        }
    }

    fun registerListener(l: EventListener) {
        val pair = delegate as MeasurementSdk
        // The duplicate scan and the add share the listeners lock, so two threads cannot both add
        // the same listener. A duplicate returns from the whole function and skips remote
        // registration.
        val handle = synchronized(pair.listeners) {
            for (i in pair.listeners.indices) {
                val entry = pair.listeners[i] as Pair<*, *>
                if (l == entry.first) {
                    Log.w(pair.logTag, "OnEventListener already registered.")
                    return
                }
            }
            val created = EventListenerHandle(l)
            pair.listeners.add(Pair(l, created))
            created
        }
        // With a service present, the listener is registered on the calling thread and the
        // function returns. Any caught exception is only logged and falls through to the queued
        // retry.
        val remote = pair.service
        if (remote != null) {
            try {
                remote.registerOnMeasurementEventListener(handle)
                return
            } catch (e: RemoteException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(pair.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when there is no service or the direct call threw; the same handle is queued in
        // a RegistrationTask.
        pair.execute(RegistrationTask(pair, handle, 1))
    }

    /**
     * Declines every command by default; subclasses override it to handle commands.
     */
    open fun onCommand(cmdId: Int, flags: Int, args: Bundle?): Boolean {
        return false
    }

    /**
     * Returns no node by default; getFallbackTransition below does the same.
     */
    open fun getTransitionAt(index: Int): NodeInfo? {
        return null
    }

    open fun getFallbackTransition(index: Int): NodeInfo? {
        return null
    }

    fun getSnapshot(): Set<*> {
        // Locks the set itself, so writers must synchronize on the same object; the returned set
        // is a copy taken under the lock and does not follow later changes.
        synchronized(delegate as Set<*>) {
            return Collections.unmodifiableSet(HashSet(delegate as Set<*>))
        }
    }

    /**
     * Checks expiry against wall-clock time. An expired session is marked pending, but it starts
     * right away only when the process importance is 100. Otherwise the pending flag stays set,
     * and a later startSessionIfNeeded begins the session.
     */
    fun checkForeground() {
        (delegate as AnalyticsHost).checkOnWorkerThread()
        val prefs = (delegate as AnalyticsHost).prefs()
        (delegate as AnalyticsHost).clock() as DefaultClock
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            (delegate as AnalyticsHost).prefs().sessionStartPending.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance != 100) return
            (delegate as AnalyticsHost).logger().info.log("Detected application was in foreground")
            (delegate as AnalyticsHost).clock() as DefaultClock
            beginSession(System.currentTimeMillis())
        }
    }

    /**
     * Stores the new value before running the queued actions, so they run after it is in place.
     * The actions run in list order, then the queue and the saved state are cleared.
     */
    fun setCallback(receiver: DeferredValue?) {
        val outer = delegate as DeferredHolder
        outer.value = receiver
        val callbacks: LinkedList<*> = outer.pending as LinkedList<*>
        for (cb in callbacks) {
            val inner = (delegate as DeferredHolder).value
            (cb as PendingAction).run()
        }
        (delegate as DeferredHolder).pending.clear()
        (delegate as DeferredHolder).savedState = null
    }

    /**
     * Marks a start as pending on expiry, and resets the tracker when the reset flag is enabled
     * after loading the flags. lastActiveTime is updated in every case. A session then begins
     * whenever the pending flag is set, including one left pending by checkForeground.
     */
    fun startSessionIfNeeded(timestamp: Long, force: Boolean) {
        (delegate as AnalyticsHost).checkOnWorkerThread()
        (delegate as AnalyticsHost).checkInitialized()
        if ((delegate as AnalyticsHost).prefs().isSessionExpired(timestamp)) {
            (delegate as AnalyticsHost).prefs().sessionStartPending.set(true)
            MeasurementFlagsLoader.ensureLoaded()
            if ((delegate as AnalyticsHost).config().isFlagEnabled(null, FeatureFlags.sessionResetFlag)) {
                (delegate as AnalyticsHost).sessionTracker().resetSession()
            }
        }
        (delegate as AnalyticsHost).prefs().lastActiveTime.set(timestamp)
        if ((delegate as AnalyticsHost).prefs().sessionStartPending.get()) {
            beginSession(timestamp)
        }
    }

    /**
     * Worked example: ts 5000123 gives a session id of 5000 seconds. That id is stored as the _sid
     * user property and in prefs, the pending flag is cleared, and a _s event carries it.
     */
    fun beginSession(ts: Long) {
        val host = delegate as AnalyticsHost
        host.checkOnWorkerThread()
        // Sessions are only started while measurement is enabled.
        if (!(host.state as MeasurementState).isEnabled()) return
        host.prefs().lastActiveTime.set(ts)
        host.clock() as DefaultClock
        val elapsed = SystemClock.elapsedRealtime()
        host.logger().info.logValue(elapsed, "Session started, time")
        val sidSeconds = ts / 1000L
        host.eventLogger().setUserProperty("auto", "_sid", sidSeconds, ts)
        host.prefs().sessionId.set(sidSeconds)
        host.prefs().sessionStartPending.set(false)
        val storage = Bundle()
        storage.putLong("_sid", sidSeconds)
        host.eventLogger().logEvent(ts, storage, "auto", "_s")
        // An _ssr event is logged only when a non-empty referrer is stored; otherwise only _s is
        // sent.
        val ffr = host.prefs().referrer.get()
        if (!TextUtils.isEmpty(ffr)) {
            val bundle = Bundle()
            bundle.putString("_ffr", ffr)
            host.eventLogger().logEvent(ts, bundle, "auto", "_ssr")
        }
    }

    /**
     * Kind 20 prints the node's tag with its id, or an empty string when the delegate is null.
     * Kind 8 wraps the ContentInfo's own string. Every other kind uses the default.
     */
    override fun toString(): String {
        when (kind) {
            20 -> {
                val g: TreeNode? = delegate as IdentifiedNode?
                return if (g != null) {
                    "<${g.tagName()} id=\"${(delegate as IdentifiedNode).id}\">"
                } else {
                    ""
                }
            }
            8 -> return "ContentInfoCompat{$delegate}"
            else -> return super.toString()
        }
    }

    /**
     * INSTANCE is volatile so a write is seen by other threads; nothing in this class assigns it.
     */
    companion object {
        @JvmField
        @Volatile
        var INSTANCE: CompatWrapper? = null
    }
}
