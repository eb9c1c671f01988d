package com.velvenia.neets;

import neetsserver.NeetsServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The host's part for tests: starts the replacement backend (stubs/server) once per JVM and points
 * the app's setting at it before the app starts, then runs the test under Robolectric. The server's
 * classes are left to the JVM's class loader, so every Robolectric sandbox shares the one server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        NeetsServer.shared();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("neetsserver")
                .build();
    }
}
