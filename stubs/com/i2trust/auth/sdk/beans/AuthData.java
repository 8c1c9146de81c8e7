// Stand-in for the i2trust identity SDK: the session values the server handed out for one check.
package com.i2trust.auth.sdk.beans;

public class AuthData {
    private String workFlow;
    private String randomData;
    private String streamData;

    public void setWorkFlow(String workFlow) { this.workFlow = workFlow; }
    public String getWorkFlow() { return workFlow; }
    public void setRandomData(String randomData) { this.randomData = randomData; }
    public String getRandomData() { return randomData; }
    public void setStreamData(String streamData) { this.streamData = streamData; }
    public String getStreamData() { return streamData; }
}
