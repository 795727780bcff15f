// Stand-in for the Fyber SDK (no ad service can be reached here): called members only.
package com.fyber.requesters;

public class RequestError {
    public String getDescription() {
        return "request error";
    }
}
