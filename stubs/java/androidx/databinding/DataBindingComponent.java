// Stand-in for the AndroidX data binding runtime (not served by any registry).
package androidx.databinding;

public interface DataBindingComponent {
}
