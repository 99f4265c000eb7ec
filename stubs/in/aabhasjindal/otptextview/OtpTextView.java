// Replacement for the OtpTextView library's view (the library is not served): one digit field of
// `length` digits (attributes R.styleable.OtpTextView) with the members the app calls: otp,
// otpListener, requestFocusOTP. Each change tells the listener; a full code calls onOTPComplete.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calvora.app.R;

public class OtpTextView extends FrameLayout {
    private final EditText field;
    private final int length;
    private OTPListener otpListener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView);
        length = a.getInt(R.styleable.OtpTextView_length, 4);
        // A single visible EditText holds every digit here, whereas the real OtpTextView draws a
        // separate box for each digit of the code.
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        field.setTextColor(a.getColor(R.styleable.OtpTextView_android_textColor, 0xFF000000));
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.OtpTextView_otp_text_size, field.getTextSize()));
        String otp = a.getString(R.styleable.OtpTextView_otp);
        a.recycle();
        if (otp != null) field.setText(otp);
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == length) otpListener.onOTPComplete(s.toString());
            }
        });
        addView(field, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOtp() {
        return field.getText().toString();
    }

    public OTPListener getOtpListener() {
        return otpListener;
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public void requestFocusOTP() {
        field.requestFocus();
    }
}
