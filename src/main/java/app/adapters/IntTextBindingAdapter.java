package app.adapters;

import android.widget.TextView;

import app.format.CountFormatKt;

/**
 * Binding adapters that show a number in a text view: setCount shortens it as counts are shown
 * elsewhere (1500 is "1.5K"), setIntText shows every digit.
 */
public final class IntTextBindingAdapter {

    private IntTextBindingAdapter() {
    }

    public static void setCount(TextView view, int count) {
        view.setText(CountFormatKt.formatCount(count));
    }

    public static void setIntText(TextView view, int value) {
        view.setText(String.valueOf(value));
    }
}
