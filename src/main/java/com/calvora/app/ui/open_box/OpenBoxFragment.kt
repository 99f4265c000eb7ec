/*
 * Drives the screen that unlocks a box over Bluetooth through OpenBoxViewModel. When the view is
 * created it runs a sync, reveals the open-box panel only if that sync reports success, warns when
 * the device lacks Bluetooth, and wires the connect, FAQ and active-booking controls. The connect
 * button is disabled while an open attempt or the FAQ dialog is in progress and is re-enabled by
 * the open callback or by dismissing the dialog. The toasts and button changes made from
 * view-model callbacks go through runOnUiWithGlobal, which posts them to the main dispatcher and
 * reports any exception through handleException.
 */
package com.calvora.app.ui.open_box

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvora.app.R
import com.calvora.app.databinding.FragmentOpenBoxBinding
import com.calvora.app.model.Booking
import com.calvora.app.ui.finish_usage.FinishUsageActivity
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.doAfter
import com.calvora.app.utils.fadeIn
import com.calvora.app.utils.fadeOut
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenBoxFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading either lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOpenBoxBinding
    lateinit var openBoxVM: OpenBoxViewModel

    @SuppressLint("MissingPermission")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        openBoxVM = ViewModelProvider(this)[OpenBoxViewModel(requireContext())::class.java]
        binding = FragmentOpenBoxBinding.inflate(inflater,
                container,
                false)
        val root: View = binding.root

        // The panel only replaces the loading indicator when the sync reports true, after a 1500
        // ms delay; on false the loading indicator stays.
        if (syncBox()) {
            doAfter(1500) {
                binding.pbLoading.fadeOut()
                binding.clOpenBox.fadeIn()
            }
        }

        // takeIf yields the PackageManager only when Bluetooth is missing, so a non-null result
        // means unsupported; a null activity also gives null, so no toast is shown then.
        if (activity?.packageManager?.takeIf { it.missingSystemFeature(PackageManager.FEATURE_BLUETOOTH) } != null) {
            // Device doesn't support Bluetooth
            showToast(this, getString(R.string.bluetooth_not_supported))
        }
        binding.ivConnect.setOnClickListenerSafe {
            // The comparison with true sends a null context to the else branch. The button is
            // disabled before the open starts so repeat taps cannot start a second attempt;
            // openBoxLock's callback re-enables it.
            if (context?.isBluetoothEnabled() == true) {
                disableConnectionButton()
                vibrateDevice()
                openBoxLock()
            } else {
                showToast(this, getString(R.string.turn_on_bluetooth))
            }
        }
        // The active-booking panel stays hidden unless at least one booking is returned.
        openBoxVM.getActiveTransparentBookings { activeBookings ->
            if (activeBookings.isNotEmpty()) {
                showActiveBooking(activeBookings)
            }
        }
        // The connect button stays disabled while the FAQ dialog is open; the dialog's onDismiss
        // re-enables it.
        binding.tvFAQ.setOnClickListenerSafe {
            disableConnectionButton()
            showBoxFAQDialog()
        }
        return root
    }

    /**
     * The pair's first value is a message that is only logged; its second value is the success
     * flag that gates the panel reveal.
     */
    private fun syncBox(): Boolean {
        val syncStatus = openBoxVM.synchronizeBlueID()
        Log.i("OpenBoxFragment:sync", syncStatus.first)
        return syncStatus.second
    }

    /**
     * On success it plays the lock animation and re-enables the button. On failure it shows the
     * error, logs it to Crashlytics, re-enables the button and then attempts a lock sync, whose
     * own result is toasted. Inside the syncLock callback, it refers to the sync result, not the
     * open result.
     */
    private fun openBoxLock() {
        openBoxVM.openLock {
            if (it.isSuccess) {
                showLockAndText()
                enableConnectionButton()
            }
            it.exceptionOrNull()?.let { err ->
                runOnUiWithGlobal {
                    showToast(this, "Error: " + err.localizedMessage)
                    FirebaseCrashlytics.getInstance().log("Error: " + err.localizedMessage)
                }
                enableConnectionButton()
                openBoxVM.syncLock {
                    if (it.isSuccess) {
                        runOnUiWithGlobal {
                            showToast(this, getString(R.string.reset_successfully))
                        }
                    }
                    it.exceptionOrNull()?.let { err ->
                        runOnUiWithGlobal {
                            showToast(this, "Error: " + err.localizedMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reveals the booking panel and makes Finish open FinishUsageActivity.
     */
    private fun showActiveBooking(activeBookings: List<Booking>) {
        binding.clActiveBooking.visibility = View.VISIBLE
        binding.btnFinish.setOnClickListenerSafe {
            FinishUsageActivity.start(requireContext())
        }
    }

    /**
     * Timeline: at 0 ms the lock and curve fade in over 1000 ms; at 1000 ms the curve slides up 15
     * px over 500 ms and the text fades in; at 2500 ms the hide starts and finishes by 3000 ms.
     */
    private fun showLockAndText() {
        binding.ivLock.fadeIn(1000)
        binding.ivLockCurve.fadeIn(1000)
        doAfter(1000) {
            ObjectAnimator
                    .ofFloat(binding.ivLockCurve,
                            "translationY",
                            -15f)
                    .apply {
                        duration = 500
                    }.start()
            binding.tvLock.fadeIn()
        }
        doAfter(2500) {
            hideLockAndText()
        }
    }

    private fun hideLockAndText() {
        binding.ivLock.fadeOut(500)
        binding.ivLockCurve.fadeOut(500)
        binding.tvLock.fadeOut(500)
        doAfter(500) {
            // Resetting only after the 500 ms fade returns the curve to its closed position while
            // invisible, so the next animation starts from the same place without a visible jump.
            binding.ivLockCurve.translationY = 0f
        }
    }

    /**
     * API 26 and above use a VibrationEffect, and older releases use the duration overload; both
     * vibrate for 250 ms.
     */
    fun vibrateDevice() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(250,
                    VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(250)
        }
    }


    private fun showBoxFAQDialog() {
        // Running in lifecycleScope ties the dialog setup to the fragment's lifecycle, and
        // context?.let skips it entirely when the fragment is detached.
        lifecycleScope.launch {
            context?.let {
                val dialog = MaterialDialog(it)
                        .customView(
                                null,
                                LayoutInflater.from(context).inflate(R.layout.fragment_box_open_faq,
                                        binding.root,
                                        false),
                                true
                        )
                        .cornerRadius(16F)
                        .onDismiss {
                            enableConnectionButton()
                        }
                dialog.findViewById<View>(R.id.ivBoxClose)
                        .setOnClickListenerSafe {
                            dialog.dismiss()
                        }
                dialog.findViewById<View>(R.id.btnResetBox)
                        .setOnClickListenerSafe {
                            Log.i("OpenBoxFragment:reset",
                                    "Box reset clicked")
                            // The vibration is triggered as soon as the sync is started and does
                            // not wait for its result, which arrives later through the toasts.
                            if (dialog.context?.isBluetoothEnabled() == true) {
                                openBoxVM.syncLock {
                                    if (it.isSuccess) {
                                        runOnUiWithGlobal { showToast(dialog, getString(R.string.reset_successfully)) }
                                    }
                                    it.exceptionOrNull()?.let { err ->
                                        runOnUiWithGlobal { showToast(dialog, "Error: " + err.localizedMessage) }
                                    }
                                }
                                vibrateDevice()
                            } else {
                                showToast(dialog, getString(R.string.reset_bluetooth))
                            }
                        }
                dialog.show()
            }
        }
    }

    /**
     * Returns 95% of the display height in pixels with integer division, for example 2000 gives
     * 1900 and 1999 gives 1899.
     */
    private fun setMaxHeightPercentage(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        return (displayHeight * 95) / 100
    }

    @SuppressLint("MissingPermission")
    fun Context.isBluetoothEnabled(): Boolean {
        // A device with no Bluetooth adapter yields a null adapter, which is reported as false.
        return (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.run {
            isEnabled
        } ?: false
    }

    /**
     * Both flags are cleared on the UI thread so the view neither looks active nor accepts taps.
     */
    private fun disableConnectionButton() {
        runOnUiWithGlobal {
            binding.ivConnect.isEnabled = false
            binding.ivConnect.isClickable = false
        }
    }

    fun enableConnectionButton() {
        runOnUiWithGlobal {
            binding.ivConnect.isEnabled = true
            binding.ivConnect.isClickable = true
        }
    }

    // Runs the action on the UI thread, switching to the main dispatcher when called from elsewhere
    private inline fun runOnUiWithGlobal(crossinline action: () -> Unit) {
        // The reference thread is the looper thread of ContextHandler.handler. The coroutine
        // already runs on Dispatchers.Main, so the withContext branch is only reached when that
        // dispatcher's thread differs from this looper thread.
        try {
            val uiThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (Thread.currentThread() == uiThread) {
                        action()
                    } else {
                        withContext(Dispatchers.Main) {
                            action()
                        }
                    }
                } catch (e: WindowManager.BadTokenException) {
                    handleException("WindowManager.BadTokenException", e)
                } catch (e: IllegalArgumentException) {
                    handleException("IllegalArgumentException", e)
                } catch (e: NullPointerException) {
                    handleException("NullPointerException", e)
                } catch (e: Exception) {
                    handleException("Exception", e)
                }
            }
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    /**
     * Inverts hasSystemFeature so the takeIf check in onCreateView reads as a test for a missing
     * feature.
     */
    private fun PackageManager.missingSystemFeature(name: String): Boolean = !hasSystemFeature(name)
}
