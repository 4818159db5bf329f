package com.mitevia.aitradetools;

/**
 * App-wide state: while the app is logging out, every BaseActivity finishes on resume.
 */
public class AppState {
    private static final AppState singleInstance = new AppState();
    private boolean loggingOut;

    public static AppState getSingleInstance() {
        return singleInstance;
    }

    public boolean isLoggingOut() {
        return loggingOut;
    }

    public void setLoggingOut(boolean loggingOut) {
        this.loggingOut = loggingOut;
    }
}
