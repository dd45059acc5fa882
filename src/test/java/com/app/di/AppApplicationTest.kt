package com.app.di

import com.app.progress.ui.FeedbackActivity
import com.dramenia.FeedbackViewModel
import com.pelrotor.ajdhakg.login.SmsLoginViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun onCreateStartsKoinAndTheViewModelsResolve() {
        // AppApplication (from the manifest) took this host's process for the main one and started Koin.
        val koin = GlobalContext.get().koin
        assertTrue(koin.get<SmsLoginViewModel>(SmsLoginViewModel::class, null, null) is SmsLoginViewModel)

        // BaseVMActivity.initVM: getViewModel from the Koin modules.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        assertTrue(activity.mViewModel is FeedbackViewModel)
    }
}
