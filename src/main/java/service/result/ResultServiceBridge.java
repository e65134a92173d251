/*
 * RemoteResultStub subclass that holds a ResultService in a final field, set once by its
 * constructor.
 */
package service.result;

import com.torviza.service.ResultService;

import app.ipc.RemoteResultStub;

public final class ResultServiceBridge extends RemoteResultStub {
    public final ResultService service;

    public ResultServiceBridge(ResultService resultService) {
        this.service = resultService;
    }
}
