/*
 * LoginActivity reads only the first row and treats a null or empty list as no answer.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

/**
 * The login reply: one row naming the registration of the phone, or carrying the server's error.
 */
public class LoginResponse {
    private List<User> tblRegistration;

    public List<User> getTblRegistration() {
        return tblRegistration;
    }
}
