/*
 * Ties the views of the registration layout to typed final fields, so callers can reach them
 * without doing their own lookups. An instance is only ever built through bind, either directly on
 * an already inflated view or through one of the two inflate overloads, which inflate
 * R.layout.activity_register and pass its root to bind. bind looks up every expected child by ID
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that ID. So a binding either holds every view or is never created. The root must be a
 * ScrollView, because bind casts it to one before calling the private constructor, which only
 * stores the references.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;
import com.calvora.app.views.UEditText;

/**
 * Holds one reference per bound view, each final and set once in the constructor, so the binding
 * never queries the hierarchy again and does not notice views added or removed after bind ran.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, private and reachable only through getRoot; bind
     * casts the view it was given to ScrollView, so a layout with another root type fails in bind
     * with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field maps to one view ID, and the field name is the ID itself except for
     * toolbarCommon and vToolbar, whose IDs are toolbar_common and v_toolbar. Every field is
     * non-null, because bind builds no binding when any lookup fails.
     */
    @NonNull
    public final Button btnRegister;

    /**
     * The checkboxes are found independently of the TextViews tvConsent, tvDSGVO and tvNewsletter;
     * the binding holds no link between a checkbox and any label.
     */
    @NonNull
    public final CheckBox cbConsent;

    @NonNull
    public final CheckBox cbDSGVO;

    @NonNull
    public final CheckBox cbNewsletter;

    /**
     * Card containers are bound as plain CardView references; the views inside them are found by
     * their own IDs, not through these cards.
     */
    @NonNull
    public final CardView cvAccountInfo;

    @NonNull
    public final CardView cvAddressInfo;

    @NonNull
    public final CardView cvConsentInfo;

    @NonNull
    public final CardView cvDate;

    @NonNull
    public final CardView cvPersonalInfo;

    /**
     * Text inputs are typed as the app's own UEditText, so the views behind these IDs must be of
     * that class for bind to succeed.
     */
    @NonNull
    public final UEditText etBirthDate;

    @NonNull
    public final UEditText etCity;

    @NonNull
    public final UEditText etClubID;

    @NonNull
    public final UEditText etEmail;

    @NonNull
    public final UEditText etEmailRepeat;

    @NonNull
    public final UEditText etFirstName;

    @NonNull
    public final UEditText etLastName;

    @NonNull
    public final UEditText etPassword;

    @NonNull
    public final UEditText etPasswordRepeat;

    @NonNull
    public final UEditText etPhoneNumber;

    @NonNull
    public final UEditText etStreet;

    @NonNull
    public final UEditText etZipCode;

    @NonNull
    public final ImageView ivDate;

    @NonNull
    public final ImageView ivToolbarLeft;

    @NonNull
    public final RelativeLayout rlSpinnerGender;

    @NonNull
    public final Spinner spCountry;

    @NonNull
    public final Spinner spGender;

    @NonNull
    public final MaterialToolbar toolbarCommon;

    @NonNull
    public final TextView tvAccountInfo;

    @NonNull
    public final TextView tvAddressInfo;

    @NonNull
    public final TextView tvBirthDateTitle;

    @NonNull
    public final TextView tvCityTitle;

    @NonNull
    public final TextView tvClubIDTitle;

    @NonNull
    public final TextView tvConsent;

    @NonNull
    public final TextView tvConsentInfo;

    @NonNull
    public final TextView tvCountryTitle;

    @NonNull
    public final TextView tvDSGVO;

    @NonNull
    public final TextView tvEmailRepeatTitle;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvFirstNameTitle;

    @NonNull
    public final TextView tvGenderTitle;

    @NonNull
    public final TextView tvLastNameTitle;

    @NonNull
    public final TextView tvNewsletter;

    @NonNull
    public final TextView tvPasswordRepeatTitle;

    @NonNull
    public final TextView tvPasswordTitle;

    @NonNull
    public final TextView tvPersonalInfo;

    @NonNull
    public final TextView tvPhoneNumberTitle;

    @NonNull
    public final TextView tvRegisterTitle;

    @NonNull
    public final TextView tvStreetTitle;

    @NonNull
    public final TextView tvZipCodeTitle;

    @NonNull
    public final AppBarLayout vToolbar;

    /**
     * Private, so bind is the only way to create an instance, which means every non-null field has
     * been checked first. Arguments follow the field order exactly; adding a view means extending
     * the field list, this signature, the assignments and the call in bind in the same order,
     * since many arguments share a type and a swap would still compile.
     */
    private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull Button btnRegister,
            @NonNull CheckBox cbConsent, @NonNull CheckBox cbDSGVO, @NonNull CheckBox cbNewsletter,
            @NonNull CardView cvAccountInfo, @NonNull CardView cvAddressInfo,
            @NonNull CardView cvConsentInfo, @NonNull CardView cvDate,
            @NonNull CardView cvPersonalInfo, @NonNull UEditText etBirthDate,
            @NonNull UEditText etCity, @NonNull UEditText etClubID, @NonNull UEditText etEmail,
            @NonNull UEditText etEmailRepeat, @NonNull UEditText etFirstName,
            @NonNull UEditText etLastName, @NonNull UEditText etPassword,
            @NonNull UEditText etPasswordRepeat, @NonNull UEditText etPhoneNumber,
            @NonNull UEditText etStreet, @NonNull UEditText etZipCode, @NonNull ImageView ivDate,
            @NonNull ImageView ivToolbarLeft, @NonNull RelativeLayout rlSpinnerGender,
            @NonNull Spinner spCountry, @NonNull Spinner spGender,
            @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvAccountInfo,
            @NonNull TextView tvAddressInfo, @NonNull TextView tvBirthDateTitle,
            @NonNull TextView tvCityTitle, @NonNull TextView tvClubIDTitle,
            @NonNull TextView tvConsent, @NonNull TextView tvConsentInfo,
            @NonNull TextView tvCountryTitle, @NonNull TextView tvDSGVO,
            @NonNull TextView tvEmailRepeatTitle, @NonNull TextView tvEmailTitle,
            @NonNull TextView tvFirstNameTitle, @NonNull TextView tvGenderTitle,
            @NonNull TextView tvLastNameTitle, @NonNull TextView tvNewsletter,
            @NonNull TextView tvPasswordRepeatTitle, @NonNull TextView tvPasswordTitle,
            @NonNull TextView tvPersonalInfo, @NonNull TextView tvPhoneNumberTitle,
            @NonNull TextView tvRegisterTitle, @NonNull TextView tvStreetTitle,
            @NonNull TextView tvZipCodeTitle, @NonNull AppBarLayout vToolbar) {
        // Plain reference assignments; no view is checked or changed here, because bind has
        // already found each one.
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.cbConsent = cbConsent;
        this.cbDSGVO = cbDSGVO;
        this.cbNewsletter = cbNewsletter;
        this.cvAccountInfo = cvAccountInfo;
        this.cvAddressInfo = cvAddressInfo;
        this.cvConsentInfo = cvConsentInfo;
        this.cvDate = cvDate;
        this.cvPersonalInfo = cvPersonalInfo;
        this.etBirthDate = etBirthDate;
        this.etCity = etCity;
        this.etClubID = etClubID;
        this.etEmail = etEmail;
        this.etEmailRepeat = etEmailRepeat;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPassword = etPassword;
        this.etPasswordRepeat = etPasswordRepeat;
        this.etPhoneNumber = etPhoneNumber;
        this.etStreet = etStreet;
        this.etZipCode = etZipCode;
        this.ivDate = ivDate;
        this.ivToolbarLeft = ivToolbarLeft;
        this.rlSpinnerGender = rlSpinnerGender;
        this.spCountry = spCountry;
        this.spGender = spGender;
        this.toolbarCommon = toolbarCommon;
        this.tvAccountInfo = tvAccountInfo;
        this.tvAddressInfo = tvAddressInfo;
        this.tvBirthDateTitle = tvBirthDateTitle;
        this.tvCityTitle = tvCityTitle;
        this.tvClubIDTitle = tvClubIDTitle;
        this.tvConsent = tvConsent;
        this.tvConsentInfo = tvConsentInfo;
        this.tvCountryTitle = tvCountryTitle;
        this.tvDSGVO = tvDSGVO;
        this.tvEmailRepeatTitle = tvEmailRepeatTitle;
        this.tvEmailTitle = tvEmailTitle;
        this.tvFirstNameTitle = tvFirstNameTitle;
        this.tvGenderTitle = tvGenderTitle;
        this.tvLastNameTitle = tvLastNameTitle;
        this.tvNewsletter = tvNewsletter;
        this.tvPasswordRepeatTitle = tvPasswordRepeatTitle;
        this.tvPasswordTitle = tvPasswordTitle;
        this.tvPersonalInfo = tvPersonalInfo;
        this.tvPhoneNumberTitle = tvPhoneNumberTitle;
        this.tvRegisterTitle = tvRegisterTitle;
        this.tvStreetTitle = tvStreetTitle;
        this.tvZipCodeTitle = tvZipCodeTitle;
        this.vToolbar = vToolbar;
    }

    /**
     * Returns the same ScrollView that was passed to bind, so a caller that places it in a window
     * or container gets the view that already holds every bound child.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Form for when no parent is known: it passes a null parent and no attach. Without a parent,
     * LayoutInflater has nothing to build layout parameters against, so the layout_ attributes on
     * the XML root are not turned into LayoutParams.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView on it directly.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, because LayoutInflater
        // returns the parent instead of the inflated view when asked to attach, and bind needs the
        // layout's own root. A non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            // The root is added to parent before bind checks its children, so if bind throws, the
            // inflated view has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy holds the expected IDs, for example a root inflated
     * elsewhere; it inflates nothing and attaches nothing.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block early so its ID can be reported below.
        int id;
        // id is assigned before each lookup, so at whichever break is taken it holds the ID of the
        // view that was not found. The order of the lookups decides which ID is reported when
        // several are absent.
        missingId: {
        id = R.id.btnRegister;
        // findChildViewById returns null when the ID is not found. The result takes the type of
        // the variable it is assigned to, so a view of the wrong class fails here with a
        // ClassCastException instead of being reported as missing.
        Button btnRegister = ViewBindings.findChildViewById(rootView, id);
        if (btnRegister == null) {
            break missingId;
        }

        id = R.id.cbConsent;
        CheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
        if (cbConsent == null) {
            break missingId;
        }

        id = R.id.cbDSGVO;
        CheckBox cbDSGVO = ViewBindings.findChildViewById(rootView, id);
        if (cbDSGVO == null) {
            break missingId;
        }

        id = R.id.cbNewsletter;
        CheckBox cbNewsletter = ViewBindings.findChildViewById(rootView, id);
        if (cbNewsletter == null) {
            break missingId;
        }

        id = R.id.cvAccountInfo;
        CardView cvAccountInfo = ViewBindings.findChildViewById(rootView, id);
        if (cvAccountInfo == null) {
            break missingId;
        }

        id = R.id.cvAddressInfo;
        CardView cvAddressInfo = ViewBindings.findChildViewById(rootView, id);
        if (cvAddressInfo == null) {
            break missingId;
        }

        id = R.id.cvConsentInfo;
        CardView cvConsentInfo = ViewBindings.findChildViewById(rootView, id);
        if (cvConsentInfo == null) {
            break missingId;
        }

        id = R.id.cvDate;
        CardView cvDate = ViewBindings.findChildViewById(rootView, id);
        if (cvDate == null) {
            break missingId;
        }

        id = R.id.cvPersonalInfo;
        CardView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
        if (cvPersonalInfo == null) {
            break missingId;
        }

        id = R.id.etBirthDate;
        UEditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
        if (etBirthDate == null) {
            break missingId;
        }

        // Example: if a layout lacked both etCity and etZipCode, every check up to etBirthDate
        // passes, this one breaks with id set to R.id.etCity, and etZipCode is never looked up, so
        // only etCity appears in the exception.
        id = R.id.etCity;
        UEditText etCity = ViewBindings.findChildViewById(rootView, id);
        if (etCity == null) {
            break missingId;
        }

        id = R.id.etClubID;
        UEditText etClubID = ViewBindings.findChildViewById(rootView, id);
        if (etClubID == null) {
            break missingId;
        }

        id = R.id.etEmail;
        UEditText etEmail = ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) {
            break missingId;
        }

        id = R.id.etEmailRepeat;
        UEditText etEmailRepeat = ViewBindings.findChildViewById(rootView, id);
        if (etEmailRepeat == null) {
            break missingId;
        }

        id = R.id.etFirstName;
        UEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
        if (etFirstName == null) {
            break missingId;
        }

        id = R.id.etLastName;
        UEditText etLastName = ViewBindings.findChildViewById(rootView, id);
        if (etLastName == null) {
            break missingId;
        }

        id = R.id.etPassword;
        UEditText etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword == null) {
            break missingId;
        }

        id = R.id.etPasswordRepeat;
        UEditText etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
        if (etPasswordRepeat == null) {
            break missingId;
        }

        id = R.id.etPhoneNumber;
        UEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (etPhoneNumber == null) {
            break missingId;
        }

        id = R.id.etStreet;
        UEditText etStreet = ViewBindings.findChildViewById(rootView, id);
        if (etStreet == null) {
            break missingId;
        }

        id = R.id.etZipCode;
        UEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
        if (etZipCode == null) {
            break missingId;
        }

        id = R.id.ivDate;
        ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
        if (ivDate == null) {
            break missingId;
        }

        id = R.id.ivToolbarLeft;
        ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarLeft == null) {
            break missingId;
        }

        id = R.id.rlSpinnerGender;
        RelativeLayout rlSpinnerGender = ViewBindings.findChildViewById(rootView, id);
        if (rlSpinnerGender == null) {
            break missingId;
        }

        id = R.id.spCountry;
        Spinner spCountry = ViewBindings.findChildViewById(rootView, id);
        if (spCountry == null) {
            break missingId;
        }

        id = R.id.spGender;
        Spinner spGender = ViewBindings.findChildViewById(rootView, id);
        if (spGender == null) {
            break missingId;
        }

        // The resource ID here is toolbar_common, while the field it fills is toolbarCommon.
        id = R.id.toolbar_common;
        MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
        if (toolbarCommon == null) {
            break missingId;
        }

        id = R.id.tvAccountInfo;
        TextView tvAccountInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvAccountInfo == null) {
            break missingId;
        }

        id = R.id.tvAddressInfo;
        TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvAddressInfo == null) {
            break missingId;
        }

        id = R.id.tvBirthDateTitle;
        TextView tvBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvBirthDateTitle == null) {
            break missingId;
        }

        id = R.id.tvCityTitle;
        TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCityTitle == null) {
            break missingId;
        }

        id = R.id.tvClubIDTitle;
        TextView tvClubIDTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvClubIDTitle == null) {
            break missingId;
        }

        id = R.id.tvConsent;
        TextView tvConsent = ViewBindings.findChildViewById(rootView, id);
        if (tvConsent == null) {
            break missingId;
        }

        id = R.id.tvConsentInfo;
        TextView tvConsentInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvConsentInfo == null) {
            break missingId;
        }

        id = R.id.tvCountryTitle;
        TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCountryTitle == null) {
            break missingId;
        }

        id = R.id.tvDSGVO;
        TextView tvDSGVO = ViewBindings.findChildViewById(rootView, id);
        if (tvDSGVO == null) {
            break missingId;
        }

        id = R.id.tvEmailRepeatTitle;
        TextView tvEmailRepeatTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailRepeatTitle == null) {
            break missingId;
        }

        id = R.id.tvEmailTitle;
        TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailTitle == null) {
            break missingId;
        }

        id = R.id.tvFirstNameTitle;
        TextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvFirstNameTitle == null) {
            break missingId;
        }

        id = R.id.tvGenderTitle;
        TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvGenderTitle == null) {
            break missingId;
        }

        id = R.id.tvLastNameTitle;
        TextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLastNameTitle == null) {
            break missingId;
        }

        id = R.id.tvNewsletter;
        TextView tvNewsletter = ViewBindings.findChildViewById(rootView, id);
        if (tvNewsletter == null) {
            break missingId;
        }

        id = R.id.tvPasswordRepeatTitle;
        TextView tvPasswordRepeatTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPasswordRepeatTitle == null) {
            break missingId;
        }

        id = R.id.tvPasswordTitle;
        TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPasswordTitle == null) {
            break missingId;
        }

        id = R.id.tvPersonalInfo;
        TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvPersonalInfo == null) {
            break missingId;
        }

        id = R.id.tvPhoneNumberTitle;
        TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPhoneNumberTitle == null) {
            break missingId;
        }

        id = R.id.tvRegisterTitle;
        TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvRegisterTitle == null) {
            break missingId;
        }

        id = R.id.tvStreetTitle;
        TextView tvStreetTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvStreetTitle == null) {
            break missingId;
        }

        id = R.id.tvZipCodeTitle;
        TextView tvZipCodeTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvZipCodeTitle == null) {
            break missingId;
        }

        // Last of the 50 lookups, found by the ID v_toolbar; reaching the return below means every
        // one of them succeeded.
        id = R.id.v_toolbar;
        AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
        if (vToolbar == null) {
            break missingId;
        }

        // The cast to ScrollView runs only after all lookups succeed, so a layout that is missing
        // a child reports the missing ID even if its root is also of the wrong type. A root of any
        // other type throws ClassCastException here.
        return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, cbConsent, cbDSGVO,
                cbNewsletter, cvAccountInfo, cvAddressInfo, cvConsentInfo, cvDate, cvPersonalInfo,
                etBirthDate, etCity, etClubID, etEmail, etEmailRepeat, etFirstName, etLastName,
                etPassword, etPasswordRepeat, etPhoneNumber, etStreet, etZipCode, ivDate,
                ivToolbarLeft, rlSpinnerGender, spCountry, spGender, toolbarCommon, tvAccountInfo,
                tvAddressInfo, tvBirthDateTitle, tvCityTitle, tvClubIDTitle, tvConsent,
                tvConsentInfo, tvCountryTitle, tvDSGVO, tvEmailRepeatTitle, tvEmailTitle,
                tvFirstNameTitle, tvGenderTitle, tvLastNameTitle, tvNewsletter, tvPasswordRepeatTitle,
                tvPasswordTitle, tvPersonalInfo, tvPhoneNumberTitle, tvRegisterTitle, tvStreetTitle,
                tvZipCodeTitle, vToolbar);
        }
        // Runs only after a break. Turns the numeric ID into its full resource name for the
        // message, for example "com.calvora.app:id/etEmail" when the email field is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The local String reuses the name of the block label, which Java allows because labels
        // and variables live in separate namespaces. getResourceName throws
        // Resources.NotFoundException if the resources do not know the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
