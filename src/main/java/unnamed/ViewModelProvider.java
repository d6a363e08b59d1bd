/*
 * Returns one cached object per key from the CallbackRegistry, and creates one through the
 * ObjectFactory when the key holds nothing of the requested class.
 */
package unnamed;

public class ViewModelProvider {
    private final ObjectFactory factory;
    private final CallbackRegistry store;

    public ViewModelProvider(CallbackRegistry store, ObjectFactory factory) {
        this.factory = factory;
        this.store = store;
    }

    public BaseCallback getViewModel(Class vmClass) {
        String canonicalName = vmClass.getCanonicalName();
        if (canonicalName != null) {
            // The default key is a fixed prefix plus the canonical name, so a class
            // com.example.Foo always maps to the same entry. Local and anonymous classes have no
            // canonical name and are rejected.
            return getViewModel("android.arch.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, vmClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public BaseCallback getViewModel(String key, Class vmClass) {
        BaseCallback viewModel = this.store.get(key);
        // A null entry, or an entry of another class, fails this test; a new object is then
        // created and replaces it under the same key.
        if (vmClass.isInstance(viewModel)) {
            return viewModel;
        }
        viewModel = this.factory.create(vmClass);
        this.store.put(key, viewModel);
        return viewModel;
    }
}
