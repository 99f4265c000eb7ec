/*
 * Shows one of two legal texts on a single screen. Callers launch it through start, which passes a
 * boolean extra, and onCreate reads that extra to decide whether to load the terms title and body.
 * The toolbar's left icon closes the screen.
 */
package com.calvora.app.ui.policy_terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvora.app.R
import com.calvora.app.databinding.ActivityPolicyAndTermsBinding
import com.calvora.app.utils.setOnClickListenerSafe

class PolicyAndTermsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPolicyAndTermsBinding
    private var isTerms = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyAndTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra counts as true, so an Intent built without start opens the terms view,
        // while start itself defaults to false.
        isTerms = intent.getBooleanExtra("startTerms", true)
        if (isTerms) {
            binding.tvTitle.text = getText(R.string.terms_conditions);
            binding.tvPolicyTerms.text = getText(R.string.terms_desc)
        }

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, startTerms: Boolean = false) {
            val intent = Intent(context, PolicyAndTermsActivity::class.java)
                .putExtra("startTerms", startTerms)
            context.startActivity(intent)
        }
    }
}
