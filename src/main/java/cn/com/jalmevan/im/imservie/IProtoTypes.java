/*
 * Packet op codes; login and heartbeat each come as a send and reply pair.
 */
package cn.com.jalmevan.im.imservie;

public interface IProtoTypes {
     int TYPE_LOIGIN_SEND = 7;
     int TYPE_LOIGIN_REPLY = 8;
     int TYPE_HEART_BEAT_SEND = 2;
     int TYPE_HEART_BEAT_REPLY = 3;
     int TYPE_PUSH = 16;
     int TYPE_OFFLINE = 100;

}
