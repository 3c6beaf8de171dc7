/*
 * Mutable holder that pairs a captured identity credential with a facial result. Each field is set
 * and read on its own and stays null until its setter is called.
 */
package com.galvanix.openitemsdk.lib.identification;

import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.communication.FacialResult;

/**
 * Model for managing and transacting Person Manual Capture related data
 */

public class PersonManualCapture
{
    /**
     * Package-private, so classes in this package can also read or replace it directly.
     */
    CredentialBase identity;
    FacialResult result;

    public PersonManualCapture()
    {
    }

    public void setFacialResult(FacialResult result)
    {
        this.result = result;
    }

    public void setPersonIdentity(CredentialBase identity)
    {
        this.identity = identity;
    }

    public CredentialBase getIdentity()
    {
        return identity;
    }

    public FacialResult getFacialResult()
    {
        return result;
    }
}
