/*
 * Wires the views of an inflated search layout to one OnSearchListener held in listener. Typing
 * only shows or hides the clear icon; nothing reaches the listener until search(), the clear icon
 * or the back button fires, and each callback is skipped while listener is null. search() is the
 * shared path of the search button and the keyboard's search key.
 */
package com.pelrevan.yxybsf.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;

/**
 * Search bar: a back button, the input with a clear icon, and a search button. The search button
 * or the keyboard's search key report the text through onSearch, the clear icon empties the input
 * and reports onClear, the back button reports back.
 */
public class Search_Linear extends LinearLayout {

    public EditText input;
    public ImageView clearIcon;
    public OnSearchListener listener;

    public interface OnSearchListener {
        void onClear();

        void onSearch(String keyword);

        void back();
    }

    public Search_Linear(Context context) {
        this(context, null);
    }

    public Search_Linear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Orientation and gravity are set before the layout is inflated into this view; the ids
     * search_input, search_clear, search_button and search_back must all exist in it, or the calls
     * on the looked-up views below throw.
     */
    public Search_Linear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_search, this, true);
        input = findViewById(R.id.search_input);
        clearIcon = findViewById(R.id.search_clear);
        // Hidden at start to match the empty input; afterwards afterTextChanged keeps it visible
        // exactly while the input has text.
        clearIcon.setVisibility(GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearIcon.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged, which hides the icon, before
                // onClear is reported.
                input.setText("");
                if (listener != null) {
                    listener.onClear();
                }
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.back();
                }
            }
        });
    }

    /**
     * Hides the keyboard first, then hands the current text, possibly empty, to onSearch; the
     * system service may be absent, hence the null check.
     */
    public final void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (listener != null) {
            listener.onSearch(getText());
        }
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
        // Moves the cursor to the end of the new text, e.g. after "abc" the selection is at 3.
        input.setSelection(input.getText().length());
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }
}
