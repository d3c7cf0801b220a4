/*
 * Records a service call's outcome as one of three Status values, with one predicate for each.
 * DiabloServiceResponse extends it to carry a result, and makeError builds a bare ERROR status
 * with no result.
 */
package com.obrebex.ghin.service;

public class DiabloServiceStatus {

    public enum Status {
        SUCCESS,
        FAILED_CONNECTION,
        ERROR,
    }

    private Status status;

    public Status getStatus() { return this.status; }
            
    public boolean isError() { return this.status == Status.ERROR; }
    
    public boolean isFailedConnection() { return this.status == Status.FAILED_CONNECTION; }

    public boolean isSuccess() { return status == Status.SUCCESS; }
    
    public DiabloServiceStatus(Status status) { this.status = status; }
    /**
     * Copies the status value from another instance, so the two objects do not share state.
     */
    public DiabloServiceStatus(DiabloServiceStatus status) {
        this.status = status.getStatus();
    }

    static public DiabloServiceStatus makeError() { return new DiabloServiceStatus(Status.ERROR); }
}
