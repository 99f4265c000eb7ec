/*
 * A CardView that shows a left icon, a title line and a trailing arrow, with a spinner that can
 * replace the arrow. It inflates its children from a view binding and reads its starting state
 * from styled XML attributes. Most public setters store a private backing field and call
 * refreshViews. That call re-applies the title-or-placeholder text, the arrow and the icon
 * together. titleLineCount, titleGravity and isLoading write straight to the child views instead.
 * Every constructor calls init first, because the setters touch lateinit child views.
 */
package com.calvora.app.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calvora.app.R
import com.calvora.app.databinding.ViewImagedTextviewBinding
import com.calvora.app.utils.tint

class ImagedTextView : CardView {
    /**
     * Assigned in init from the inflated binding, so they exist before any property setter runs.
     */
    lateinit var ivArrow: ImageView
    lateinit var ivIcon: ImageView

    lateinit var tvTitle: TextView
    lateinit var pbLoading: ProgressBar

    //region Public properties
    var title: String?
        set(value) {
            _title = value
            refreshViews()
        }
        get() {
            return _title
        }


    var showArrow: Boolean
        set(value) {
            _showArrow = value
            refreshViews()
        }
        get() {
            return _showArrow
        }

    var arrowColor: Int
        set(value) {
            _arrowColor = value
            refreshViews()
        }
        get() {
            return _arrowColor
        }



    var titleColor: Int
        set(value) {
            _titleColor = value
            refreshViews()
        }
        get() {
            return _titleColor
        }

    var iconTint: Int
        set(value) {
            _iconTint = value
            refreshViews()
        }
        get() {
            return _iconTint
        }

    var placeHolder: String?
        set(value) {
            _placeholder = value
            refreshViews()
        }
        get() {
            return _placeholder
        }

    /**
     * The setter fixes an exact line count, but the getter reports TextView.lineCount from the
     * current layout, which can differ from the value set.
     */
    var titleLineCount: Int
        set(value) {
            tvTitle.setLines(value)
        }
        get() {
            return tvTitle.lineCount
        }

    /**
     * Stored as whole pixels, so setting 14.7f keeps 14 and reading it back gives 14.0f.
     */
    var titleSize: Float
        set(value) {
            _titleSize = value.toInt()
            refreshViews()
        }
        get() {
            return _titleSize.toFloat()
        }

    var placeholderSize: Float
        set(value) {
            _placeholderSize = value.toInt()
            refreshViews()
        }
        get() {
            return _placeholderSize.toFloat()
        }

    var placeholderBold: Boolean
        set(value) {
            _placeholderBold = value
            refreshViews()
        }
        get() {
            return _placeholderBold
        }

    var titleBold: Boolean
        set(value) {
            _titleBold = value
            refreshViews()
        }
        get() {
            return _titleBold
        }

    /**
     * Held only as view visibility: loading swaps the arrow for the spinner, and clearing it shows
     * the arrow again when showArrow is set.
     */
    var isLoading: Boolean
        set(value) {
            if (value) {
                pbLoading.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
            } else {
                pbLoading.visibility = View.GONE
                ivArrow.visibility = if (_showArrow) View.VISIBLE else View.GONE
            }
        }
        get() {
            return pbLoading.visibility == View.VISIBLE
        }


    var iconDrawable: Drawable?
        set(value) {
            _iconDrawable = value
            // Lets the drawable invalidate this view when its state changes.
            value?.callback = this
            refreshViews()
        }
        get() {
            return _iconDrawable
        }

    var titleGravity: Int
        set(value) {
            tvTitle.gravity = value
        }
        get() {
            return tvTitle.gravity
        }
    //endregion

    //region private properties
    private var _title: String? = ""
    /**
     * These defaults are overwritten in init by the styled attributes.
     */
    private var _placeholder: String? = ""
    private var _titleColor = Color.BLACK
    private var _iconTint = Color.WHITE
    private var _placeholderColor = Color.DKGRAY
    private var _arrowColor = Color.BLACK
    private var _placeholderBold = false
    private var _titleBold = false
    /**
     * -1 means no explicit size, so the TextView keeps the size from its layout.
     */
    private var _titleSize = -1
    private var _placeholderSize = -1
    private var _iconDrawable: Drawable? = null
    /**
     * When false, an empty title is shown as empty instead of showing the placeholder.
     */
    private var _showPlaceHolderOnEmpty = true
    private var _showArrow = true
        //endregion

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

    fun init(
        attrs: AttributeSet?, defStyle: Int
    ) {

        val factory: LayoutInflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated views to this card.
        val binding = ViewImagedTextviewBinding.inflate(factory, this)

        ivArrow = binding.ivArrow
        ivIcon = binding.ivLeftIcon
        tvTitle = binding.tvTitle
        pbLoading = binding.pbLoading


        // Attributes are read by their index within R.styleable.ImagedTextView
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ImagedTextView, defStyle, 0
        )

        _title = a.getString(R.styleable.ImagedTextView_title)
        _arrowColor = a.getInt(R.styleable.ImagedTextView_arrowTint, Color.BLACK)
        _showArrow = a.getBoolean(R.styleable.ImagedTextView_showArrow, true)
        // getString returns null when the attribute is absent, so refreshViews checks with
        // isNullOrEmpty.
        _placeholder = a.getString(R.styleable.ImagedTextView_placeholder)
        _placeholderBold = a.getBoolean(R.styleable.ImagedTextView_placeholderBold, false)
        _titleColor = a.getColor(R.styleable.ImagedTextView_titleColor, Color.BLACK)
        _titleBold = a.getBoolean(R.styleable.ImagedTextView_titleBold, false)
        _showPlaceHolderOnEmpty = a.getBoolean(R.styleable.ImagedTextView_showPlaceHolderOnEmpty, true)
        val gravity = a.getInteger(R.styleable.ImagedTextView_android_gravity, Gravity.START)
        val maxLines = a.getInt(R.styleable.ImagedTextView_titleLineCount, -1)
        _titleSize =
            a.getDimensionPixelSize(R.styleable.ImagedTextView_titleSize, -1)
        _placeholderSize =
            a.getDimensionPixelSize(R.styleable.ImagedTextView_placeholderSize, -1)
        _placeholderColor =
            a.getColor(R.styleable.ImagedTextView_placeholderTextColor, Color.DKGRAY)
        _iconTint = a.getColor(R.styleable.ImagedTextView_iconTint, Color.WHITE)
        // Runs after _showArrow is read, because clearing loading uses _showArrow to decide
        // whether the arrow comes back.
        isLoading = a.getBoolean(R.styleable.ImagedTextView_isLoading, false)


        if (a.hasValue(R.styleable.ImagedTextView_icon)) {
            _iconDrawable = a.getDrawable(R.styleable.ImagedTextView_icon)
            _iconDrawable?.callback = this
        }
        a.recycle()

        // Gravity and line count go straight to tvTitle, so they use values copied out before
        // recycle.
        titleGravity = gravity

        // -1 means the attribute was absent, and the TextView keeps its own line settings.
        if (maxLines != -1)
            titleLineCount = maxLines

        // The backing fields above were assigned without refreshing, so none of them show until
        // this call.
        refreshViews()
    }


    private fun refreshViews() {
        // With title "" and placeholder "Pick" while showing on empty is on, this takes the
        // placeholder branch. If the placeholder is also empty, setupTitle writes the empty title.
        if (title.isNullOrEmpty()) {
            if (_showPlaceHolderOnEmpty) {
                if (_placeholder.isNullOrEmpty()) {
                    setupTitle()
                } else {
                    setupPlaceHolder()
                }
            } else {
                setupTitle()
            }
        } else {
            setupTitle()
        }
        setupArrow()
        setupIconDrawable()
    }


    private fun setupIconDrawable() {
        ivIcon.setImageDrawable(_iconDrawable)
        if (_iconDrawable==null){
            ivIcon.visibility=View.GONE
        } else {
            ivIcon.visibility=View.VISIBLE
        }
        // Color.WHITE equals -1 as an Int, so the default white tint skips tinting too, and the
        // icon keeps its own colours.
        if (_iconTint != -1 && _iconDrawable != null) {
            ivIcon.tint(_iconTint)
        }

    }

    private fun setupTitle() {
        tvTitle.text = _title
        tvTitle.setTextColor(_titleColor)

        if (_titleSize != -1) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, _titleSize.toFloat())
        }

        if (_titleBold) {
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvTitle.typeface = Typeface.DEFAULT
        }

    }

    /**
     * Only the text shown in tvTitle changes. _title stays empty, so the placeholder's own colour,
     * weight and size apply.
     */
    private fun setupPlaceHolder() {
        tvTitle.text = _placeholder
        tvTitle.setTextColor(_placeholderColor)
        if (_placeholderBold) {
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvTitle.typeface = Typeface.DEFAULT
        }
        if (_placeholderSize != -1)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, _placeholderSize.toFloat())
    }

    private fun setupArrow() {
        // isLoading is read from the spinner's visibility, so the arrow stays hidden while loading
        // even when showArrow is true.
        if (showArrow && !isLoading) {
            ivArrow.visibility = View.VISIBLE
            ivArrow.tint(arrowColor)
        } else {
            ivArrow.visibility = View.GONE
        }
    }

}
