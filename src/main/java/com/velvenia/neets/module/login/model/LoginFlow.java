package com.velvenia.neets.module.login.model;

/**
 * Which phone flow the phone and SMS-code screens run. Login signs in with the phone; Bind_Phone
 * binds a phone to an account that has none; changing the phone takes two steps:
 * reset_phone_step1 verifies the current phone and reset_phone_step2 binds the new one.
 */
public enum LoginFlow {
    Login,
    Bind_Phone,
    reset_phone_step1,
    reset_phone_step2
}
