package app.discover.bucketviews

import android.content.Context
import app.data.UserRepository
import com.app.tgtg.TgtgApplication

/** Hands views that are not injected the graph's repositories, through the application of their [Context]. */
object ApiClientFactory {
    /**
     * Throws ClassCastException when the application is not a TgtgApplication or the provider's
     * value is not a UserRepository.
     */
    fun getUserRepository(context: Context): UserRepository =
        (context.applicationContext as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository
}
