/*
 * Builds the settings screen by inflating its binding and wiring each menu row to start its own
 * activity. The privacy policy and terms rows both open the web view activity and differ only in
 * the boolean they pass. Logout is the one row that uses the login view model: it logs out,
 * finishes the hosting activity, then opens the login/register screen.
 */
package com.calvora.app.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvora.app.databinding.FragmentSettingsBinding
import com.calvora.app.ui.change_language.ChangeLanguageActivity
import com.calvora.app.ui.change_pw.ChangePWActivity
import com.calvora.app.ui.contact.ContactActivity
import com.calvora.app.ui.faq.FAQActivity
import com.calvora.app.ui.login.loginVM.LoginViewModel
import com.calvora.app.ui.login.loginVM.LoginViewModelFactory
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.my_profile.MyProfileActivity
import com.calvora.app.ui.report_issue.ReportIssueActivity
import com.calvora.app.ui.send_feedback.SendFeedbackActivity
import com.calvora.app.ui.webview.WebViewActivity
import com.calvora.app.utils.setOnClickListenerSafe

class SettingsFragment : Fragment() {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var loginVM: LoginViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment is the owner here, so the view model lives in this fragment's store and is
        // not shared with the activity or other fragments.
        loginVM = ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]
        // Passing false leaves the container to the fragment manager, which attaches the returned
        // root itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.itvMyProfile.setOnClickListenerSafe {
            MyProfileActivity.start(requireContext())
        }

        binding.itvChangeLanguage.setOnClickListenerSafe {
            ChangeLanguageActivity.start(requireContext())
        }

        binding.itvChangePassword.setOnClickListenerSafe {
            ChangePWActivity.start(requireContext())
        }

        binding.itvSendFeedback.setOnClickListenerSafe {
            SendFeedbackActivity.start(requireContext())
        }

        binding.itvContactCalvoRa.setOnClickListenerSafe {
            ContactActivity.start(requireContext())
        }

        binding.itvFAQ.setOnClickListenerSafe {
            FAQActivity.start(requireContext())
        }

        binding.itvReport.setOnClickListenerSafe {
            ReportIssueActivity.start(requireContext())
        }

        binding.itvPrivacyPolicy.setOnClickListenerSafe {
            // True here and false for terms below is all that tells the two web view rows apart.
            WebViewActivity.start(requireContext(), true)
        }

        binding.itvTerms.setOnClickListenerSafe {
            WebViewActivity.start(requireContext(), false)
        }

        binding.btnLogout.setOnClickListenerSafe {
            loginVM.logout()

            // Finishing only schedules the activity's teardown, so the fragment is still attached
            // when requireContext runs on the next line.
            requireActivity().finish()
            LoginRegisterActivity.startFromLogout(requireContext())
        }

        return binding.root
    }
}
