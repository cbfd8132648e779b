/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves. In a real build the
 * data-binding compiler generates this interface with one getter per instance binding adapter;
 * the app's binding classes only hand it through, so it has no members here.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
