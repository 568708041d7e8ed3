/*
 * Mutable holder for a single user certificate.
 */
package com.alvevel.yueduying.ui.model;

import api.response.Certificate2;

public class UserCertHolder {
    public Certificate2 userCert;
}
