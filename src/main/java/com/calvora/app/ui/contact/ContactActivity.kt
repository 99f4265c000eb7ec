/*
 * Contact screen. start() opens it from any Context with an explicit intent. onCreate inflates the
 * view binding, sets it as the content view, and attaches tap handlers to the support email, the
 * hotline and the toolbar back icon.
 */
package com.calvora.app.ui.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvora.app.databinding.ActivityContactBinding
import com.calvora.app.utils.setOnClickListenerSafe

class ContactActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContactBinding

    companion object {
        /**
         * Lets Java callers write ContactActivity.start(context) without going through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvSupportEmail.setOnClickListenerSafe {

        }

        binding.tvSupportHotline.setOnClickListenerSafe {

        }

        // The back icon closes the screen the same way the system back action would.
        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }

    }
}
