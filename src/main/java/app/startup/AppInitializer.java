/*
 * Creates startup components from initializer classes. discoverComponents picks those classes out
 * of manifest metadata, and initializeComponent builds each class's dependencies depth-first
 * before the class itself. Results are cached in components by class, so later requests return the
 * stored object. The initializing set, passed down the recursion, holds the chain currently being
 * built.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.example.dpmaker.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Discovers the {@link Initializer}s declared in manifest metadata and creates each of them once
 * with the application context, creating their dependencies first.
 */
public final class AppInitializer {
    public final Set<Class<? extends Initializer<?>>> discoveredClasses;
    public final Map<Class<?>, Object> components;
    public final Context context;
    /**
     * It is written once, under lock. volatile lets other threads see a fully built instance
     * without taking the lock.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public AppInitializer(@NonNull Context context) {
        this.context = context.getApplicationContext();
        discoveredClasses = new HashSet<>();
        components = new HashMap<>();
    }

    /**
     * Retrieves an instance of {@link AppInitializer}.
     */
    @NonNull

    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                // Checked again inside the lock, because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds every metadata key whose value is the startup marker and which names a
     * {@link Initializer} class to the discovered classes, then initializes all discovered classes.
     */
    public void discoverComponents(@Nullable Bundle metadata) {
        final String startup = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        // A key carrying the marker must name a loadable class. Otherwise
                        // ClassNotFoundException aborts discovery before any class from this call
                        // is initialized.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
                            discoveredClasses.add(component);
                        }
                    }
                }
                // Runs only after all keys are scanned. The set collapses duplicate classes, and
                // classes already created as an earlier dependency return their cached result.
                for (Class<? extends Initializer<?>> component : discoveredClasses) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    public final <T> T initializeComponent(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull Set<Class<?>> initializing) {
        boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already on the current chain means a cycle. For example, A needs B and B
            // needs A: A is added, then B, then B asks for A and this throws. The error is wrapped
            // in StartupException on the way back up.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!components.containsKey(component)) {
                initializing.add(component);
                try {
                    // Requires a no-argument constructor. Any failure here, in dependencies or in
                    // create is rethrown as StartupException.
                    Initializer<?> instance = (Initializer<?>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazzz : dependencies) {
                            // Dependencies already created are skipped. The others are built
                            // first, so they exist in components before create runs.
                            if (!components.containsKey(clazzz)) {
                                initializeComponent(clazzz, initializing);
                            }
                        }
                    }
                    result = instance.create(context);
                    // Removed before caching, so a later request for this class from a sibling is
                    // not mistaken for a cycle by the check above.
                    initializing.remove(component);
                    components.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // Returns the cached result, so create is not called again.
                result = components.get(component);
            }
            return (T) result;
        } finally {
            Trace.endSection();
        }
    }
}
