package android.databinding;

/**
 * The component that bindings hand to binding adapters. The app's adapters are all static, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
