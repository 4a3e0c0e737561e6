/*
 * The text is built in pieces. Each piece's style settings wait in fields until the next append or
 * create flushes the piece into one shared SpannableStringBuilder. The settings are then cleared,
 * so styles never carry from one styled piece to the next.
 */
package com.rentarel.anker.util;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece last given to getBuilder or
 * append, e.g. {@code getBuilder("a").append("b").setForegroundColor(c).create()} colours "b".
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * Holds every flushed piece. create returns this same instance, so further appends on the
         * Builder change text that was already returned.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        /**
         * A separate flag is needed because every int, 0 included, is a valid colour, so
         * mForegroundColor alone cannot mean "no colour".
         */
        private boolean mHasColor;
        private int mForegroundColor;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            mText = text;
        }

        /**
         * Ends the current piece and starts a new one.
         */
        public Builder append(CharSequence text) {
            // The flush must come first, so that styles set so far go to the old piece and not to
            // the new text.
            flush();
            mText = text;
            return this;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            mForegroundColor = color;
            mHasColor = true;
            return this;
        }

        /**
         * Makes the current piece clickable; the TextView needs LinkMovementMethod for taps.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        private void flush() {
            // With no current piece (getBuilder(null) or a second create), nothing is added and
            // any pending styles are kept for the next appended piece.
            if (mText == null) {
                return;
            }
            // start and end cover only the new piece: with "ab" already built, appending "cd"
            // gives spans over 2 to 4.
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mHasColor) {
                // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the piece does
                // not take its colour.
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mText = null;
            mHasColor = false;
            mClickSpan = null;
        }
    }
}
