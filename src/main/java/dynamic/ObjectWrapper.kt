package dynamic

import com.google.android.gms.dynamic.IObjectWrapper

/** Wraps [value] for a binder call to Play services (ObjectWrapper.wrap); no value gives no wrapper. */
fun ObjectWrapper(value: Any?): IObjectWrapper? = if (value == null) null else com.google.android.gms.dynamic.ObjectWrapper.wrap(value)
