/*
 * Plain holder of registration input; the register tasks copy its fields into request JSON,
 * leaving out birthTime when it is -1.
 */
package com.obvalia.account;

public class AccountRegisterFields {
    public String countryCode;
    public String phone;
    public String password;
    public String verifyCode;
    public String nickname;
    public int gender;
    public int birthTime = -1;
    public int version = 0;
    public boolean auto_name = false;
}
