package network

import android.content.Context
import app.api.RemoteApiService
import com.app.tgtg.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the app's client of its server. */
object ApiClient {
    /** The setting that points the app at a server: the environment preferences' base URL. */
    const val ENVIRONMENT_PREFS = "environment"
    const val BASE_URL = "baseUrl"

    fun baseUrl(context: Context): String =
        context.getSharedPreferences(ENVIRONMENT_PREFS, Context.MODE_PRIVATE).getString(BASE_URL, null)
            ?: context.getString(R.string.api_base_url)

    /**
     * Calls carry the session token as a bearer authorization, except those marked with the
     * "withoutAuthorization" header, which is taken off before the call is sent.
     */
    fun create(context: Context, sessionToken: () -> String?): RemoteApiService {
        val auth = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder().removeHeader("withoutAuthorization")
            val token = sessionToken()
            if (request.header("withoutAuthorization") == null && token != null) {
                builder.header("Authorization", "Bearer $token")
            }
            chain.proceed(builder.build())
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl(context))
            .client(OkHttpClient.Builder().addInterceptor(auth).build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RemoteApiService::class.java)
    }
}
