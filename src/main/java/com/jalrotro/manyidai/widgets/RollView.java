package com.jalrotro.manyidai.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalrotro.manyidai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line vertical ticker: shows the items one at a time and, while playing, rolls the next one
 * up from below every few seconds.
 */
public class RollView extends TextSwitcher {
    /**
     * Milliseconds between rolls; the slide itself takes ANIM_DURATION of that time.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    /**
     * The main looper makes rollTask, and its setText, run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> items = new ArrayList<>();
    private int index;
    private boolean playing;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the text stays. The task still reposts itself, so rolling goes
            // on once setContent adds more items.
            if (items.size() > 1) {
                // Wraps around: with 3 items, index goes 0, 1, 2, 0.
                index = (index + 1) % items.size();
                setText(items.get(index));
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                return textView;
            }
        });
        // Fractions are of the view's own height: the new text rises from one height below while
        // the old one leaves upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the items (each shown by its toString) and shows the first one.
     */
    public void setContent(List<?> content) {
        items.clear();
        if (content != null) {
            for (Object item : content) {
                items.add(String.valueOf(item));
            }
        }
        index = 0;
        // setCurrentText switches without the slide; an empty or null list shows blank text.
        setCurrentText(items.isEmpty() ? "" : items.get(0));
    }

    /**
     * Starts rolling; does nothing if already playing.
     */
    public void play() {
        // Without this guard, a second play would post rollTask twice and roll twice per interval.
        if (playing) {
            return;
        }
        playing = true;
        // The first roll comes one interval after play, not at once.
        handler.postDelayed(rollTask, INTERVAL);
    }

    /**
     * Stops rolling.
     */
    public void stop() {
        playing = false;
        // Removes the pending run, which also ends the self-reposting chain.
        handler.removeCallbacks(rollTask);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
