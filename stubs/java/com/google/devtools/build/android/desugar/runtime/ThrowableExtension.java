// Stand-in for the Android desugar runtime's ThrowableExtension
// (com.google.devtools.build.android.desugar.runtime), a class the build tool injects and no
// registry serves: the desugared form of Throwable.printStackTrace().
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
