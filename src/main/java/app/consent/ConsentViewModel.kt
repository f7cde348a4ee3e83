/*
 * Keeps the consent screen's pending tracking choices in one mutable ConsentResult, which starts
 * from the consent saved in ConsentStore. clearConsent and checkConsentChange edit it in place,
 * then refreshState publishes a copy through state. saveConsent writes a copy to the store.
 * hasConsentChanged compares the store with a snapshot taken when the view model was built. The
 * two detail builders return fixed resource descriptions of the two choices.
 */
package app.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.core.ConsentStore
import app.data.UserRepository
import A6.ConsentDetail
import A6.ConsentLink
import A6.ConsentSection
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ConfigRepository
import com.app.tgtg.R

class ConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val consentStore: ConsentStore,
    private val consentScreenUuid: String,
    private val deviceId: String,
) : ViewModel() {
    /**
     * state only ever receives copies of this object, so later edits never change a value that was
     * already published.
     */
    val consentResult = ConsentResult()

    /**
     * Built on first access; its settings are read from the user repository on each use.
     */
    val configRepository by lazy { ConfigRepository(userRepository) }

    /** The saved consent as it was when the screen opened; a save that differs from it is a change. */
    private val consentWhenOpened = consentStore.consent.copy()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so consentWhenOpened already
     * exists here and the pending choices start as the saved ones.
     */
    init {
        consentResult.adsPersonalization = consentWhenOpened.adsPersonalization
        consentResult.pseudonymousTracking = consentWhenOpened.pseudonymousTracking
    }

    /**
     * Declared after the init block, so its first value already carries the saved choices. Placed
     * above the init block, it would start with the defaults, both false.
     */
    private val stateData = MutableLiveData(consentResult.copy())

    /** The pending choices as the screen shows them; [refreshState] publishes the latest. */
    val state: LiveData<ConsentResult> get() = stateData

    fun refreshState() {
        // Each call publishes a new object, so observers get a fresh value even if the choices are
        // unchanged.
        stateData.value = consentResult.copy()
    }

    /**
     * Fixed content: a "what" section with two bullets, then a choice section with on and off
     * links; getAnonymousTrackingDetail follows the same layout.
     */
    fun getPersonalizedAdsDetail(): ConsentDetail =
        ConsentDetail(
            title = R.string.h3_personalized_ads,
            headingRes = R.string.h3_personalized_ads_heading,
            sections = listOf(
                ConsentSection(
                    titleRes = R.string.h3_consent_what_title,
                    content = R.string.h3_personalized_ads_what,
                    bulletRes = listOf(R.string.h3_personalized_ads_bullet_interests, R.string.h3_personalized_ads_bullet_measure),
                ),
                ConsentSection(
                    titleRes = R.string.h3_consent_choice_title,
                    links = listOf(
                        ConsentLink(R.string.h3_consent_on, R.string.h3_personalized_ads_on),
                        ConsentLink(R.string.h3_consent_off, R.string.h3_personalized_ads_off),
                    ),
                ),
            ),
        )

    fun getAnonymousTrackingDetail(): ConsentDetail =
        ConsentDetail(
            title = R.string.h3_anonymous_tracking,
            headingRes = R.string.h3_anonymous_tracking_heading,
            sections = listOf(
                ConsentSection(
                    titleRes = R.string.h3_consent_what_title,
                    content = R.string.h3_anonymous_tracking_what,
                    bulletRes = listOf(R.string.h3_anonymous_tracking_bullet_usage, R.string.h3_anonymous_tracking_bullet_no_identity),
                ),
                ConsentSection(
                    titleRes = R.string.h3_consent_choice_title,
                    links = listOf(
                        ConsentLink(R.string.h3_consent_on, R.string.h3_anonymous_tracking_on),
                        ConsentLink(R.string.h3_consent_off, R.string.h3_anonymous_tracking_off),
                    ),
                ),
            ),
        )

    /** Saves the pending choices as the user's consent. */
    fun saveConsent() {
        // The store gets a copy, so it stays unchanged until the next save. For example, open with
        // ads on and tracking off, clear, then save: the store holds both off, which differs from
        // the snapshot, so hasConsentChanged returns true.
        consentStore.consent = consentResult.copy()
        refreshState()
    }

    /** Turns both pending choices off. */
    fun clearConsent() {
        // Changes only the pending choices; the store keeps its consent until saveConsent.
        consentResult.adsPersonalization = false
        consentResult.pseudonymousTracking = false
        refreshState()
    }

    /** Whether the saved consent differs from the one the screen opened with. */
    fun hasConsentChanged(): Boolean = consentStore.consent != consentWhenOpened

    /** Brings the pending choices in line with the saved consent. */
    fun checkConsentChange() {
        // Drops unsaved edits: after clearConsent without a save, both choices return to the
        // stored values.
        consentResult.adsPersonalization = consentStore.consent.adsPersonalization
        consentResult.pseudonymousTracking = consentStore.consent.pseudonymousTracking
        refreshState()
    }
}
