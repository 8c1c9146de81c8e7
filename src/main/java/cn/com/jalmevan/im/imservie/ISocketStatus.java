/*
 * Byte status codes for the address lookup, socket connection, IM login and reconnect stages.
 */
package cn.com.jalmevan.im.imservie;

public interface ISocketStatus {
    //address status
     byte TYPE_REQ_ADDR_ING = 2;
     byte TYPE_REQ_ADDR_SUCCESS = 3;
     byte TYPE_REQ_ADDR_FAILED = 4;

    //socket connect status
     byte TYPE_SOCKET_DISCONNECTED = 5;
     byte TYPE_SOCKET_CONNECT_FAILED = 6;
     byte TYPE_SOCKET_CONNECT_SUCCESS = 7;
     byte TYPE_SOCKET_CONNECT_ING = 8;

    //socket login im status
     byte TYPE_SOCKET_LOGIN_IM_FAILED = 9;
     byte TYPE_SOCKET_LOGIN_IM_SUCCESSED = 10;
     byte TYPE_SOCKET_LOGIN_IM_TIME_OUT = 11;

    //reconnect
     byte TYPE_RECON_NONE = 1;
     /**
      * Shares the value 2 with TYPE_REQ_ADDR_ING, so these codes are distinct only within their
      * own group.
      */
     byte TYPE_RECON_DISABLE = 2;
     byte TYPE_RECON_SUCCES = 3;

     byte TYPE_SOCKET_NONE = 1;

}
