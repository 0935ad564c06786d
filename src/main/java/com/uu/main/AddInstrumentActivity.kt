/*
 * Shows the instrument screen, whose layout holds the nav_instrument_fragment navigation host, and
 * jumps straight to the publish destination when started with an "instrument" extra; up navigation
 * is handled by that same host.
 */
package com.uu.main

import android.os.Bundle
import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.InstrumentDetailModel

@Route(path = "/activity/add_instrument")
class AddInstrumentActivity : BaseActivity() {


    public override fun getLayoutId(): Int {
        return R.layout.activity_add_instrument
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without the extra the screen stays on the graph's start destination; the parsed value is
        // used only to check that the extra is present.
        val instrument = intent.getParcelableExtra<InstrumentDetailModel>("instrument")
            ?: return
        val controller = findNavController(R.id.nav_instrument_fragment)
        controller.navigate(R.id.action_to_publish)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_instrument_fragment).navigateUp()
    }
}
