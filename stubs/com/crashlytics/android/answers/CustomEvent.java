package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' named event (analytics, not served).
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String name) {
        put("name", name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return put(key, value);
    }
}
