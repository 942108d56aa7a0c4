/*
 * Builds a row of thirteen letter keys and a word-suggestion list on top of views owned by the
 * host activity. Each key appends a string resource to the activity's autoInput field, and every
 * change to that field rebuilds suggestionsLayout from the entries of R.array.tanglish_matchwords
 * that start with the typed text. Tapping a suggestion, or the no-match entry that echoes the
 * typed text, appends it to the activity's input field and clears autoInput, which fires the
 * watcher again and empties the list. The key handler and the anonymous watcher share words,
 * wordInput, inputField and the layouts as fields set up in onCreateView.
 */
package com.dalvavio.tamilkeyboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Acts as the click listener for every key and is registered as a TextWatcher on wordInput, but
 * its own TextWatcher and AdapterView callbacks do little or nothing.
 */
public class SuggestionFragment extends Fragment
implements OnClickListener,
AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
TextWatcher {

    String lastInput;
    /**
     * The activity's R.id.input field that collects chosen words; this class only reads and
     * replaces its whole text.
     */
    EditText inputField;

    /**
     * Loaded once in onCreateView; a suggestion view's id is its index here, and the suggestion
     * listeners look the word up by that index.
     */
    String[] words;
    /**
     * suggestionsLayout holds one TextView per matching word and is emptied before each rebuild;
     * noMatchLayout is shown when a word fails the prefix test.
     */
    LinearLayout suggestionsLayout,noMatchLayout;
    /**
     * suggestionView points at the last suggestion built; noMatchView shows the raw typed text.
     */
    TextView suggestionView,noMatchView;

    /**
     * The activity's typing field: keys append to it and its text is the prefix matched against
     * words.
     */
    AutoCompleteTextView wordInput;
    Button charButton1,charButton2,charButton3,charButton4,charButton5,charButton6,charButton7,charButton8,
            charButton9,charButton10,charButton11,charButton12,charButton13;
    /**
     * Attached to wordInput, but with its dropdown given a height of 0 the visible matches are
     * drawn in suggestionsLayout instead.
     */
    private ArrayAdapter wordAdapter;

    /**
     * Most views are looked up on getActivity(), not in the inflated view, so the activity's
     * layout must already contain input, autoInput, layoutSuggestion, list_no_match_autocomplete
     * and no_match_autocomplete; a missing one gives null and a NullPointerException on its first
     * use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.suggestion_fragment, container, false);

        inputField = (EditText) getActivity().findViewById(R.id.input);
        // Loads the font from assets on every view creation; createFromAsset throws if
        // fonts/aapc.ttf is not there.
        Typeface aapc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/aapc.ttf");
        inputField.setTypeface(aapc);

        // Unlike the other views, the key buttons come from this fragment's own inflated layout.
        charButton1 = (Button) view.findViewById(R.id.pressKey1);
        charButton2 = (Button) view.findViewById(R.id.pressKey2);
        charButton3 = (Button) view.findViewById(R.id.pressKey3);
        charButton4 = (Button) view.findViewById(R.id.pressKey4);
        charButton5 = (Button) view.findViewById(R.id.pressKey5);
        charButton6 = (Button) view.findViewById(R.id.pressKey6);
        charButton7 = (Button) view.findViewById(R.id.pressKey7);
        charButton8 = (Button) view.findViewById(R.id.pressKey8);
        charButton9 = (Button) view.findViewById(R.id.pressKey9);
        charButton10 = (Button) view.findViewById(R.id.pressKey10);
        charButton11 = (Button) view.findViewById(R.id.pressKey11);
        charButton12 = (Button) view.findViewById(R.id.pressKey12);
        charButton13 = (Button) view.findViewById(R.id.pressKey13);

        // All thirteen keys share this class's onClick, which tells them apart by view id.
        charButton1.setOnClickListener(this);
        charButton2.setOnClickListener(this);
        charButton3.setOnClickListener(this);
        charButton4.setOnClickListener(this);
        charButton5.setOnClickListener(this);
        charButton6.setOnClickListener(this);
        charButton7.setOnClickListener(this);
        charButton8.setOnClickListener(this);
        charButton9.setOnClickListener(this);
        charButton10.setOnClickListener(this);
        charButton11.setOnClickListener(this);
        charButton12.setOnClickListener(this);
        charButton13.setOnClickListener(this);

        wordInput = (AutoCompleteTextView) getActivity().findViewById(R.id.autoInput);

        words = getResources().getStringArray(R.array.tanglish_matchwords);

        wordAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, words);
        suggestionsLayout = (LinearLayout) getActivity().findViewById(R.id.layoutSuggestion);
        noMatchLayout = getActivity().findViewById(R.id.list_no_match_autocomplete);
        noMatchView = getActivity().findViewById(R.id.no_match_autocomplete);

        // The fragment's own TextWatcher methods are empty; the anonymous watcher added below does
        // the matching.
        wordInput.addTextChangedListener(this);
        wordInput.requestFocus();
        // A threshold of 1 lets filtering start from the first character.
        wordInput.setThreshold(1);
        wordInput.setAdapter(wordAdapter);
        wordInput.setDropDownHeight(0);
        // IME_FLAG_NO_EXTRACT_UI asks the keyboard not to switch to its full-screen extracted
        // editing view, so this field and the suggestions stay visible.
        wordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        wordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rebuilds the suggestion list for the current text; afterTextChanged repeats the same
            // pass for the same edit, so the views and listeners left on screen are the ones it
            // creates.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suggestionView = null;
                // Clearing first stops entries from an earlier prefix piling up; with empty text
                // the loop adds nothing, so the list stays empty while the visibility of
                // suggestionsLayout and noMatchLayout is left as it was.
                suggestionsLayout.removeAllViews();
                for (int i = 0; i < words.length; i++) {
                    // Checked inside the loop, so an empty field skips every word.
                    if (wordInput.length() >= 1) {
                        // Case-sensitive prefix test: with words amma, appa and thambi and typed
                        // text a, the first two get views and thambi takes the else branch.
                        if (String.valueOf(words[i]).startsWith(wordInput.getText().toString())) {
                            suggestionsLayout.setVisibility(View.VISIBLE);
                            suggestionView = new TextView(getContext());
                            // The view id is the word's index in words.
                            suggestionView.setId(i);
                            suggestionView.setPadding(30, 10, 10, 10);
                            suggestionView.setText(words[i]);
                            suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                            // setTextSize(float) uses scaled pixels, so this is 20sp.
                            suggestionView.setTextSize(20);

                            suggestionsLayout.addView(suggestionView);
                            // Copied to a final local so the listener can capture the index.
                            final int finalI = i;
                            suggestionView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String currentInput = inputField.getText().toString();
                                    // Appends the word with a space on each side, so existing text
                                    // hi becomes "hi amma ".
                                    inputField.setText(currentInput+" "+words[finalI]+" ");
                                    suggestionsLayout.removeAllViews();
                                    noMatchView.setVisibility(View.GONE);
                                    // Emptying wordInput runs both watcher methods again, which
                                    // clear suggestionsLayout and add nothing.
                                    wordInput.setText("");
                                }
                            });
                        } else {
                            // Runs once for each word that fails the test, not only when nothing
                            // matches: in the amma, appa, thambi example thambi alone shows this
                            // layout next to the two suggestions.
                            noMatchLayout.setVisibility(View.VISIBLE);
                            noMatchView.setText(wordInput.getText().toString());
                            // Set again for each non-matching word; every listener is the same, so
                            // the last one set is the one kept.
                            noMatchView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String currentInput = inputField.getText().toString();
                                    // Unlike a suggestion, the raw text gets only a leading space,
                                    // so hi plus typed xyz gives "hi xyz".
                                    inputField.setText(currentInput+" "+noMatchView.getText().toString());
                                    suggestionsLayout.removeAllViews();
                                    wordInput.setText("");
                                    noMatchLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }

            // Same rebuild as onTextChanged; its suggestion listener hides noMatchLayout as a
            // whole rather than only noMatchView.
            @Override
            public void afterTextChanged(Editable s) {
                suggestionView = null;
                suggestionsLayout.removeAllViews();
                for (int i = 0; i < words.length; i++) {
                    if (wordInput.length() >= 1) {
                        if (String.valueOf(words[i]).startsWith(wordInput.getText().toString())) {
                            suggestionsLayout.setVisibility(View.VISIBLE);
                            suggestionView = new TextView(getContext());
                            suggestionView.setId(i);
                            suggestionView.setPadding(30, 10, 10, 10);
                            suggestionView.setText(words[i]);
                            suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                            suggestionView.setTextSize(20);

                            suggestionsLayout.addView(suggestionView);
                            final int finalI = i;
                            suggestionView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String currentInput = inputField.getText().toString();
                                    inputField.setText(currentInput+" "+words[finalI]+" ");
                                    suggestionsLayout.removeAllViews();
                                    noMatchLayout.setVisibility(View.GONE);
                                    wordInput.setText("");
                                }
                            });
                        } else {
                            noMatchLayout.setVisibility(View.VISIBLE);
                            noMatchView.setText(wordInput.getText().toString());
                            noMatchView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String currentInput = inputField.getText().toString();
                                    inputField.setText(currentInput+" "+noMatchView.getText().toString());
                                    suggestionsLayout.removeAllViews();
                                    wordInput.setText("");
                                    noMatchLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * Left empty; matching runs in the anonymous watcher registered in onCreateView.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Maps each key's view id to a string resource and appends it to the end of wordInput; the
     * append fires the text watchers, so each press refreshes the suggestions, and an id outside
     * the thirteen keys does nothing.
     */
    @Override
    public void onClick(View view) {
        inputField.getText();
        switch (view.getId()) {
            // Every case follows the same pattern: the lastInput check, then one appended resource
            // string.
            case R.id.pressKey1:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_la_sounds));
                break;
            case R.id.pressKey2:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ee));
                break;
            case R.id.pressKey3:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ae));
                break;
            case R.id.pressKey4:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_is));
                break;
            case R.id.pressKey5:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_va));
                break;
            case R.id.pressKey6:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_pa));
                break;
            case R.id.pressKey7:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_sa));
                break;
            case R.id.pressKey8:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ma));
                break;
            case R.id.pressKey9:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ra));
                break;
            case R.id.pressKey10:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ra_manglish));
                break;
            case R.id.pressKey11:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_sha));
                break;
            case R.id.pressKey12:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_ha));
                break;
            case R.id.pressKey13:
                if (lastInput != null) {
                    lastInput = "";
                    inputField.setText("");
                }
                wordInput.append(getResources().getString(R.string.ta_swa));
                break;
        }
    }

    /**
     * Left empty, like the other TextWatcher callbacks of this class.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The item selection callbacks here take no action.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Empties wordInput, which through the text watcher also empties the suggestion list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        wordInput.setText("");
        String currentInput = inputField.getText().toString();
    }
}
