/*
 * FAQ screen. It builds a fixed list of five question and answer pairs from string resources and
 * shows them in a vertical RecyclerView backed by FAQAdapter. start() opens it from any Context.
 * onCreate sets the content view before it fills the list, because attachFAQAdapterRV reaches the
 * RecyclerView through the binding.
 */
package com.calvora.app.ui.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.databinding.ActivityFaqBinding
import com.calvora.app.model.FAQ
import com.calvora.app.utils.setOnClickListenerSafe

class FAQActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFaqBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FAQActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after the binding is created and set, since it reads binding.rvFAQ.
        attachFAQAdapterRV()

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    /**
     * Each FAQ pairs one question string with its answer string, matched by number. A sixth entry
     * needs two new string resources and one more FAQ in the list.
     */
    private fun attachFAQAdapterRV() {
        val faq1Question = resources.getString(R.string.faq_1q)
        val faq1Answer = resources.getString(R.string.faq_1a)

        val faq2Question = resources.getString(R.string.faq_2q)
        val faq2Answer = resources.getString(R.string.faq_2a)

        val faq3Question = resources.getString(R.string.faq_3q)
        val faq3Answer = resources.getString(R.string.faq_3a)

        val faq4Question = resources.getString(R.string.faq_4q)
        val faq4Answer = resources.getString(R.string.faq_4a)

        val faq5Question = resources.getString(R.string.faq_5q)
        val faq5Answer = resources.getString(R.string.faq_5a)
        // The order here is the display order, and it fixes the positions that FAQAdapter uses to
        // track which item is open.
        val faqList = listOf(
            FAQ(faq1Question, faq1Answer),
            FAQ(faq2Question, faq2Answer),
            FAQ(faq3Question, faq3Answer),
            FAQ(faq4Question, faq4Answer),
            FAQ(faq5Question, faq5Answer)
        )
        binding.rvFAQ.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // toMutableList makes a new list, but it holds the same FAQ objects, so the adapter's
        // expand flags are written onto these instances.
        binding.rvFAQ.adapter = FAQAdapter(faqList.toMutableList())
    }
}
