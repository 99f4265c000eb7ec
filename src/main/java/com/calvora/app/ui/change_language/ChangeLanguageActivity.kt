/*
 * Lets the user pick the app language from a spinner and, on save, stores the chosen code in
 * shared preferences and applies it to the resources before finishing and starting MainActivity.
 * onCreate reads the stored code (or the device language), maps it to a spinner index, then wires
 * the spinner and buttons. Spinner picks only update the pending code and the localChanged flag.
 * Nothing is written until the save button is tapped, and tapping it with no change just closes
 * the screen.
 */
package com.calvora.app.ui.change_language

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.calvora.app.databinding.ActivityChangeLanguageBinding
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.utils.setOnClickListenerSafe
import java.util.Locale

class ChangeLanguageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangeLanguageBinding
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Pending language code: the stored or device value at first, then replaced by setLocale on
     * each user pick; written to preferences only on save.
     */
    private lateinit var currentLang: String

    /**
     * Spinner position 0–3, in the same order as the list in setLanguageAdapter and the codes in
     * setLanguageChoice; stays -1 until onCreate maps the current code.
     */
    private var languageChoice: Int = -1
    private var isUserSelection = false
    /**
     * True only while the pending code differs from the one currently stored, so saving an
     * unchanged choice skips the restart.
     */
    private var localChanged = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, ChangeLanguageActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "language" key in this file is read again by setLocale to decide whether the pick is
        // a change.
        sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
        currentLang = sharedPreferences.getString(
            "language",
            getDeviceLanguage()
        ) ?: "en"

        // Must run before setLanguageAdapter so setSelection receives a real index rather than -1.
        setLanguageChoice(currentLang)

        setLanguageAdapter()

        binding.tvSave.setOnClickListenerSafe {
            if (localChanged) {
                sharedPreferences.edit().putString("language", currentLang)
                    .apply()
                val locale = Locale(currentLang)
                resources.apply {
                    // Applies the new locale to this activity's resources; finishing and starting
                    // MainActivity then opens a fresh main screen after the change.
                    updateConfiguration(
                        configuration.apply {
                            this.locale = locale
                        },
                        displayMetrics
                    )
                }

                finish()
                MainActivity.start(this)
            } else {
                finish()
            }
        }

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    private fun setLanguageAdapter() {
        val languages = listOf("English", "German", "Dutch", "Arabic")
        val adapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_list_item_1, languages)
        binding.spLanguage.adapter = adapter
        // Selection is set before the listener is attached; the listener's first callback is still
        // swallowed by the isUserSelection guard below.
        binding.spLanguage.setSelection(languageChoice)
        binding.spLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isUserSelection) {
                    languageChoice = position
                    // Position order must match the languages list, e.g. picking "Dutch" at index
                    // 2 sets "nl".
                    when (languageChoice) {
                        0 -> setLocale("en")
                        1 -> setLocale("de")
                        2 -> setLocale("nl")
                        3 -> setLocale("ar")
                    }
                }
                else {
                    // The first callback comes from the initial selection, not the user
                    isUserSelection = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun getDeviceLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a locale list; the first entry is the primary
            // language.
            resources.configuration.locales[0].language
        } else {
            resources.configuration.locale.language
        }
    }

    private fun setLocale(localeName: String) {
        currentLang = localeName
        // Compares against the stored value, e.g. stored "de", pick Dutch gives "nl" != "de" so
        // true; picking German again sets it back to false.
        localChanged = localeName != sharedPreferences.getString(
            "language",
            getDeviceLanguage()
        ) ?: "en"
    }

    private fun setLanguageChoice(language: String) {
        // Any code not listed, e.g. a device language of "fr", falls back to index 0 (English).
        when (language) {
            "en" -> languageChoice = 0
            "de" -> languageChoice = 1
            "nl" -> languageChoice = 2
            "ar" -> languageChoice = 3
            else -> languageChoice = 0
        }
    }
}
