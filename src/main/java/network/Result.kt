/*
 * Adapts Retrofit so that API methods get a Result instead of a thrown error. The factory
 * recognises a Call<Result<T>> return type, tells Retrofit to parse the body as T, and wraps each
 * real call in ResultCall. In enqueue, every outcome comes back to Retrofit as a successful
 * Response that carries either success with the body or failure with the error.
 */
package network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout

/** What every call of the app's API returns: the parsed body, or the failure that stopped it. */
typealias Result<T> = kotlin.Result<T>

/**
 * Lets RemoteApiService's suspend functions return Result: an HTTP error status becomes a failed
 * Result holding an HttpException, and an I/O error a failed Result holding that exception.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other return type gets null, so Retrofit goes on to its other adapters.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        // For example, Call<Result<User>> passes both checks and gives User as the body type,
        // while Call<User> stops at the first check.
        if (getRawType(resultType) != kotlin.Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<kotlin.Result<Any>>> {
            // Retrofit's converter parses the response body as this inner type, not as Result.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<kotlin.Result<Any>> = ResultCall(call)
        }
    }
}

private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<kotlin.Result<T>> {
    override fun enqueue(callback: Callback<kotlin.Result<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // HTTP error statuses arrive here too, as responses, and toResult turns them into
            // failures.
            callback.onResponse(this@ResultCall, Response.success(toResult(response)))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // I/O and other failures become a failed Result inside a successful Response, so the
            // caller gets a value rather than an exception.
            callback.onResponse(this@ResultCall, Response.success(kotlin.Result.failure(t)))
        }
    })

    /**
     * Anything thrown by the delegate's execute is not caught here and propagates to the caller.
     */
    override fun execute(): Response<kotlin.Result<T>> = Response.success(toResult(delegate.execute()))

    private fun toResult(response: Response<T>): kotlin.Result<T> {
        val body = response.body()
        // A successful status with a null body, such as 204, also becomes a failure holding an
        // HttpException.
        return if (response.isSuccessful && body != null) kotlin.Result.success(body)
        else kotlin.Result.failure(HttpException(response))
    }

    /**
     * The clone wraps a clone of the delegate, so the copy can run again with the same adaptation.
     */
    override fun clone(): Call<kotlin.Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
