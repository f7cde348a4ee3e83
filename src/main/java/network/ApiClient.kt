package network

import android.content.Context
import app.api.RemoteApiService
import com.app.tgtg.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the app's client of its server. */
object ApiClient {
    /** The setting that points the app at a server: the environment preferences' base URL. */
    const val ENVIRONMENT_PREFS = "environment"
    const val BASE_URL = "baseUrl"

    /**
     * The stored base URL wins. Without one, the build's resource value is used.
     */
    fun baseUrl(context: Context): String =
        context.getSharedPreferences(ENVIRONMENT_PREFS, Context.MODE_PRIVATE).getString(BASE_URL, null)
            ?: context.getString(R.string.api_base_url)

    /**
     * Calls carry the session token as a bearer authorization, except those marked with the
     * "withoutAuthorization" header, which is taken off before the call is sent. A 401 answer to a
     * call that carried the token calls [onSessionRejected].
     */
    fun create(context: Context, onSessionRejected: () -> Unit = {}, sessionToken: () -> String?): RemoteApiService {
        val auth = Interceptor { chain ->
            val request = chain.request()
            // The marker header is dropped from every outgoing call, marked or not.
            val builder = request.newBuilder().removeHeader("withoutAuthorization")
            val token = sessionToken()
            // The check reads the original request because the builder has already lost the
            // marker. A null token sends the call without authorization.
            if (request.header("withoutAuthorization") == null && token != null) {
                builder.header("Authorization", "Bearer $token")
            }
            // The condition is recomputed so only calls that really carried the token report a
            // 401. An unmarked call without a token never triggers [onSessionRejected].
            val authorized = request.header("withoutAuthorization") == null && token != null
            chain.proceed(builder.build()).also { if (authorized && it.code == 401) onSessionRejected() }
        }
        // The server list's fixed address is replaced by the setting's (see environmentListUrl).
        val serverList = Interceptor { chain ->
            val request = chain.request()
            // Calls to any other host pass through unchanged.
            if (request.url.host != SERVER_LIST_HOST) return@Interceptor chain.proceed(request)
            chain.proceed(request.newBuilder().url(environmentListUrl(context)).build())
        }
        // Interceptors run in order added, so a rewritten server-list call then goes through
        // [auth] and carries the token unless marked.
        return Retrofit.Builder()
            .baseUrl(baseUrl(context))
            .client(OkHttpClient.Builder().addInterceptor(serverList).addInterceptor(auth).build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RemoteApiService::class.java)
            .let(::completingDirectly)
    }

    /**
     * A suspend call that returns a Result is read unboxed when it completes without suspending
     * (the response came back before the caller suspended), and boxed when it resumes the caller.
     * Retrofit hands back the boxed Result either way, so the direct case is unboxed here.
     */
    private fun completingDirectly(service: RemoteApiService): RemoteApiService =
        Proxy.newProxyInstance(RemoteApiService::class.java.classLoader, arrayOf(RemoteApiService::class.java)) { _, method, args ->
            val answer = try {
                // Methods without parameters get null args, so an empty array stands in.
                method.invoke(service, *args.orEmpty())
            } catch (e: InvocationTargetException) {
                // Rethrows the service's own exception instead of the reflective wrapper.
                throw e.targetException
            }
            // Only suspend methods (last argument a Continuation) that returned a Result are
            // unboxed. Every other answer is returned as is.
            if (answer is kotlin.Result<*> && args?.lastOrNull() is Continuation<*>) RESULT_VALUE.get(answer) else answer
        } as RemoteApiService

    /**
     * This reads kotlin.Result's private "value" field by reflection, so getDeclaredField throws
     * on first use of ApiClient if the field is absent.
     */
    private val RESULT_VALUE = kotlin.Result::class.java.getDeclaredField("value").apply { isAccessible = true }

    /** The setting that points the hidden server selector at its list of servers. */
    const val ENVIRONMENT_LIST_URL = "environmentListUrl"

    /** The host the API names for the server list; calls to it go to [environmentListUrl] instead. */
    private const val SERVER_LIST_HOST = "environments.example"

    /** Where the server list is read: the setting, else the current server's own list. */
    fun environmentListUrl(context: Context): String =
        context.getSharedPreferences(ENVIRONMENT_PREFS, Context.MODE_PRIVATE).getString(ENVIRONMENT_LIST_URL, null)
            ?: (baseUrl(context) + "env/v1/list.json")
}
