/*
 * A plain event object carrying a newly created NewUserCert.
 */
package com.alvevel.yueduying.ui.model;

import com.alvevel.base.service.model.NewUserCert;

public class CreateUserCertEvent {

    public NewUserCert userCert;


}
