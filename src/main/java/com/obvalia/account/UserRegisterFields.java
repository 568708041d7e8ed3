/*
 * Plain holder of the values UserEmailRegisterTask sends; a birthTime of -1 marks an unset
 * birthday, which the task leaves out.
 */
package com.obvalia.account;

public class UserRegisterFields {
    public String phone; // accountID
    public String countryCode;
    public int gender;
    public String nickname;
    public String password;
    public String verifyCode;
    public int birthTime = -1;
    public int version = 0;
    public boolean auto_name = false;
}
