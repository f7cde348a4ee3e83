package app.data

import com.app.tgtg.model.remote.AppSettings

/** The server's configuration of the app, as the user repository last loaded it. */
class ConfigRepository(private val userRepository: UserRepository) {
    /**
     * Reads the user repository's current settings on each call; nothing is cached here.
     */
    fun getConfig(): AppSettings = userRepository.getAppSettings()

    /** The app settings as last loaded; read again on each use. */
    val settings: AppSettings
        get() = getConfig()
}
