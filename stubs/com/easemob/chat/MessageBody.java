// Stand-in for the old Easemob IM SDK: the content of a message.
package com.easemob.chat;

public abstract class MessageBody {
}
