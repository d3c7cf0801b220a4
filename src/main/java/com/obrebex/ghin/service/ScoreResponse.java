package com.obrebex.ghin.service;

/**
 * Outcome of posting a score: whether it succeeded, and the server's message.
 */
public class ScoreResponse {
    private final boolean success;
    private final String message;

    public ScoreResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
