/*
 * Shows a profile's side bets as editable RecyclerView rows and, when the profile is editable, one
 * extra row for entering a new custom bet. onBindViewHolder fills each row from
 * currentProfile.junkBetList. Listeners are attached once per holder in addListener; at event time
 * they write edits into the JunkBet at the holder's adapter position and call updateProfile, which
 * passes the whole profile to the hosting RoundJunkBetSelectorActivity. The name and icon fields
 * sit under cover layouts that a long press removes and that come back when the field loses focus.
 * Pressing Done in a custom field hands the entered values to the activity through
 * addNewCustomSideBet.
 */
package com.obrebex.ghin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityUtil;
import com.obrebex.ghin.activity.RoundJunkBetSelectorActivity;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkProfile;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class SideBetsArrayAdapter extends RecyclerView.Adapter<SideBetsArrayAdapter.ViewHolder> {

    private static final String TAG = "SideBetArrayAdapter";

    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Shared by every listener and read at event time, so after updateSelectedProfile swaps it,
     * existing holders act on the new profile.
     */
    public JunkProfile currentProfile;

    /**
     * Each row holds both the bet layout and the custom-entry layout; binding makes exactly one of
     * them visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialCheckBox sideBetCheckbox;
        public TextInputEditText sideBetName;
        public Button informationIconButton;
        public TextInputEditText sideBetIcon;
        public TextInputEditText sideBetDollarText;
        public RelativeLayout sideBetNameCover;
        public RelativeLayout sideBetIconCover;
        public LinearLayout sideBetLayout;
        public LinearLayout customSideBetLayout;
        public TextInputEditText customSideBetName;
        public TextInputEditText customIconText;
        public TextInputEditText customDollarText;

        public ViewHolder(View v) {
            super(v);

            sideBetCheckbox = v.findViewById(R.id.sidebet_checkbox);
            sideBetName = v.findViewById(R.id.sidebet_name);
            sideBetNameCover = v.findViewById(R.id.sidebet_text_cover);
            sideBetIconCover = v.findViewById(R.id.sidebet_icon_cover);
            informationIconButton = v.findViewById(R.id.sidebet_information_icon);
            sideBetIcon = v.findViewById(R.id.sidebet_icon);
            sideBetDollarText = v.findViewById(R.id.sidebet_dollar);
            sideBetLayout = v.findViewById(R.id.sidebet_row);
            customSideBetLayout = v.findViewById(R.id.custom_sidebet_row);
            customSideBetName = v.findViewById(R.id.custom_sidebet_name);
            customIconText = v.findViewById(R.id.custom_sidebet_icon);
            customDollarText = v.findViewById(R.id.custom_sidebet_dollar);
        }
    }

    /**
     * The context doubles as the host activity, and profile updates, focus clearing and new bets
     * reach RoundJunkBetSelectorActivity only when the context is one.
     */
    public SideBetsArrayAdapter(Context context, LayoutInflater inflater, JunkProfile currSelectedProfile) {
        super();
        currentProfile = currSelectedProfile;
        this.context = context;
        layoutInflater = inflater;
    }

    // Inflate layouts and modify row views
    @Override
    public SideBetsArrayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout attributes on the row's root are not resolved
        // against the RecyclerView.
        View sideBetRow = layoutInflater.inflate(R.layout.round_sidebet_row, null);
        SideBetsArrayAdapter.ViewHolder viewHolder = new SideBetsArrayAdapter.ViewHolder(sideBetRow);
        // Listeners are bound once per holder rather than per bind; each looks up its bet by
        // getAdapterPosition when it fires, so a recycled holder edits whatever bet it currently
        // shows.
        addListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SideBetsArrayAdapter.ViewHolder holder, int position) {

        // Positions below the list size are bets; the one position equal to the size exists only
        // for editable profiles and is the custom row.
        if (position < currentProfile.junkBetList.size()) {
            holder.sideBetLayout.setVisibility(View.VISIBLE);
            holder.customSideBetLayout.setVisibility(View.GONE);

            JunkBet bet = currentProfile.junkBetList.get(position);
            // Negative amounts get the sign before the dollar sign: 5.0 gives "$5.00", and -2.5
            // gives "-$2.50" instead of "$-2.50".
            String betText = "$" + String.format(Locale.US, "%.2f", (double) bet.junkBetNumber);
            if(bet.junkBetNumber < 0) {
                double positive = bet.junkBetNumber * -1.0;
                betText = "-$" + String.format(Locale.US, "%.2f", positive);
            }
            holder.sideBetDollarText.setText(betText);
            holder.sideBetName.setText(bet.junkBetName);
            holder.sideBetIcon.setText(bet.iconImage);
            holder.sideBetCheckbox.setChecked(bet.junkIsSelected);

            int descImage;

            String description = bet.junkBetDescription;
            // An empty description shows the add-note icon and any other text shows the info icon;
            // the click handler below makes the same choice.
            if(!description.contentEquals("")) {
                descImage = R.drawable.ic_baseline_info_dark_24;
            } else {
                descImage = R.drawable.ic_baseline_note_add_24;
            }
            holder.informationIconButton.setBackgroundResource(descImage);
        }

        // The extra row past the bet list is the custom side bet entry cell
        else {
            holder.sideBetLayout.setVisibility(View.GONE);
            holder.customSideBetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // With 3 bets, an editable profile yields 4 rows, the last being the custom entry row, and
        // a locked one yields 3.
        return (currentProfile.junkIsEditable) ? currentProfile.junkBetList.size() + 1 : currentProfile.junkBetList.size();
    }

    /**
     * Replaces the shared profile and rebinds every row, because rows and even the row count may
     * differ.
     */
    public void updateSelectedProfile(JunkProfile currSelectedProfile) {

        currentProfile = currSelectedProfile;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the context is not RoundJunkBetSelectorActivity.
     */
    public void updateProfile() {

        if (context instanceof RoundJunkBetSelectorActivity)
            ((RoundJunkBetSelectorActivity) context).editProfileUpdate(currentProfile);
    }

    private void addListener(ViewHolder holder) {

        holder.sideBetName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // setText during binding also fires this watcher; the focus check limits writes to
                // the user's own typing in the active row.
                if (holder.sideBetName.hasFocus()) {
                    int index = holder.getAdapterPosition();
                    JunkBet bet = currentProfile.junkBetList.get(index);
                    bet.junkBetName = Objects.requireNonNull(holder.sideBetName.getText()).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Same focus guard, so binding does not push the profile to the activity.
                if(!holder.sideBetName.hasFocus())
                    return;

                updateProfile();
            }
        });

        holder.sideBetName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss the cover returns, so further edits need another long press.
                if (!b) {
                    holder.sideBetNameCover.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.sideBetIcon.addTextChangedListener(new TextWatcher() {

            // Captured before each change so afterTextChanged can compare the old and new icon
            // text.
            String oldText = "";
            int selectionIndex = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
                // The cursor position before the change decides whether new characters were typed
                // after or before the existing icon.
                selectionIndex = holder.sideBetIcon.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (holder.sideBetIcon.hasFocus()) {
                    int index = holder.getAdapterPosition();
                    JunkBet bet = currentProfile.junkBetList.get(index);
                    bet.iconImage = Objects.requireNonNull(holder.sideBetIcon.getText()).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable text) {

                if (holder.sideBetIcon.hasFocus()) {
                    String newText = text.toString();

                    // Only the newly typed characters are kept, replacing the old icon. With old
                    // "A" and the cursor at 1, typing "B" gives "AB" and replaceFirst leaves "B";
                    // with the cursor at 0 it gives "BA", lastIndexOf("A") is 1 and substring(0,
                    // 1) is "B". If the old text is no longer found, the icon becomes empty.
                    if (!oldText.contentEquals(newText))
                    {
                        String updatedText = "";
                        if (selectionIndex > 0)
                            updatedText = newText.replaceFirst(Pattern.quote(oldText), "");
                        else {
                            int rightIndex = newText.lastIndexOf(oldText);
                            if (rightIndex != -1) {
                                updatedText = newText.substring(0, rightIndex);
                            }
                        }

                        // set the text to the new subString
                        holder.sideBetIcon.removeTextChangedListener(this);
                        holder.sideBetIcon.setText(updatedText);
                        holder.sideBetIcon.setSelection(holder.sideBetIcon.length());
                        holder.sideBetIcon.addTextChangedListener(this);

                        // Overwrites the raw text stored by onTextChanged with the trimmed icon.
                        int index = holder.getAdapterPosition();
                        JunkBet bet = currentProfile.junkBetList.get(index);
                        bet.iconImage = updatedText;
                    }
                    updateProfile();
                }

            }
        });

        holder.sideBetIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    holder.sideBetIconCover.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.sideBetCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state.
                int index = holder.getAdapterPosition();
                JunkBet bet = currentProfile.junkBetList.get(index);
                bet.junkIsSelected = holder.sideBetCheckbox.isChecked();
                updateProfile();
            }
        });

        holder.sideBetDollarText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable text) {

                // The position is read for every change but used only when the field has focus.
                int index = holder.getAdapterPosition();
                String cashString = text.toString();

                if (holder.sideBetDollarText.hasFocus()) {

                    // A leading dollar sign is dropped, and an empty field or a lone "-" counts as
                    // 0 so typing a negative number can start. Other text that is not a number
                    // also counts as 0.
                    cashString = cashString.replace("$", "");
                    float dollars = 0;
                    if (!cashString.contentEquals("") && !cashString.contentEquals("-")) {
                        try {
                            dollars = Float.parseFloat(cashString);
                        } catch (NumberFormatException e) {
                            dollars = 0;
                        }
                    }

                    JunkBet bet = currentProfile.junkBetList.get(index);
                    bet.junkBetNumber = dollars;

                    // Same forwarding that updateProfile does.
                    if (context instanceof RoundJunkBetSelectorActivity)
                        ((RoundJunkBetSelectorActivity) context).editProfileUpdate(currentProfile);
                }
            }
        });

        holder.sideBetNameCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Locked profiles keep the cover in place; returning false leaves the long press
                // unconsumed in either case.
                if (!currentProfile.junkIsEditable)
                    return false;

                if (context instanceof RoundJunkBetSelectorActivity)
                    ((RoundJunkBetSelectorActivity) context).clearFocus();

                // Hiding the cover exposes the field so it can take focus; the focus-loss listener
                // restores it.
                holder.sideBetNameCover.setVisibility(View.GONE);
                holder.sideBetName.requestFocus();
                // Puts the cursor after the existing name.
                holder.sideBetName.setSelection(holder.sideBetName.length());

                if (context instanceof RoundJunkBetSelectorActivity)
                    DiabloActivityUtil.showKeyboard(context, holder.sideBetName);

                return false;
            }
        });

        // Mirrors the name cover: only editable profiles can unlock the icon field.
        holder.sideBetIconCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (!currentProfile.junkIsEditable)
                    return false;

                if (context instanceof RoundJunkBetSelectorActivity)
                    ((RoundJunkBetSelectorActivity) context).clearFocus();

                holder.sideBetIconCover.setVisibility(View.GONE);
                holder.sideBetIcon.requestFocus();
                holder.sideBetIcon.setSelection(holder.sideBetIcon.length());

                if (context instanceof RoundJunkBetSelectorActivity)
                    DiabloActivityUtil.showKeyboard(context, holder.sideBetIcon);

                return false;
            }
        });

        holder.informationIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty description opens a dialog for entering one; otherwise the bet's name
                // and description are shown read-only.
                int index = holder.getAdapterPosition();
                JunkBet bet = currentProfile.junkBetList.get(index);
                if (bet.junkBetDescription.contentEquals("") ) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setTitle("Enter Information");
                    final EditText editTextField = new EditText(context);
                    builder.setView(editTextField);
                    builder.setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Blank input leaves the description empty, and the icon is switched
                            // here directly instead of rebinding the row.
                            if (!editTextField.getText().toString().contentEquals("")) {
                                bet.junkBetDescription = editTextField.getText().toString();
                                updateProfile();
                                holder.informationIconButton.setBackgroundResource(R.drawable.ic_baseline_info_dark_24);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_caps, null);
                    builder.show();
                } else {
                    StringBuilder sb = new StringBuilder();
                    // For a bet named "Birdie" the message starts "-Birdie-", then a blank line,
                    // then the description.
                    sb.append("-" + bet.junkBetName + "-");
                    sb.append("\n\n");
                    sb.append(bet.junkBetDescription );
                    new AlertDialog.Builder(context)
                            .setMessage(sb)
                            .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }
        });

        // Custom side bet text
        addCustomSideBetListener(holder.customIconText, holder);
        // Each of the three custom fields gets the same Done and touch handling.
        addCustomSideBetListener(holder.customSideBetName, holder);
        addCustomSideBetListener(holder.customDollarText, holder);

        // Keeps only the newly typed characters in the custom icon field, like the bet icon
        // watcher but always with replaceFirst. Both "AB" and "BA" after old "A" become "B".
        // Nothing is written to a bet here; the field is read when Done is pressed.
        holder.customIconText.addTextChangedListener(new TextWatcher() {

            String oldText = "";
            int selectionIndex = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
                selectionIndex = holder.customDollarText.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable text) {

                if (holder.customIconText.hasFocus()) {
                    String newText = text.toString();

                    // Edits that leave the text unchanged skip the rewrite.
                    if (!oldText.contentEquals(newText)) {
                        // grab the new subString
                        String updatedText = newText.replaceFirst(Pattern.quote(oldText), "");
                        // set the text to the new subString
                        holder.customIconText.removeTextChangedListener(this);
                        holder.customIconText.setText(updatedText);
                        holder.customIconText.setSelection(holder.customIconText.length());
                        holder.customIconText.addTextChangedListener(this);
                    }
                }
            }
        });
    }

    // Custom round side bet input view
    public void addCustomSideBetListener(final TextInputEditText textField, final SideBetsArrayAdapter.ViewHolder holder) {

        textField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false lets the keyboard's own Done handling continue after the bet is
                // submitted.
                if (actionId == EditorInfo.IME_ACTION_DONE) // pressed done
                    addNewCustomSideBet(holder);
                return false;
            }
        });

        textField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The hints are set when a touch on any custom field is released; returning false
                // keeps normal focus and cursor handling.
                if( MotionEvent.ACTION_UP == motionEvent.getAction()){
                    holder.customSideBetName.setHint(R.string.junk_side_bet_enter);
                    holder.customDollarText.setHint(R.string.junk_dollar_placeHolder);
                }
                return false;
            }
        });
    }

    public void addNewCustomSideBet(ViewHolder holder) {

        String iconText = Objects.requireNonNull(holder.customIconText.getText()).toString();
        String betName = Objects.requireNonNull(holder.customSideBetName.getText()).toString();
        String betNumber = Objects.requireNonNull(holder.customDollarText.getText()).toString();
        // All three fields must be non-empty, or Done does nothing.
        boolean isValidSideBet = iconText.length() > 0 && betName.length() > 0 && betNumber.length() > 0;

        if(!isValidSideBet)
            return;

        // An amount that fails to parse, such as "abc", goes to Assert.exception and the bet is
        // still added with 0.
        double dollarNumber = 0;
        try {
            dollarNumber = Double.parseDouble(betNumber);
        } catch (Exception e) {
            Assert.exception(e);
        }

        // The activity adds the bet; the adapter never changes junkBetList itself.
        if(context instanceof RoundJunkBetSelectorActivity) {
            ((RoundJunkBetSelectorActivity) context).addNewSideBet(iconText, betName, dollarNumber);
        }
    }
}
