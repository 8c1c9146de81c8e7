/*
 * Package-private contract for a password entry widget: set, read and clear the password, change
 * its type and visibility, and report changes to a listener.
 */
package cn.com.telsalia.widget.password;

interface PasswordView {
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    void setPasswordType(PasswordType passwordType);

    void clearPassword();

    void setPasswordVisibility(boolean visible);

    void setPassword(String psw);

    String getPassWord();

    void togglePasswordVisibility();
}
