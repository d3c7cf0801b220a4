/*
 * Binds the junk_list layout, whose root is a DrawerLayout, to fields for its content frame, two
 * RecyclerViews, a ScrollView, a button and the profile input views. bind resolves twelve child
 * ids in a fixed order and builds the binding only when all twelve are present. The drawer is the
 * root itself, so it needs no lookup. inflate and bind follow the same sequence as the other
 * bindings: inflate detached, optionally add to parent, then bind. The constructor is private and
 * is called only from bind.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the junk_list layout.
 */
public final class JunkListBinding implements ViewBinding {
    /**
     * The root, typed as DrawerLayout; getRoot returns it.
     */
    private final DrawerLayout rootView;
    public final FrameLayout contentFrame;
    /**
     * The same object as rootView: bind casts the root instead of looking it up, so this field can
     * never be the one reported missing.
     */
    public final DrawerLayout drawerLayout;
    public final LinearLayout iconPickerLayout;
    public final LinearLayout junkKeyboardId;
    public final LinearLayout junkKeyboardNavBarId;
    public final RecyclerView junkKeyboardRecyclerId;
    public final RecyclerView junkListId;
    public final ScrollView junkListScrollId;
    public final Button numberPickerButtonId;
    public final TextInputLayout profileEditLayout;
    /**
     * A child of the layout, looked up by its own id separately from the TextInputLayout above it.
     */
    public final TextInputEditText profileEditText;
    public final TextInputLayout profileLayout;
    public final AutoCompleteTextView profileText;

    /**
     * Takes the root twice, once as rootView and once as drawerLayout; bind passes the same object
     * for both.
     */
    private JunkListBinding(DrawerLayout rootView, FrameLayout contentFrame, DrawerLayout drawerLayout, LinearLayout iconPickerLayout, LinearLayout junkKeyboardId, LinearLayout junkKeyboardNavBarId, RecyclerView junkKeyboardRecyclerId, RecyclerView junkListId, ScrollView junkListScrollId, Button numberPickerButtonId, TextInputLayout profileEditLayout, TextInputEditText profileEditText, TextInputLayout profileLayout, AutoCompleteTextView profileText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.iconPickerLayout = iconPickerLayout;
        this.junkKeyboardId = junkKeyboardId;
        this.junkKeyboardNavBarId = junkKeyboardNavBarId;
        this.junkKeyboardRecyclerId = junkKeyboardRecyclerId;
        this.junkListId = junkListId;
        this.junkListScrollId = junkListScrollId;
        this.numberPickerButtonId = numberPickerButtonId;
        this.profileEditLayout = profileEditLayout;
        this.profileEditText = profileEditText;
        this.profileLayout = profileLayout;
        this.profileText = profileText;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.JunkListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the drawer root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.JunkListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent is used only for layout params. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.junk_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.JunkListBinding bind(View rootView) {
        int id;
        // A null lookup breaks out here with id naming that view; the throw below can be reached
        // only by such a break.
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            // The cast comes after the content_frame lookup, so a root that is not a DrawerLayout
            // throws ClassCastException only once content_frame has been found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.icon_picker_layout;
            LinearLayout iconPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconPickerLayout == null) {
                break missingId;
            }

            id = R.id.junk_keyboard_id;
            LinearLayout junkKeyboardId = ViewBindings.findChildViewById(rootView, id);
            if (junkKeyboardId == null) {
                break missingId;
            }

            id = R.id.junk_keyboard_nav_bar_id;
            LinearLayout junkKeyboardNavBarId = ViewBindings.findChildViewById(rootView, id);
            if (junkKeyboardNavBarId == null) {
                break missingId;
            }

            id = R.id.junk_keyboard_recycler_id;
            // findChildViewById takes the local's type, so a view with this id that is not a
            // RecyclerView throws ClassCastException and is not reported as missing.
            RecyclerView junkKeyboardRecyclerId = ViewBindings.findChildViewById(rootView, id);
            if (junkKeyboardRecyclerId == null) {
                break missingId;
            }

            id = R.id.junk_list_id;
            RecyclerView junkListId = ViewBindings.findChildViewById(rootView, id);
            if (junkListId == null) {
                break missingId;
            }

            id = R.id.junk_list_scroll_id;
            ScrollView junkListScrollId = ViewBindings.findChildViewById(rootView, id);
            if (junkListScrollId == null) {
                break missingId;
            }

            id = R.id.number_picker_button_id;
            Button numberPickerButtonId = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerButtonId == null) {
                break missingId;
            }

            id = R.id.profile_edit_layout;
            TextInputLayout profileEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileEditLayout == null) {
                break missingId;
            }

            id = R.id.profile_edit_text;
            TextInputEditText profileEditText = ViewBindings.findChildViewById(rootView, id);
            if (profileEditText == null) {
                break missingId;
            }

            id = R.id.profile_layout;
            TextInputLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileLayout == null) {
                break missingId;
            }

            id = R.id.profile_text;
            // Last of the twelve lookups. If profile_text alone were absent, the eleven earlier
            // lookups succeed and id holds R.id.profile_text when the block is left.
            AutoCompleteTextView profileText = ViewBindings.findChildViewById(rootView, id);
            if (profileText == null) {
                break missingId;
            }

            // Reached only with all twelve lookups non-null; the root cast repeats the one above
            // and cannot fail here.
            return new com.obrebex.ghin.databinding.JunkListBinding((DrawerLayout) rootView, contentFrame, drawerLayout, iconPickerLayout,
                    junkKeyboardId, junkKeyboardNavBarId, junkKeyboardRecyclerId, junkListId,
                    junkListScrollId, numberPickerButtonId, profileEditLayout, profileEditText,
                    profileLayout, profileText);
        }
        // The message is built from the full resource name of the id that failed first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
