/*
 * Loads the signed-in user's bookings from the Firestore "bookings" collection and cancels them,
 * publishing results through LiveData for the UI. fetchMyBookings fills bookingList newest first.
 * removeBooking first revokes the booking's ticket token through the network service held by
 * MainActivity.mainViewModel, and only then deletes the Firestore document, reporting the outcome
 * on bookingRemoved. removeAllBookingForUser works over whatever list the last fetch stored.
 */
package com.calvora.app.ui.my_bookings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.model.Booking
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyBookingsViewModel: ViewModel() {
    private val _bookingList = MutableLiveData<List<Booking>>()
    val bookingList: LiveData<List<Booking>> = _bookingList

    private val _bookingRemoved = MutableLiveData<Boolean>()
    val bookingRemoved: LiveData<Boolean> = _bookingRemoved

    val isScheduled = MutableLiveData<Boolean>(true)

    /**
     * Only a success listener is attached, so a failed query leaves bookingList at its previous
     * value.
     */
    fun fetchMyBookings(){
        Firebase.firestore
            .collection("bookings")
            .whereEqualTo("userID", Firebase.auth.currentUser?.uid)
            .get()
            .addOnSuccessListener {
                Log.d("MyBookingFragment:fetch", it.documents.toString())
                val b = it.toObjects(Booking::class.java)
                b.sortBy { e -> e.bookingDate } //sorting in ascending order by booking date
                // asReversed gives a reversed view of the sorted list: bookings dated d2, d3, d1
                // with d1 < d2 < d3 sort to d1, d2, d3 and are published as d3, d2, d1.
                _bookingList.value = b.asReversed() //reverse list order to produce descending order
            }
    }

    fun removeBooking(bookingToRemove: Booking){
        // If the network component or its API service is null, the method ends without touching
        // bookingRemoved, so observers get no result at all.
        val netComponent = MainActivity.mainViewModel.netComponent.value
        netComponent?.let {
            val apiService = it.provideBoxWS()
            apiService?.let{ api ->
                api.revokeToken(Constants.BLUEID_TOKEN, bookingToRemove.ticket?.tokenTicketId ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({ response ->
                        if(response.isSuccessful){
                            // The document is deleted only after the token revocation returns a
                            // successful HTTP response. A non-success response or a stream error
                            // posts false and leaves the document in place.
                            Firebase.firestore
                                .collection("bookings")
                                .document(bookingToRemove.id)
                                .delete()
                                .addOnSuccessListener {
                                    Log.i("MyBookingVM:removeBook", response.raw().networkResponse()?.request()?.toString() ?: "null")
                                    // Both the Rx callbacks and the Firestore listeners run on the
                                    // main thread here, so value is set directly.
                                    _bookingRemoved.value = true
                                }
                                .addOnFailureListener {
                                    Log.e("MyBookingVM:removeBook", it.toString())
                                    _bookingRemoved.value = false
                                }
                        }else {
                            Log.e("MyBookingVM:removeBook", response.toString())
                            _bookingRemoved.value = false
                        }
                    },{
                        Log.e("MyBookingVM:removeBook", it.toString())
                        _bookingRemoved.value = false
                    })
            }

        }
    }

    /**
     * Each booking starts its own revoke-and-delete chain, so bookingRemoved may change once per
     * booking, in any completion order. An empty or never-fetched list does nothing.
     */
    fun removeAllBookingForUser(){
        for (b in bookingList.value.orEmpty()){
            removeBooking(b)
        }
    }
}
