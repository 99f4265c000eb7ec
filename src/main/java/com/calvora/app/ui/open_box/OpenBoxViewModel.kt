/*
 * Drives a lock box through the BlueID SDK on this device, together with backend tickets and
 * Firestore bookings. The SDK device object lives in LiveData from construction and is replaced
 * and initialized on a background thread by initBlueID, after which synchronizeBlueID can pull the
 * secured objects. openLock and syncLock both pick the first secured object that offers a "tokn"
 * command via getSecuredObjectID, then run a command over the "btlespp" channel on a worker thread
 * and report a Result through the callback. Ticket creation and revocation use the web service
 * from the Dagger NetComponent, so prepareNetComponent has to run before them.
 * getActiveTransparentBookings reads the signed-in user's current bookings from Firestore.
 */
package com.calvora.app.ui.open_box

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.model.Booking
import com.calvora.app.model.Ticket
import com.calvora.app.network.AppModule
import com.calvora.app.network.DaggerNetComponent
import com.calvora.app.network.NetComponent
import com.calvora.app.network.NetModule
import com.calvora.app.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import net.solmedex.sdk.api.BlueIDMobileDevice
import net.solmedex.sdk.api.Channel
import net.solmedex.sdk.api.CommandExecutionResponse
import net.solmedex.sdk.api.SdkForAndroid
import net.solmedex.sdk.api.SecuredObject
import net.solmedex.sdk.api.exceptions.AuthorizationException
import net.solmedex.sdk.api.exceptions.ClientAlreadyInitializedException
import net.solmedex.sdk.api.exceptions.ClientNotInitializedException
import net.solmedex.sdk.api.exceptions.RemoteException
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException
import okhttp3.Headers
import retrofit2.Response

/**
 * The optional context is handed straight to SdkForAndroid.getInstance when the device object is
 * first filled in.
 */
@Suppress("MemberVisibilityCanBePrivate")
class OpenBoxViewModel(
    context: Context? = null
) : ViewModel() {
    // NETWORK COMPONENTS
    private val _netComponent: MutableLiveData<NetComponent> = MutableLiveData()

    // BlueID SDK
    private val _blueIDMobileDevice = MutableLiveData<BlueIDMobileDevice>().apply {
        value = SdkForAndroid.getInstance(context)
    }
    val blueIDMobileDevice: MutableLiveData<BlueIDMobileDevice> = _blueIDMobileDevice

    private val _isBlueIDInitialized = MutableLiveData<Boolean>().apply {
        // Starts as the SDK's own flag, or null when there is no device object; afterwards it
        // changes only through setBlueIDInitialized, never from initBlueID itself.
        value = blueIDMobileDevice.value?.isInitialized
    }
    val isBlueIDInitialized: MutableLiveData<Boolean> = _isBlueIDInitialized

    fun setBlueIDInitialized(isInitialized: Boolean) {
        _isBlueIDInitialized.value = isInitialized
    }

    /**
     * Builds the component that createToken and revokeToken reach through provideBoxWS; until this
     * runs, their network chains stop at a null value and send nothing.
     */
    fun prepareNetComponent(activity: Activity) {
        _netComponent.value = DaggerNetComponent.builder()
            .appModule(AppModule(activity.application))
            .netModule(NetModule(Constants.BASE_URL))
            .build()

    }

    // BlueID
    fun initBlueID(context: Context) {
        // Replaces the device object before the worker starts, so the worker initializes this
        // instance and not the one set at construction.
        _blueIDMobileDevice.value = SdkForAndroid.getInstance(context)
        val initThread: Thread = object : Thread() {
            override fun run() {
                val bundle = Bundle()
                bundle.putString("user_id", Firebase.auth.currentUser?.uid)
                val deviceID:String?
                try {
                    // Blocks the worker thread until the SDK finishes initializing against the
                    // configured API key and trust center; the device ID is only printed and
                    // stored in a local bundle.
                    deviceID = _blueIDMobileDevice.value?.initialize()
                        ?.withApiKey(Constants.BLUEID_PROD_API_KEY)
                        ?.onTrustCenter(Constants.BLUEID_PROD_TRUST_CENTER)
                        ?.now()
                    println("OpenBoxVM:DeviceID: $deviceID")
                    bundle.putString("device_id", deviceID)
                } catch (e: RemoteException) {
                    // Both caught exception types are only logged, and initBlueID has already
                    // returned by then, so callers cannot tell success from failure here.
                    Log.e("OpenVM:initBlueID", "failed to init", e)
                } catch (e: ClientAlreadyInitializedException) {
                    Log.e("OpenVM:initBlueID", "failed to init", e)
                }
            }
        }
        initThread.start()
    }

    /**
     * Returns a message and success flag; the pair is ("SDK is not initialized", false) when the
     * device is missing or not initialized.
     */
    fun synchronizeBlueID(): Pair<String, Boolean> {
        var message = "Sync successful"
        var isSuccessful = true
        if (blueIDMobileDevice.value?.isInitialized == true) {
            val thread: Thread = object : Thread() {
                override fun run() {
                    try {
                        // Any exception from synchronize turns the result into ("Sync failed,
                        // issue: ...", false).
                        blueIDMobileDevice.value?.synchronize()
                        Log.i("OpenVM:syncBlueID", "synchronization successful")
                        Log.i("OpenVM:syncBlueID", "locks: ${blueIDMobileDevice.value?.securedObjects}")
                        isSuccessful = true
                    } catch (e: Exception) {
                        Log.e("OpenVM:syncBlueID", "failed to synchronize", e)
                        message = "Sync failed, issue: $e"
                        isSuccessful = false
                    }
                }
            }
            thread.start()
            // Joining makes the calling thread wait until the worker has finished, so the message
            // and flag written on the worker are final before the pair is built.
            thread.join()
        } else {
            message = "SDK is not initialized"
            isSuccessful = false
        }

        return Pair(message, isSuccessful)
    }

    /// TOKEN
    fun createToken(
        securedObjectId: String,
        begin: Long = 0,
        end: Long = System.currentTimeMillis(),
        command: String = "",
        channel: String = "",
        completion: (Response<Void?>?) -> Unit
    ) {
        // Without a device ID no ticket can be built, so the callback gets null straight away on
        // the calling thread.
        val deviceID = _blueIDMobileDevice.value?.deviceId
        var ticket: Ticket?

        if (deviceID != null) {
            // Each ticket carries exactly one command and one channel; with the defaults both
            // lists hold a single empty string, and the validity window runs from 0 to the current
            // time.
            ticket = Ticket(
                "",
                securedObjectId,
                deviceID,
                begin,
                end,
                listOf(command),
                listOf(channel)
            )
        } else {
            completion(null)
            return
        }

        // Request a ticket for this device from the backend
        _netComponent.value?.provideBoxWS()?.createToken(
            Constants.BLUEID_TOKEN,
            ticket
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { response ->
                val description = response.raw().networkResponse()?.request().toString()
                Log.i("OpenBoxVM:createToken", description)
                // The response goes to the callback on the main thread because of observeOn; a
                // network error also reaches it on the main thread, but as null. If
                // prepareNetComponent was never called, the callback is never invoked.
                completion(response)
            }){ error ->
                Log.e("OpenBoxVM:createToken", error.toString())
                completion(null)
            }

    }

    /**
     * Revokes a ticket at the backend, for a ticket whose booking is not saved. A failure is only
     * logged.
     */
    fun revokeToken(ticketId: String) {
        // Unlike createToken there is no observeOn, so the error log runs on the io thread and
        // nothing is reported back to the caller.
        _netComponent.value?.provideBoxWS()?.revokeToken(Constants.BLUEID_TOKEN, ticketId)
            ?.subscribeOn(Schedulers.io())?.subscribe({ }) { error ->
                Log.e("OpenBoxVM:revokeToken", error.toString())
            }
    }

    fun createTimeToken(securedObjectId: String, ticketStartDate: Long) {
        // This is 604,800,000 ms. It still fits in an Int and is widened to Long when added, so a
        // start of 1,000 gives an end of 604,801,000.
        val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000
        // Requests a ticket for the "time" command valid from 0 until one week after the start;
        // the response is ignored.
        createToken(securedObjectId, 0, ticketStartDate+oneWeekInMillis,"time", "btlespp") { }
    }

    fun syncLock(completion: (Result<String>) -> Unit) {
        var securedObjects:MutableList<SecuredObject>? = null

        try {
             // Reading securedObjects throws ClientNotInitializedException when the SDK was never
             // initialized, which is mapped to a retry message below.
             securedObjects = _blueIDMobileDevice.value?.securedObjects
            if (securedObjects.isNullOrEmpty()) {
                completion(
                    Result.failure(Exception("Box reset is unavailable as there is no booking in this timeframe."))
                )
                return
            }
        } catch (e: ClientNotInitializedException) {
            Log.e("OpenBoxVM:createToken", e.toString())
            completion(
                Result.failure(Exception("Bluetooth service initialization has failed, please retry to reset."))
            )
            return
        }


        // Picks the object that has a "tokn" command, even though this method then runs "time" on
        // it; an empty ID means no such object.
        val id = getSecuredObjectID()

        if(id == ""){
            completion(
                Result.failure(Exception("Box reset is unavailable as there is no booking in this timeframe."))
            )
            return
        }

        val securedObject = _blueIDMobileDevice.value?.getSecuredObjectById(id)
        val timeCommand = securedObject?.getCommandById("time")
        val channel: Channel?

        /// If for example Access Control is missing, we do not have a Ticket
        if (timeCommand == null) {
            completion(
                Result.failure(Exception("Ticket not found!"))
            )
            return
        }

        /// Make sure Command is supported by Channel
        channel = securedObject.getChannelForCommand("btlespp", timeCommand)

        // The command runs off the calling thread, so the callback is invoked on this worker
        // thread for both success and every caught exception.
        val syncLockThread = Thread {
            try {
                _blueIDMobileDevice.value?.executeCommand(securedObject, channel, timeCommand)

                completion(
                    Result.success("Reset successfully!")
                )

            } catch (e: RemoteException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: AuthorizationException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: SecuredObjectCommandException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: InterruptedException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: ClientNotInitializedException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: ClientAlreadyInitializedException) {
                completion(
                    Result.failure(e)
                )
            }
        }

        syncLockThread.start()

    }

    private fun getTicketIdFromHeader(header: Headers): String {
        val location = header["location"]
        // For a header such as ".../tickets/abc" this gives "abc"; a missing header gives "error",
        // and a value without "tickets/" comes back whole.
        return location?.substringAfter("tickets/") ?: "error"
    }

    fun openLock(completion: (Result<String>) -> Unit) {

        // Returns out of openLock from inside the catch, so securedObjects below is only the list
        // or null.
        val securedObjects = try {
            _blueIDMobileDevice.value?.securedObjects
        } catch (e: ClientNotInitializedException) {
            completion(
                Result.failure(Exception("Bluetooth service initialization has failed, please retry to open."))
            )
            return
        }

        if (securedObjects.isNullOrEmpty()) {
            completion(
                Result.failure(Exception("No bookings in this time"))
            )
            return
        }

        val id = getSecuredObjectID()

        if(id == ""){
            completion(
                Result.failure(Exception("Box opening is unavailable as there is no booking in this timeframe."))
            )
            return
        }

        val securedObject = _blueIDMobileDevice.value?.getSecuredObjectById(id)
        // The "tokn" command always exists here, because getSecuredObjectID only returns IDs of
        // objects that have it; the null check covers an ID that no longer resolves.
        val unlockCommand = securedObject?.getCommandById("tokn")
        val channel: Channel?

        /// If for example Access Control is missing, we do not have a Ticket
        if (unlockCommand == null) {
            completion(
                Result.failure(Exception("Lock command not found"))
            )
            return
        }

        /// Make sure Command is supported by Channel
        channel = securedObject.getChannelForCommand("btlespp", unlockCommand)

        val lockThread = Thread {
            var responseObject: CommandExecutionResponse? = null
            try {
                responseObject = _blueIDMobileDevice.value?.executeCommand(securedObject, channel, unlockCommand)
                // If executeCommand returns null, the safe call yields null and toString gives the
                // text "null", which is still reported as success.
                val returnString = responseObject?.responseObject.toString()

                // Runs on the worker thread, so a caller that updates views has to switch back to
                // the main thread itself.
                completion(
                    Result.success(returnString)
                )


            } catch (e: RemoteException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: AuthorizationException) {
                completion(
                    Result.failure(e)
                )
            } catch (e: SecuredObjectCommandException) {
                completion(
                    Result.failure(e)
                )
            }
        }
        lockThread.start()
    }

    /**
     * Returns the ID of the first object, in SDK order, that has a "tokn" command, or "" when
     * there is no device, no objects, no such object or a null ID.
     */
    private fun getSecuredObjectID(): String {
        var securedObjectItems = _blueIDMobileDevice.value?.securedObjects ?: return ""
        var identifier = ""

        if(securedObjectItems.size < 1) {
            println("BLUEID: OPEN ####### NO Ticket available")
            return ""
        }
        if (securedObjectItems.isNotEmpty()) { // check if ticket array is not empty
            for (item in securedObjectItems) { // iterate through ticket array
                val token = item.getCommandById("tokn")
                if (token != null) {
                    identifier = item.id ?: ""
                    println("Identifier: $identifier")
                    break
                }
            }
        }

        return identifier
    }

    /**
     * The query keeps the user's transparent-type bookings whose end is after now. The filter then
     * also requires begin ≤ now ≤ end; a booking without a ticket counts as begin 0 and end 0, so
     * it is dropped.
     */
    fun getActiveTransparentBookings(completion: (List<Booking>) -> Unit) {
        val db = Firebase.firestore
        val userUUID = FirebaseAuth.getInstance().currentUser?.uid
        val currentTime =  Date().time
        db.collection("bookings").whereGreaterThan("ticket.endDate", currentTime)
            .whereEqualTo("isTransparentTypeBooking", true).whereEqualTo("userID", userUUID).get()
            .addOnSuccessListener { querySnapshot ->
                val bookings = mutableListOf<Booking>()
                for (document in querySnapshot) {
                    val booking = document.toObject(Booking::class.java)
                    bookings.add(booking)
                }
                // With now = 500, a ticket from 400 to 600 is kept and one from 550 to 600 is
                // dropped. On query failure the callback is never called.
                completion(bookings.filter { it.ticket?.beginDate ?: 0 <= currentTime && it.ticket?.endDate ?: 0 >= currentTime })
            }
            .addOnFailureListener {
            }
    }

}
