/*
 * Shows a Box as text. start serializes it to JSON under the "box" extra, and onCreate parses that
 * string back and displays the object's toString.
 */
package com.calvora.app.ui.box_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.calvora.app.databinding.ActivityBoxDetailsBinding
import com.calvora.app.model.Box

class BoxDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBoxDetailsBinding
    private lateinit var mBox: Box

    companion object {
        @JvmStatic
        fun start(context: Context, box: Box) {
            val starter = Intent(context, BoxDetailsActivity::class.java)
                .putExtra("box", Gson().toJson(box))
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoxDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no "box" extra, Gson returns null for the null string, so onCreate returns early
        // and the text view stays as inflated.
        mBox = Gson().fromJson(intent.getStringExtra("box"), Box::class.java) ?: return

        binding.tvBoxDetails.text = mBox.toString()
    }
}
