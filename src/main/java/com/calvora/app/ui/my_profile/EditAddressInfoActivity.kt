/*
 * Edits the address part of a user profile and writes it to that user's Firestore "users"
 * document. start serialises the User to JSON in the "user" extra. onCreate reads it back,
 * prefills the spinner and text fields, and wires the save button. The spinner position is kept in
 * countryChoice and mapped to and from a country name by getCountryInt and getCountryString, whose
 * numbers must match the adapter's list order.
 */
package com.calvora.app.ui.my_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityEditAddressInfoBinding
import com.calvora.app.model.User
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.util.Date

class EditAddressInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditAddressInfoBinding
    private val db = Firebase.firestore
    /**
     * Spinner position of the chosen country. It stays 0 until the selection listener reports a
     * position, and it indexes the same list as the adapter.
     */
    private var countryChoice = 0
    internal lateinit var mUser : User
    /**
     * Must stay equal to the extra key used in start, otherwise getStringExtra finds nothing.
     */
    private val argUser = "user"


    companion object {
        @JvmStatic
        fun start(context: Context, user: User) {
            val intent = Intent(context, EditAddressInfoActivity::class.java)
            // The User travels as a Gson JSON string, so its fields must survive a Gson round trip
            // to reach onCreate intact.
            intent.putExtra("user", Gson().toJson(user))
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAddressInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val jsonUser = intent.getStringExtra(argUser)
        // If the extra is missing or parses to null, onCreate returns here, leaving the fields
        // empty and neither click listener attached.
        mUser = Gson().fromJson(jsonUser, User::class.java) ?: return

        fillFields(mUser)

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }

        binding.tvSave.setOnClickListenerSafe {
            if(!validateFields()){
                // Firestore update changes only the listed fields and fails if the user document
                // does not exist.
                val docRef = db.collection("users").document(mUser.uid)
                // Country, street, postcode, city and updatedAt are written.
                docRef.update(
                    mapOf(
                        "country" to getCountryString(countryChoice),
                        "street" to binding.etStreet.editText.text.toString(),
                        "postcode" to binding.etZipCode.editText.text.toString(),
                        "city" to binding.etCity.editText.text.toString(),
                        "updatedAt" to Timestamp(Date())
                    )
                )
                    .addOnSuccessListener {
                        Log.d("EditAddressInfo:update", "User updated with id ${mUser.uid}: $it")
                        showToast(this, getString(R.string.saved_successful))
                    }
                    .addOnFailureListener { e -> Log.w("EditAddressInfo:update", "Error updating user", e) }
            }else{
                showToast(this, getString(R.string.warning_field_required))
            }
        }

    }

    private fun fillFields(user: User){
        setCountryAdapter()
        // setCountryAdapter must run first so the spinner has items to select.
        binding.spCountry.setSelection(getCountryInt(user.country))
        binding.etStreet.editText.setText(user.street)
        binding.etZipCode.editText.setText(user.postcode)
        binding.etCity.editText.setText(user.city)
    }

    private fun setCountryAdapter(){
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            listOf("Germany", "Lichtenstein", "Netherlands", "Switzerland")
        )
        binding.spCountry.adapter = adapter
        binding.spCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>, view: View?,
                position: Int, id: Long
            ) {
                countryChoice = position
            }
        }
    }

    /**
     * Unmatched names fall back to 0, the index of Germany. For example, "Netherlands" gives 2,
     * while "France" or an empty name gives 0.
     */
    private fun getCountryInt(country: String): Int {
        var c = 0
        when(country){
            "Switzerland" -> c = 3
            "Lichtenstein" -> c = 1
            "Netherlands" -> c = 2
        }
        return c
    }

    /**
     * Inverse of getCountryInt: position 2 maps back to "Netherlands", and any position outside
     * 1..3, including 0, yields "Germany".
     */
    private fun getCountryString(country:Int):String{
        return when(country){
            3 -> "Switzerland"
            1 -> "Lichtenstein"
            2 -> "Netherlands"
            else -> "Germany"
        }
    }


    private fun validateFields(): Boolean {
        var error = false

        return error
    }
}
