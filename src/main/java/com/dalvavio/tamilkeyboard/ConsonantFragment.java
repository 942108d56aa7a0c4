/*
 * Shows a grid of 21 consonant keys that type into a suggestion field owned by the host activity.
 * onCreateView inflates the key layout and looks up the activity's input field, suggestion field,
 * panels and status text. It then applies a font from the app assets to the input field, attaches
 * a word adapter to the suggestion field and makes this fragment the click listener of every key.
 * Each key press then runs onClick, which maps the key's id to a string resource and appends that
 * text to the suggestion field, first clearing the input field whenever lastText is non-null.
 * Because the shared views are found through getActivity(), the fragment only works while attached
 * to an activity whose layout holds them.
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
 * Acts as the click listener for its own keys and as the TextWatcher of suggestionView; the
 * item-click and item-selection methods are not registered anywhere in onCreateView.
 */
public class ConsonantFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,TextWatcher {
    /**
     * keyButtonN is looked up by the Nth consonant id, and in onClick that id appends
     * R.string.consonant_N, so adding a key means touching the field, its lookup, its listener
     * call and a switch case.
     */
    Button keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,keyButton6,keyButton7,keyButton8,keyButton9,keyButton10,keyButton11,keyButton12,keyButton13,
            keyButton14,keyButton15,keyButton16,keyButton17,keyButton18,keyButton19,keyButton20,keyButton21;
    /**
     * Belongs to the host activity's layout, not to keyboard_consonant; onClick empties it when
     * lastText is non-null.
     */
    EditText inputField;
    /**
     * Starts as null, which skips the clearing step in onClick; once it holds any string,
     * including the empty string onClick itself assigns, every later key press clears inputField
     * before appending.
     */
    String lastText;
    TextView statusText;
    LinearLayout suggestionPanel, buttonPanel;
    /**
     * Activity-owned field that receives every key's text; its adapter matches suggestionWords
     * against the text it holds.
     */
    AutoCompleteTextView suggestionView;
    private ArrayAdapter suggestionAdapter;
    /**
     * Loaded from R.array.countries_array and handed to suggestionAdapter as its backing list.
     */
    String[] suggestionWords;
    /**
     * Runs each time the fragment's view is created, so every call repeats the activity lookups,
     * reloads the font and reapplies the suggestion settings.
     */
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // attachToRoot is false, so the view is returned for the fragment manager to attach
        // instead of being added to viewGroup here.
        View view= layoutInflater.inflate(R.layout.keyboard_consonant,viewGroup,false);

        // This is looked up through getActivity(), not the inflated keyboard_consonant view. A missing id
        // gives null, and the setTypeface call throws NullPointerException.
        inputField = (EditText) getActivity().findViewById(R.id.inputField);
        // Builds a Typeface from the app's assets folder on each onCreateView call; applying it
        // makes inputField draw its text with this font instead of the default.
        Typeface tamilFont = Typeface.createFromAsset(getActivity().getAssets(),"fonts/aapc.ttf");
        inputField.setTypeface(tamilFont);
        // The inflated view already exists, though not yet attached, so its buttons can be found
        // here; a missing id leaves the field null and its setOnClickListener call below throws
        // NullPointerException.
        keyButton1=(Button)view.findViewById(R.id.consonant_one);
        keyButton2=(Button)view.findViewById(R.id.consonant_two);
        keyButton3=(Button)view.findViewById(R.id.consonant_three);
        keyButton4=(Button)view.findViewById(R.id.consonant_four);
        keyButton5=(Button)view.findViewById(R.id.consonant_five);
        keyButton6=(Button)view.findViewById(R.id.consonant_six);
        keyButton7=(Button)view.findViewById(R.id.consonant_seven);
        keyButton8=(Button)view.findViewById(R.id.consonant_eight);
        keyButton9=(Button)view.findViewById(R.id.consonant_nine);
        keyButton10=(Button)view.findViewById(R.id.consonant_ten);
        keyButton11=(Button)view.findViewById(R.id.consonant_eleven);
        keyButton12=(Button)view.findViewById(R.id.consonant_twelve);
        keyButton13=(Button)view.findViewById(R.id.consonant_thirteen);
        keyButton14=(Button)view.findViewById(R.id.consonant_fourteen);
        keyButton15=(Button)view.findViewById(R.id.consonant_fifteen);
        keyButton16=(Button)view.findViewById(R.id.consonant_sixteen);
        keyButton17=(Button)view.findViewById(R.id.consonant_seventeen);
        keyButton18=(Button)view.findViewById(R.id.consonant_eighteen);
        keyButton19=(Button)view.findViewById(R.id.consonant_nineteen);
        keyButton20=(Button)view.findViewById(R.id.consonant_twenty);
        keyButton21=(Button)view.findViewById(R.id.consonant_twentyone);
        // Fetched from the activity like inputField; every configuration call on suggestionView
        // below depends on this lookup succeeding.
        suggestionView = (AutoCompleteTextView) getActivity().findViewById(R.id.autoCompleteText);
        suggestionWords = getResources().getStringArray(R.array.countries_array);
        // simple_list_item_1 draws each matching word as a single line of text.
        suggestionAdapter = new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,suggestionWords);
        suggestionPanel = (LinearLayout)getActivity().findViewById(R.id.suggestion_panel);
        buttonPanel = (LinearLayout)getActivity().findViewById(R.id.button_panel);
        statusText = (TextView)getActivity().findViewById(R.id.statusTxt);

        // From here on, every change to suggestionView, including the appends made in onClick,
        // calls the three TextWatcher methods of this fragment.
        suggestionView.addTextChangedListener(this);
        // Moves focus to suggestionView, making it the focused field of the activity.
        suggestionView.requestFocus();
        // A threshold of 1 starts filtering after one character, so the very first key press is
        // already matched against suggestionWords.
        suggestionView.setThreshold(1);
        suggestionView.setAdapter(suggestionAdapter);
        // Gives the suggestion drop-down a height of zero pixels.
        suggestionView.setDropDownHeight(0);
        // IME_FLAG_NO_EXTRACT_UI asks the input method not to switch to its full-screen extracted
        // editing view, as it can in landscape.
        suggestionView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // All 21 keys share this one listener; onClick tells them apart by view id.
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
        keyButton13.setOnClickListener(this);
        keyButton14.setOnClickListener(this);
        keyButton15.setOnClickListener(this);
        keyButton16.setOnClickListener(this);
        keyButton17.setOnClickListener(this);
        keyButton18.setOnClickListener(this);
        keyButton19.setOnClickListener(this);
        keyButton20.setOnClickListener(this);
        keyButton21.setOnClickListener(this);
        return view;
    }

    /**
     * Maps the pressed view's id to its string resource, for example consonant_three to
     * R.string.consonant_3, and appends that text to suggestionView. getResources() is called on
     * each press, so the fragment must still be attached when a click arrives.
     */
    @Override
    public void onClick(View view) {
        inputField.getText();
        switch (view.getId())
        {

            case R.id.consonant_one:
                // Trace: with lastText null and suggestionView empty, pressing consonant_one
                // leaves inputField alone and suggestionView holding R.string.consonant_1;
                // pressing consonant_two next appends R.string.consonant_2 after it. If lastText
                // held any string, both presses would first set it to empty and clear inputField.
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                // append adds to the end of the existing text, so presses build up a string, and
                // with a threshold of 1 the adapter refilters after each one.
                suggestionView.append(getResources().getString(R.string.consonant_1));
                break;
            case R.id.consonant_two:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_2));
                break;
            case R.id.consonant_three:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_3));
                break;
            case R.id.consonant_four:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_4));
                break;
            case R.id.consonant_five:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_5));
                break;
            case R.id.consonant_six:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_6));
                break;
            case R.id.consonant_seven:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_7));
                break;
            case R.id.consonant_eight:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_8));
                break;
            case R.id.consonant_nine:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_9));
                break;
            case R.id.consonant_ten:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_10));
                break;
            case R.id.consonant_eleven:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_11));
                break;
            case R.id.consonant_twelve:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_12));
                break;
            case R.id.consonant_thirteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_13));
                break;
            case R.id.consonant_fourteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_14));
                break;
            case R.id.consonant_fifteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_15));
                break;
            case R.id.consonant_sixteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_16));
                break;
            case R.id.consonant_seventeen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_17));
                break;
            case R.id.consonant_eighteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_18));
                break;
            case R.id.consonant_nineteen:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_19));
                break;
            case R.id.consonant_twenty:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_20));
                break;
            case R.id.consonant_twentyone:
                if(lastText != null){
                    lastText = "";
                    inputField.setText(lastText);

                }
                suggestionView.append(getResources().getString(R.string.consonant_21));
                break;
            // Ids other than the 21 consonant keys change nothing.
            default:
                break;
        }

    }

    /**
     * Setting the text to empty also fires the TextWatcher callbacks registered on suggestionView
     * in onCreateView.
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
     * These three TextWatcher callbacks are called for each edit of suggestionView, since
     * onCreateView registers this fragment as its watcher.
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
