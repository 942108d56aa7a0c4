/*
 * Shows twelve vowel keys that type into a suggestion field owned by the host activity.
 * onCreateView inflates the vowel key layout, finds the activity's input field, suggestion field,
 * panels and status text, sets a font from assets on the input field and sets up the suggestion
 * field with a word adapter before wiring up the keys. onClick maps each key id to its vowel
 * string resource and appends it, clearing the input field first whenever lastText is non-null.
 * The fragment relies on being attached to an activity whose layout contains these views.
 */
package com.dalvavio.tamilkeyboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Registered as click listener of the twelve keys and as TextWatcher of suggestionView;
 * onCreateView registers none of the other listener methods.
 */
public class VowelFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,TextWatcher {
    /**
     * keyButtonN is found by the Nth vowel id, and in onClick that id appends R.string.vowel_N.
     */
    Button keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,keyButton6,keyButton7,keyButton8,keyButton9,keyButton10,keyButton11,keyButton12;
    EditText inputField;
    /**
     * Null until assigned; onClick's clearing step runs only for a non-null value, and it stores
     * the empty string, so once set it stays non-null within this class.
     */
    String lastText;
    TextView statusText;
    LinearLayout suggestionPanel, buttonPanel;
    AutoCompleteTextView suggestionView;
    private ArrayAdapter suggestionAdapter;
    String[] suggestionWords;
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // Only the twelve key buttons come from this view; attachToRoot is false, so the fragment
        // manager attaches it after it is returned.
        View view= layoutInflater.inflate(R.layout.keyboard_vowel,viewGroup,false);

        // These fields come from getActivity(), not from the inflated view. findViewById returns null for a
        // missing id, and the calls that follow would then throw NullPointerException.
        inputField = (EditText) getActivity().findViewById(R.id.inputField);
        // A new Typeface is created from the assets folder on every onCreateView call and applied
        // so inputField draws with that font.
        Typeface tamilFont = Typeface.createFromAsset(getActivity().getAssets(),"fonts/aapc.ttf");
        inputField.setTypeface(tamilFont);
        suggestionView = (AutoCompleteTextView) getActivity().findViewById(R.id.autoCompleteText);
        // The word list the adapter matches against suggestionView's text.
        suggestionWords = getResources().getStringArray(R.array.countries_array);
        suggestionAdapter = new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,suggestionWords);
        suggestionPanel = (LinearLayout)getActivity().findViewById(R.id.suggestion_panel);
        buttonPanel = (LinearLayout)getActivity().findViewById(R.id.button_panel);
        statusText = (TextView)getActivity().findViewById(R.id.statusTxt);

        // After this, each edit to suggestionView, including onClick's appends, calls the
        // TextWatcher methods below.
        suggestionView.addTextChangedListener(this);
        suggestionView.requestFocus();
        // Filtering starts after a single character, so the first vowel typed is already matched
        // against suggestionWords.
        suggestionView.setThreshold(1);
        suggestionView.setAdapter(suggestionAdapter);
        // The suggestion drop-down is given a height of zero pixels.
        suggestionView.setDropDownHeight(0);
        // Keeps the input method from switching to its full-screen extracted editing view.
        suggestionView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // A missing vowel id leaves the button null, and its setOnClickListener call below throws
        // NullPointerException.
        keyButton1=(Button)view.findViewById(R.id.vowel_one);
        keyButton2=(Button)view.findViewById(R.id.vowel_two);
        keyButton3=(Button)view.findViewById(R.id.vowel_three);
        keyButton4=(Button)view.findViewById(R.id.vowel_four);
        keyButton5=(Button)view.findViewById(R.id.vowel_five);
        keyButton6=(Button)view.findViewById(R.id.vowel_six);
        keyButton7=(Button)view.findViewById(R.id.vowel_seven);
        keyButton8=(Button)view.findViewById(R.id.vowel_eight);
        keyButton9=(Button)view.findViewById(R.id.vowel_nine);
        keyButton10=(Button)view.findViewById(R.id.vowel_ten);
        keyButton11=(Button)view.findViewById(R.id.vowel_eleven);
        keyButton12=(Button)view.findViewById(R.id.vowel_twelve);

        // One listener serves all twelve keys; onClick picks the text by view id.
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButton10.setOnClickListener(this);
        keyButton11.setOnClickListener(this);
        keyButton12.setOnClickListener(this);

        return view;
    }

    /**
     * Trace: with lastText null and suggestionView holding R.string.vowel_1, pressing vowel_four
     * leaves inputField untouched and appends R.string.vowel_4. Resources are read on each press,
     * so the fragment must be attached when the click arrives.
     */
    @Override
    public void onClick(View view) {
        inputField.getText();
        switch (view.getId())
        {

            case R.id.vowel_one:
                // Only a non-null lastText leads to resetting it to empty and clearing inputField
                // before the append.
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                // append keeps earlier text and adds this vowel at the end, which refilters the
                // adapter.
                suggestionView.append(getResources().getString(R.string.vowel_1));
                break;
            case R.id.vowel_two:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_2));
                break;
            case R.id.vowel_three:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_3));
                break;
            case R.id.vowel_four:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_4));
                break;
            case R.id.vowel_five:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_5));
                break;
            case R.id.vowel_six:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_6));
                break;
            case R.id.vowel_seven:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_7));
                break;
            case R.id.vowel_eight:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_8));
                break;
            case R.id.vowel_nine:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_9));
                break;
            case R.id.vowel_ten:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_10));
                break;
            case R.id.vowel_eleven:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_11));
                break;
            case R.id.vowel_twelve:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.vowel_12));
                break;
            // Views whose id is not one of the twelve vowel keys leave every field unchanged.
            default:
                break;
        }

    }

    /**
     * Emptying suggestionView here also triggers the TextWatcher callbacks registered on it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        suggestionView.setText("");
        inputField.getText().toString();


    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Called for every edit of suggestionView because onCreateView registered this fragment as its
     * watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
