package app.database

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Small helpers for views, the application object and the stored orders. */
object ViewBindingUtils {
    @JvmStatic
    fun getApplication(context: Context?): Application? = context?.applicationContext as? Application

    @JvmStatic
    fun checkState(condition: Boolean, message: String) = check(condition) { message }

    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)

    @JvmStatic
    fun setImageTint(view: ImageView, tint: ColorStateList?) {
        view.imageTintList = tint
    }

    /** Sets the stored order's state and whether it still has to be synced with the server. */
    @JvmStatic
    suspend fun updateOrderState(database: OrderDatabase, orderId: String, state: OrderState, needsSync: Boolean) = withContext(Dispatchers.IO) {
        database.updateState(orderId, state, needsSync)
    }
}
