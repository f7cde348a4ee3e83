package androidx.lifecycle

/** A MutableLiveData under its shortened name; `k` sets the value. */
class P_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        setValue(value)
    }
}
