package com.obrebex.ghin.service;

/**
 * Outcome of posting a score: whether it succeeded, and the server's message.
 */
public class ScoreResponse {
    /**
     * No setters: until filled from outside, success is false and message is null.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
