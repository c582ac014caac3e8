// Stand-in for androidx.activity ComponentActivity: an Activity that is a lifecycle and view-model owner and registers activity-result requests.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * This stub makes a new store per instance, so view models do not survive a configuration
     * change, unlike androidx, which hands the store to the recreated activity.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final SparseArray<Object[]> resultRequests = new SparseArray<>();

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::onBackPressed);

    /** Runs the fully-drawn report on the calling thread. */
    public final java.util.concurrent.Executor getReportFullyDrawnExecutor() {
        return Runnable::run;
    }

    /** Lets the platform's back gesture reach the dispatcher. */
    public final void addObserverForBackInvoker(OnBackPressedDispatcher dispatcher) {
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, dispatcher::onBackPressed);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** Registers a request: its launcher starts the contract's intent, and the parsed result goes to callback. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // In this stub, request codes are 0xA000 plus the count already registered, and results go
        // straight to the callback from onActivityResult. androidx routes them through an
        // ActivityResultRegistry that keeps results until the callback's lifecycle is started.
        final int requestCode = 0xA000 + resultRequests.size();
        resultRequests.put(requestCode, new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object[] request = resultRequests.get(requestCode);
        if (request != null) {
            ((ActivityResultCallback<Object>) request[1]).onActivityResult(((ActivityResultContract<?, ?>) request[0]).parseResult(resultCode, data));
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The extras a view-model factory gets: the intent's extras, or none. */
    public android.os.Bundle getDefaultViewModelCreationExtras() {
        android.os.Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return extras == null ? new android.os.Bundle() : extras;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) viewModelStore.clear();
        super.onDestroy();
    }
}
