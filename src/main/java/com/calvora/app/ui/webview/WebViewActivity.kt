/*
 * Builds its screen from a view binding, picks one of two string pairs from the flag that start
 * puts on the intent, and loads the chosen text into the web view. The toolbar's left icon
 * finishes the activity.
 */
package com.calvora.app.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvora.app.R
import com.calvora.app.databinding.ActivityWebviewBinding
import com.calvora.app.utils.setOnClickListenerSafe

/**
 * Shows the privacy policy or the terms and conditions in the web view.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra the default is true, so the privacy policy is shown.
        val isPrivacyPolicy = intent.getBooleanExtra("isPrivacyPolicy", true)
        binding.tvWebViewTitle.text =
            getText(if (isPrivacyPolicy) R.string.privacy_policy else R.string.terms_conditions)
        val text = getString(if (isPrivacyPolicy) R.string.privacy_policy_desc else R.string.terms_desc)
        // With text/plain the web view shows the string as plain text, not as HTML.
        binding.webView.loadDataWithBaseURL(null, text, "text/plain", "UTF-8", null)

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isPrivacyPolicy: Boolean) {
            // This key must match the one onCreate reads, or onCreate falls back to the privacy
            // policy.
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("isPrivacyPolicy", isPrivacyPolicy)
            context.startActivity(intent)
        }
    }
}
