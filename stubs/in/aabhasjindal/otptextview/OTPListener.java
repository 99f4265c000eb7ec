// Replacement for the OtpTextView library's listener (the library is not served): told of every
// change to the typed code, and of the code once all its digits are in.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
