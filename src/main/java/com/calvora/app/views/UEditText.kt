/*
 * init builds the card's content from one inflated layout and applies the styled attributes to the
 * field, the plain text view, the phone code label and both icons; every constructor calls it. The
 * view properties are lateinit and set only in init, so they can be used once construction ends.
 */
package com.calvora.app.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calvora.app.R
import com.calvora.app.databinding.ViewUedittextBinding
import com.calvora.app.utils.tint

/**
 * Card holding a text field with optional left and right icons; callers reach the field through
 * editText. Attributes are read by their index within R.styleable.UEditText.
 */
class UEditText : CardView {
    lateinit var editText: EditText
    lateinit var tvText: TextView
    lateinit var tvPhoneCode: TextView
    lateinit var ivLeftIcon: ImageView
    lateinit var ivRightIcon: ImageView

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(attrs, defStyle)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {
        // Passing this as the parent attaches the inflated layout inside the card.
        val binding = ViewUedittextBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.etInp
        tvText = binding.tvInp
        tvPhoneCode = binding.tvPhoneCode
        ivLeftIcon = binding.ivIcon
        ivRightIcon = binding.ivRightIcon

        // defStyle is passed as the default style attribute; no default style resource is used.
        val a = context.obtainStyledAttributes(attrs, R.styleable.UEditText, defStyle, 0)
        // The current radius is the default, so the card keeps its radius when the attribute is
        // absent.
        radius = a.getDimension(R.styleable.UEditText_cornerRadius, radius)
        editText.hint = a.getString(R.styleable.UEditText_hint)
        // isET false shows the value as plain text instead of an input field.
        val isET = a.getBoolean(R.styleable.UEditText_isET, true)
        editText.visibility = if (isET) View.VISIBLE else View.GONE
        tvText.visibility = if (isET) View.GONE else View.VISIBLE
        // With isEditable false the field is still shown but cannot take focus, so it cannot be
        // typed into; touch-mode focus follows the same value.
        editText.isFocusable = a.getBoolean(R.styleable.UEditText_isEditable, true)
        editText.isFocusableInTouchMode = editText.isFocusable
        editText.isEnabled = a.getBoolean(R.styleable.UEditText_isEnabled, true)
        if (a.getBoolean(R.styleable.UEditText_isLarge, false)) {
            editText.isSingleLine = false
            editText.minLines = 3
        }
        if (a.getBoolean(R.styleable.UEditText_isPassword, false)) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val isPhone = a.getBoolean(R.styleable.UEditText_isPhoneET, false)
        tvPhoneCode.visibility = if (isPhone) View.VISIBLE else View.GONE
        // This runs after the password check, so when both flags are set the phone input type
        // replaces the password type.
        if (isPhone) {
            editText.inputType = InputType.TYPE_CLASS_PHONE
        }
        // -1 means no tint, so a tint whose int value is -1 (opaque white) is treated as no tint.
        setIcon(ivLeftIcon, a.getDrawable(R.styleable.UEditText_leftDrawable), a.getColor(R.styleable.UEditText_leftIconTint, -1))
        setIcon(ivRightIcon, a.getDrawable(R.styleable.UEditText_rightDrawable), a.getColor(R.styleable.UEditText_rightIconTint, -1))
        // Copies the visibility that setIcon has just set, so this line must come after the right
        // icon is set.
        binding.llRightDrawable.visibility = ivRightIcon.visibility
        if (!a.getBoolean(R.styleable.UEditText_shadow, true)) {
            cardElevation = 0f
        }
        // The typed array is released here, so every attribute must be read above this line.
        a.recycle()
    }

    private fun setIcon(view: ImageView, drawable: android.graphics.drawable.Drawable?, tint: Int) {
        view.setImageDrawable(drawable)
        view.visibility = if (drawable == null) View.GONE else View.VISIBLE
        if (drawable != null && tint != -1) {
            view.tint(tint)
        }
    }
}
