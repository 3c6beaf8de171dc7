/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.galvanix.accesscontrol.modules.regulars.api;

public interface IPossibleRegularVisitorAPI {

}
