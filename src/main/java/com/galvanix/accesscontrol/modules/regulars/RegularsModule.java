/*
 * Declares an empty class in the regulars package, with no members.
 */
package com.galvanix.accesscontrol.modules.regulars;

public class RegularsModule {
}
