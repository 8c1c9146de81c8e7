/*
 * Lists the four password input modes that setPasswordType accepts.
 */
package cn.com.telsalia.widget.password;

public enum PasswordType {
    NUMBER,TEXT, TEXTVISIBLE,TEXTWEB
}
