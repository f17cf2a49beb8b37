/*
 * A button whose two setters switch its background between a neutral choice drawable and a correct
 * or incorrect one; it holds no state of its own.
 */
package com.telnovo.full.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telnovo.full.R;

/**
 * One answer of the scratch-card trivia. After a pick the game marks the right answer as correct
 * and a wrong pick as incorrect; each mark shows as its own background.
 */
public class TriviaButton extends AppCompatButton {

    public TriviaButton(Context context) {
        super(context);
    }

    public TriviaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriviaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Either setter with false puts back the neutral drawable, so setIsCorrect(false) also clears
     * an incorrect mark; the last call decides the background.
     */
    public void setIsCorrect(boolean correct) {
        setBackgroundResource(correct ? R.drawable.trivia_choice_correct : R.drawable.trivia_choice);
    }

    public void setIsIncorrect(boolean incorrect) {
        setBackgroundResource(incorrect ? R.drawable.trivia_choice_incorrect : R.drawable.trivia_choice);
    }
}
