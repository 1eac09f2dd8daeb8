package com.garlatia.appstore.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.AbstractStateBinding
import app.market.ui.DetailLoadCoroutine
import app.market.ui.DetailStateCollector
import app.tabs.DetailViewModel
import app.tabs.AppDetailLoader
import com.garlatia.appstore.R
import com.tv.base.ui.BaseDBActivity
import kotlinx.coroutines.launch

/**
 * The details of the app with the Long extra "dataId": DetailFragment shows what the view model
 * loads; over it, the loading state and the error state whose button loads again. The details load
 * again when the network state changes.
 */
class AppDetailsActivity : BaseDBActivity<DetailViewModel, AbstractStateBinding>() {

    /** True until the network state's first emission, which DetailLoadCoroutine only consumes. */
    var firstLaunch = true

    override fun createViewDataBinding(): AbstractStateBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_app_details, null, false)

    override fun init() {
        // After recreation, DetailFragment is already restored here, and replacing it would
        // discard the restored one.
        if (supportFragmentManager.findFragmentById(R.id.main_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, DetailFragment()).commit()
        }
        binding.errorBinding.actionButton.setOnClickListener { DetailLoadCoroutine(this).load() }
        // dataId is -1 when the extra is missing.
        viewModel.launchWithLoadingVoid(true, AppDetailLoader(intent.getLongExtra("dataId", -1L)), viewModel.detailState)
        lifecycleScope.launch { DetailStateCollector(this@AppDetailsActivity).run() }
    }

    override fun showLoading(tip: String) {
        // Retry is hidden before loading shows, so the two states never show together.
        binding.setRetry(false)
        binding.setLoading(true)
    }

    override fun dismissLoading() {
        binding.setLoading(false)
        // The content that showFailInfo hid comes back once a load ends.
        findViewById<View>(R.id.main_container)?.visibility = View.VISIBLE
    }

    override fun showFailInfo(tip: String) {
        findViewById<View>(R.id.main_container)?.visibility = View.GONE
        binding.setTitle(tip)
        binding.setRetry(true)
        // Pending bindings run now so the retry button is visible before it takes focus.
        binding.executePendingBindings()
        binding.errorBinding.actionButton.requestFocus()
    }

    override fun showFailDataInfo(tip: String) {
        // tip is ignored. A data error always shows the generic data error text.
        showFailInfo(getString(com.tv.base.R.string.data_error_tip))
    }
}
