/*
 * Shows activity_finish_usage and closes itself when btnFinish is tapped. start launches it with
 * no extras, so the screen carries no data of its own.
 */
package com.calvora.app.ui.finish_usage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calvora.app.R
import com.calvora.app.utils.setOnClickListenerSafe

class FinishUsageActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FinishUsageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_usage)

        // There is no binding here, so the layout must contain a view with the id btnFinish for
        // the listener to be set.
        findViewById<View>(R.id.btnFinish).setOnClickListenerSafe {
            finish()
        }
    }
}
