package com.velvenia.neets;

import neetsserver.NeetsServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The host's part for tests: starts the replacement backend (stubs/server) once per JVM and points
 * the app's setting at it before the app starts, then runs the test under Robolectric. The server's
 * classes are left to the JVM's class loader, so every Robolectric sandbox shares the one server.
 * After each test the app's pending work is let run out (Host.settle) before the app is torn down.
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

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(Host.class.getName())
                    .getMethod("settle").invoke(null);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("the app failed after the test", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
