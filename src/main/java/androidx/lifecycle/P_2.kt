package androidx.lifecycle

/** A MutableLiveData under its shortened name; `k` sets the value and `d` reads it. */
class P_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        setValue(value)
    }

    /** The value; `d` reads it. */
    fun d(): T? = value
}
