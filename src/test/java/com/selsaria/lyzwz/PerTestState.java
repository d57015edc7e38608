package com.selsaria.lyzwz;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric gives each test a new Application and new folders in the same JVM, but androidx
 * keeps some of the first test's in statics: the AndroidViewModelFactory with its Application
 * (every later view model would read that test's preferences, a user logged in there, say) and
 * FileProvider's folders per authority. Dropped before each test (registered in
 * META-INF/services).
 */
public class PerTestState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Set to null so the next view model factory is built around this test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Emptied so FileProvider resolves each authority's folders against this test's
        // Application again.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
