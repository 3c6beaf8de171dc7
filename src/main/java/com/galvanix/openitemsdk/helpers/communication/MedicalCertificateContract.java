package com.galvanix.openitemsdk.helpers.communication;

import java.util.Date;

/**
 * A user's medical, PDP and induction expiry dates, as UserContract hands them on.
 */
public class MedicalCertificateContract {
    public String DisplayName;
    public String EmployeeNumber;
    /**
     * No constructor fills these fields, so each date stays null until it is set.
     */
    public Date MedicalExpiryDate;
    public Date PDPExpiryDate;
    public Date InductionExpiryDate;
    public String PersonIdentifier;
    public String PersonIdentifierName;
}
