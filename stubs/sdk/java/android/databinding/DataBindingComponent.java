package android.databinding;

/**
 * Stand-in for the interface that data binding 1.x generated into each app. The served library
 * (1.3.1) only uses it as a type; this app declares no binding adapters that need a component.
 */
public interface DataBindingComponent {
}
