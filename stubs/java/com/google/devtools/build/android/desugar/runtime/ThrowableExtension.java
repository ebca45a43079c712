// Stand-in for com.google.devtools.build.android.desugar.runtime.ThrowableExtension, the runtime of
// Android's desugar build tool (not served): printStackTrace only.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
