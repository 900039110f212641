package androidx.databinding;

/**
 * The data-binding compiler generates this interface into each app, with a getter for every class
 * that declares instance binding adapters. No data-binding compiler runs in this build and the
 * tree declares no binding adapter, so it has no members; the DataBinderMapperImpl classes take it
 * as the runtime's DataBinderMapper declares it.
 */
public interface DataBindingComponent {
}
