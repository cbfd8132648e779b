/*
 * Stand-in for androidx.databinding.ObservableBoolean of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: a boolean that tells its
 * observers when set() changes it.
 */
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
