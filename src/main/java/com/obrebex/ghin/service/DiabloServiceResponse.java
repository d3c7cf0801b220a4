/*
 * Adds a typed payload to a service status, so callers check isSuccess() before reading
 * getResult().
 */
package com.obrebex.ghin.service;

public class DiabloServiceResponse<T> extends DiabloServiceStatus {

    private T result;
    public T getResult() { return this.result; }

    public DiabloServiceResponse(T result) {
        super(Status.SUCCESS);
        this.result = result;
    }

    public DiabloServiceResponse(T result, Status status) {
        super(status);
        this.result = result;
    }

    public DiabloServiceResponse(Status status) { super(status); }
    /**
     * Copies only the status; the result stays null.
     */
    public DiabloServiceResponse(DiabloServiceStatus status) {
        super(status.getStatus());
    }
}
