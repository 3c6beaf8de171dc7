/*
 * Implements IRequestLogin, which declares no methods, so the class adds no behaviour.
 */
package com.galvanix.accesscontrol.api.auth;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestLogin;

public class RequestLogin implements IRequestLogin{
    //TODO : implement this
}
