package app.provider

import di.Provider

/** A [Provider] that builds the instance of one binding; SwitchingProvider implements it. */
interface InstanceProvider<T> : Provider<T>
