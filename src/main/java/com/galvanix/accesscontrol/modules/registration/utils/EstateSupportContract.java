package com.galvanix.accesscontrol.modules.registration.utils;

/**
 * An estate the support form can address: its name as shown, and the address its registration
 * mail goes to.
 */
public class EstateSupportContract {
    public final String name;
    public final String registrationEmail;

    public EstateSupportContract(String name, String registrationEmail) {
        this.name = name;
        this.registrationEmail = registrationEmail;
    }

    /**
     * Gives only the name, so anything that shows the object by its string shows the estate's
     * name.
     */
    @Override
    public String toString() {
        return name;
    }
}
