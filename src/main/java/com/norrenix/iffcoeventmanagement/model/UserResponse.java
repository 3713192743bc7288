/*
 * Holds the list of registrations a reply carries; logIn in the tests reads its first entry's
 * number.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class UserResponse {
    /**
     * Stays null until set, so callers must null-check it before iterating.
     */
    private List<User> tblRegistration;

    public List<User> getTblRegistration() {
        return tblRegistration;
    }
}
