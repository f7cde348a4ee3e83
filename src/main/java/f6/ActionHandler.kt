/*
 * Dispatches a single-argument callback on an integer kind code and casts the captured target to
 * whatever that kind needs: a view binding, popup, view model, continuation, job, activity,
 * fragment, serializer or encoder. invoke is the entry point. It casts its argument for the kind
 * and then forwards to onClick, onError, buildDescriptor or describeElement, or handles the case
 * itself. Kinds 11 and 13 return a formatted string, and the fallback branch returns the target
 * serializer. Every other kind returns Unit, and a target or argument of the wrong type fails at
 * its cast.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package f6

import dialog.DialogBuilder as AlertDialogBuilder
import G6.AllergensView
import G6.FakePaymentMethodPopup

import K6.ServerListFragment

import databinding.ActivityEditDataBinding as EditDataBinding

import observer.Event

import logging.Logger

import Y9.isOnline

import android.view.View
import android.webkit.URLUtil
import android.widget.Toast

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import app.item.holder.ActionFunction
import com.app.tgtg.model.remote.Server

import app.inject.Navigator

import e7.GenericError
import e7.NetworkError

import j6.HiddenStoresCallbacks

import java.net.UnknownHostException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as PluginGeneratedSerialDescriptor

import kotlinx.serialization.descriptors.buildSerialDescriptor

import kotlinx.coroutines.Job as Cancellable

import kotlinx.serialization.PolymorphicSerializer
import qc.SerializerGroup

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.descriptors.SerialDescriptor as BuiltDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL as ContextualKind
import sc.DescriptorBuilderActions

import uc.AnnotatedObjectSerializer

import vc.JsonNode

import w6.RequestError
import w6.RequestViewModel

import wc.TreeEncoder

// Inline action handlers and serialization descriptor builders.
class ActionHandler(private val kind: Int, private val target: Any?) : Lambda<Any?>(1),
  (Any?) -> Any? {

  // Formats one element of a descriptor as "name: descriptor"
  fun describeElement(index: Int): String = when (kind) {
    // Kind 11 reads from the built descriptor, and kind 13 reads from the plugin-generated one.
    // For example, element 0 named "id" with an Int descriptor gives "id: kotlin.Int".
    11 -> (target as BuiltDescriptor).let { "${it.getElementName(index)}: ${it.getElementDescriptor(index).serialName}" }
    else -> (target as PluginGeneratedSerialDescriptor).let { "${it.getElementName(index)}: ${it.getElementDescriptor(index).serialName}" }
  }

  /**
   * This is reached with kind 0 or 3 from invoke, and any kind other than 0 is treated as the
   * payment popup.
   */
  fun onClick(view: View) {
    when (kind) {
      // Clear manual phone input
      0 -> (target as EditDataBinding).run {
        // The country code field keeps a bare "+" instead of becoming empty, while the number
        // field is cleared.
        countryCodeInput.setText("+")
        dataInput.setText("")
      }
      else -> {
        val popup = target as FakePaymentMethodPopup
        // The parent is notified only when it implements ApeListener; otherwise the click does
        // nothing. requireParentFragment throws if the popup has no parent fragment.
        if (popup.requireParentFragment() is FakePaymentMethodPopup.ApeListener) {
          (popup.requireParentFragment() as FakePaymentMethodPopup.ApeListener).onApeClicked()
        }
      }
    }
  }

  /**
   * For kind 2 a null throwable does nothing, and kinds 6 and 7 ignore the throwable entirely.
   */
  fun onError(e: Throwable?) {
    when (kind) {
      2 -> if (e != null) {
        val viewModel = target as RequestViewModel
        // postValue is used for both LiveData updates, so this can run off the main thread.
        viewModel.isRequesting = false
        viewModel.loading.postValue(false)
        // An UnknownHostException maps to NetworkError, and every other throwable becomes a
        // generic error with RequestError.GENERAL.
        viewModel.errorEvent.postValue(
          if (e is UnknownHostException) Event(NetworkError) else Event(GenericError(RequestError.GENERAL)),
        )
        Logger.e(e)
      }
      // This resumes the suspended caller with Unit whether or not a throwable was passed, so the
      // waiting coroutine continues instead of failing.
      6 -> (target as Continuation<Unit>).resume(Unit)
      7 -> (target as Cancellable).cancel()
    }
  }

  fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
    when (kind) {
      // Annotations are copied from the first serializer's descriptor, with an empty list as the
      // fallback when first is null.
      9 -> builder.annotations = (target as SerializerGroup).first?.descriptor?.annotations ?: emptyList()
      10 -> {
        // Kind 10 builds two elements: a string "type" and a contextual "value" whose serial name
        // embeds the base class. For example, base class Shape gives
        // "kotlinx.serialization.Polymorphic<Shape>".
        builder.element("type", String.serializer().descriptor)
        val serializer = target as PolymorphicSerializer<*>
        builder.element(
          "value",
          buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
            ContextualKind,
            *arrayOf<SerialDescriptor>(),
            builder = DescriptorBuilderActions.DEFAULT,
          ),
        )
        // The built descriptor takes its annotations from the polymorphic serializer's own
        // descriptor.
        builder.annotations = serializer.descriptor.annotations
      }
      12 -> builder.annotations = (target as AnnotatedObjectSerializer).classAnnotations as List<Annotation>
      else -> {
        val serializers = target as SerializerGroup
        // Kind 14 adds the elements first, second and third in that order, so they get indices 0
        // to 2. first must be non-null or the !! throws.
        builder.element("first", serializers.first!!.descriptor)
        builder.element("second", (serializers.second as KSerializer<*>).descriptor)
        builder.element("third", (serializers.third as KSerializer<*>).descriptor)
      }
    }
  }

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Kinds 0 and 3 share onClick, which tells them apart again by kind.
      0, 3 -> onClick(p1 as View)
      // Hidden stores: ask first, or reload directly
      1 -> if (p1 as Boolean) {
        // A true argument confirms the clear through a dialog whose confirm action is
        // HiddenStoresCallbacks.onConfirm and whose dismissal runs ActionFunction kind 15 on the
        // activity. A false argument clears the hidden stores at once.
        val activity = target as HiddenStoresActivity
        AlertDialogBuilder(activity).apply {
          setMessage(2132018038)
          setPositiveButton(2132018037)
          positiveBtnAction = HiddenStoresCallbacks.onConfirm
          dismissListener = ActionFunction(15, activity)
          show()
        }
      } else {
        (target as HiddenStoresActivity).clearHidden()
      }
      2, 6, 7 -> onError(p1 as Throwable?)
      // Open the URL if online and valid, else show an error
      4 -> {
        val url = p1 as String
        val view = target as AllergensView
        val context = view.context
        // Both checks must pass, so being offline or having an invalid URL shows a short toast
        // instead.
        if (context.isOnline && URLUtil.isValidUrl(url)) {
          Navigator.openWebView(view.host, "allergensManufacturer", url, 2132018076, true, null)
        } else {
          Toast.makeText(
            view.context,
            view.context.getString(2132017910),
            Toast.LENGTH_SHORT,
          ).show()
        }
      }
      5 -> {
        // The tapped server is passed to the fragment's view model to select.
        val selectedServer = p1 as Server
        (target as ServerListFragment).viewModel.selectServer(selectedServer)
      }
      9, 10, 12, 14 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
      // The index can arrive as any Number and is truncated to Int, and the formatted string is
      // returned.
      11, 13 -> return describeElement((p1 as Number).toInt())
      15 -> {
        val node = p1 as JsonNode
        val encoder = target as TreeEncoder
        // The node is stored under the most recent tag. tags.last() throws on an empty tag list,
        // and the tag must be a String.
        encoder.putElement(encoder.tags.last() as String, node)
      }
      else -> {
        // The argument is only cast-checked as a list, and the captured serializer is always
        // returned.
        p1 as List<*>
        return target as KSerializer<*>
      }
    }
    return Unit
  }
}
