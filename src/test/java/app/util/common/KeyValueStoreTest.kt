package app.util.common

import app.config.core.AppConfig
import app.util.core.SharedPrefs
import com.androidx.utils.PlateMmkvUtils
import com.diuier.ajdnmsg.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {

    @Test
    fun aKeyWrittenUnderOneNameIsReadUnderAnother() {
        // Login as LoginActivity keeps it, read by the login gate and the request parameters.
        assertFalse(isLoggedIn())
        KeyValueStore.put("is_login", true)
        KeyValueStore.put("login_token", "t-42")
        assertTrue(isLoggedIn())
        assertEquals("t-42", ApiClient(1).getCommonParams()!!["token"])

        // "isFirst" as DustbinFragment writes it and HomeActivity reads it through the SDK's store.
        KeyValueStore.put("isFirst", true)
        assertTrue(PlateMmkvUtils.getBoolean("isFirst"))
        PlateMmkvUtils.set("isCreateWg", true)
        assertTrue(KeyValueStore.getBoolean("isCreateWg"))

        // The agreement flag kept by the splash is the one the named app_config store holds.
        assertFalse(AppConfig.isAgreementStatus)
        AppConfig.isAgreementStatus = true
        assertTrue(SharedPrefs[AppConfig.APP_CONFIG].getBoolean(AppConfig.AGREEMENT_STATUS))
    }
}
