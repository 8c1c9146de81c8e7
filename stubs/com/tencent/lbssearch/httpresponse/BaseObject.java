// Stand-in for the Tencent map search SDK: the common part of every answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
