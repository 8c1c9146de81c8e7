// Stand-in for the old Easemob IM SDK: its checked exception.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
