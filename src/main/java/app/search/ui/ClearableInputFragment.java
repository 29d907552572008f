/*
 * Fragment helpers for text fields: D-pad key listeners that move the cursor, clear buttons paired
 * with EditTexts, and a percent formatter. setupClearButtons pairs the two lists by index and
 * shows a button only while its field is focused and not empty. Clicking a button clears the first
 * EditText in the button's own LinearLayout and returns focus to that field.
 */
package app.search.ui;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.List;

public class ClearableInputFragment extends Fragment {

    public interface ModeConstants {
        int MODE_FIRST = 0;
        int MODE_SECOND = 1;
    }

    /**
     * The button's parent must be a LinearLayout; the first EditText child is returned, or null if
     * there is none.
     */
    private EditText findEditTextInParent(View clearButton) {
        LinearLayout parentLayout = (LinearLayout)clearButton.getParent();
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View v = parentLayout.getChildAt(i);
            if (v instanceof EditText) {
                return (EditText)v;
            }

        }
        return null;
    }
    public void setupKeyListeners(TextView... views) {
        addKeyListeners(views);
    }

    public void addKeyListeners(TextView... views) {
        for (TextView view: views) {
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down events act: down moves the cursor to the end of the text and
                    // up moves it to the start. Each view must be an EditText, since v is cast to
                    // one, and returning false lets normal key handling still run.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            ((EditText)v).setSelection(((EditText)v).length());
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            ((EditText)v).setSelection(0);
                        }
                    }
                    return false;
                }
            });
        }
    }


    public static EditText findEditText(ClearableInputFragment clearableInputFragment, View clearButton) {
        return clearableInputFragment.findEditTextInParent(clearButton);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * For example, 2 of 3 gives 66.67 and shows "67%". Because the division is in float, a zero
     * total yields infinity or NaN rather than an exception.
     */
    public String formatPercent(Integer num, Integer total) {
        DecimalFormat df = new DecimalFormat("0");
        float per = (float) num / total * 100;
        return df.format(per) + "%";
    }


    public void setupClearButtons(final List<EditText> editTexts, final List<ImageButton> clearButtons) {


        // clearButtons needs at least as many entries as editTexts. Each button starts hidden
        // until its field gains focus while holding text.
        for (int i=0; i<editTexts.size(); i++) {
            clearButtons.get(i).setVisibility(View.GONE);

            final int index = i;
            editTexts.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        ((EditText)v).setSelection(((EditText)v).length());
                        clearButtons.get(index).setVisibility(TextUtils.isEmpty(editTexts.get(index).getText()) ? View.GONE : View.VISIBLE);
                    } else {
                        // When focus moves from the field to its own clear button, the button
                        // stays visible so it can be clicked.
                        if(!clearButtons.get(index).isFocused())
                            clearButtons.get(index).setVisibility(View.GONE);
                    }
                }
            });
            editTexts.get(i).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into a focused field shows the button, while emptying the field or any
                // change while it is unfocused hides it.
                clearButtons.get(index).setVisibility(s.length()>0&&editTexts.get(index).isFocused() ? View.VISIBLE : View.GONE);
            }
            });

            clearButtons.get(i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is found through the button's parent, not by index. setText("") hides
                // the button through the text watcher, and requestFocus then returns the cursor to
                // the field.
                EditText editText = findEditText(ClearableInputFragment.this, v);
                if(editText != null) {
                    editText.setText("");
                    editText.requestFocus();
                }
            }
        });
        }

    }









}
