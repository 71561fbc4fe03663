package androidx.databinding;

/**
 * The component that supplies instances of binding adapters to the bindings. The app's binding
 * adapters are all static, so it asks for none.
 */
public interface DataBindingComponent {
}
