/*
 * Base for choosing scanners: getScanner returns null here, and register returns this manager so
 * calls can chain.
 */
package com.galvanix.openitemsdk.helpers.scanners;

public class ScannerManager {

    public ScannerBase getScanner(){
        return null;//Override This
    }

    public ScannerManager register( String name, ScannerBase scanner){
        return this;//Allow register chaining
    }

}
