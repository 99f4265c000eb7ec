/*
 * Loads boxes from the Firestore "boxes" collection and publishes them through boxList. After
 * loading, each stored name is split on commas into a city and a place. For example, "Berlin,
 * Mitte" becomes city "Berlin" and name "Mitte". Helper methods convert BoxOld records into Box
 * objects with parsed coordinates and write boxes back to the collection, keyed by boxID.
 */
package com.calvora.app.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.model.Box
import com.calvora.app.model.BoxOld

class HomeViewModel : ViewModel() {

    private val db = Firebase.firestore
    private val _boxList = MutableLiveData<List<Box>>()
    val boxList: LiveData<List<Box>> = _boxList

    fun fetchBoxData(){
        db.collection("boxes").get()
            .addOnSuccessListener {
                // toObjects maps each document onto a Box, and the loop rewrites city and name in
                // place before the list is published.
                val boxes = it.toObjects(Box::class.java)
                boxes.forEach { box -> 
                    val cityAndPlace = getCityAndPlace(box.name)
                    box.city = cityAndPlace.first
                    box.name = cityAndPlace.second
                }
                _boxList.value = boxes
                Log.i("OpenBoxVM:fetchBoxData", _boxList.value.toString())
            }
            .addOnFailureListener {
                Log.e("OpenBoxVM:fetchBoxData", it.toString())
            }
    }

    /**
     * A null list writes nothing. Each box is a separate set() on the document named by its boxID,
     * which replaces that document's contents, and each result is only logged.
     */
    private fun updateFirebaseBoxData(boxList: List<Box>?){
        boxList?.forEach { box ->
            db.collection("boxes").document(box.boxID).set(box)
                .addOnSuccessListener {
                    Log.d("HomeVM:updateFBBox", "Box added: $it") }
                .addOnFailureListener{
                    e -> Log.w("HomeVM:updateFBBox", "Error adding document", e)
            }
        }
    }

    private fun makeBoxListFromOldBoxList(oldBoxList: List<BoxOld>): List<Box>{
        val newBoxList = mutableListOf<Box>()
        oldBoxList.forEach { oldBox ->
            val newBox = makeBoxFromOldBox(oldBox)
            newBoxList.add(newBox)
        }
        // Besides returning the converted list, this also publishes it to boxList.
        _boxList.value = newBoxList
        return newBoxList
    }

    private fun makeBoxFromOldBox(oldBox: BoxOld): Box{
        val cityAndPlace = getCityAndPlace(oldBox.name)
        // A missing old id becomes an empty string for both id and boxID.
        val id = oldBox.id?:""
        val boxID = oldBox.id?:""
        val name = cityAndPlace.second ?: ""
        // These two boxes have malformed coordinates stored
        val lat = if (oldBox.id == "BBLH95VbDf")
            oldBox.latitude!!.split(" ")[0].toDouble()
        else
            (oldBox.latitude?:"0").toDouble()
        // For this id, only the text before the first comma of the longitude is parsed.
        val lon = if (oldBox.id == "h8cpknBz2C")
            oldBox.longitude!!.split(",")[0].toDouble()
        else
            (oldBox.longitude?:"0").toDouble()
        val city = cityAndPlace.first
        val verein = oldBox.verein
        val domain = oldBox.domain
        val timeSlot = oldBox.timeSlot
        val startTime = oldBox.startTime?:"0"
        val endTime = oldBox.endTime?:"0"
        val social = oldBox.social
        val cancelHours = oldBox.cancelHours
        val free = oldBox.free
        val test = oldBox.test
        // Every converted box is marked active, whatever the old data held.
        val active = true
        return Box(id, boxID, name, lat, lon, city, verein, domain, timeSlot, startTime, endTime, social, cancelHours, free, test, active)
    }

    private fun getCityAndPlace(name: String): Pair<String, String>{
        // split always returns at least one element, even for an empty name, so a name without a
        // comma becomes the trimmed city with an empty place; parts after the second comma are
        // dropped, so "A, B, C" gives ("A", "B").
        val nameArr = name.split(",")
        return if (nameArr.isNotEmpty()){
            val city = nameArr[0].trim()
            if (nameArr.size > 1) {
                val place = nameArr[1].trim()
                Pair(city, place)
            }
            else{
                Pair(city, "")
            }
        } else {
            Pair("", "")
        }
    }
}
