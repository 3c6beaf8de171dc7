/*
 * An empty interface; it declares no methods for implementers.
 */
package com.galvanix.openitemsdk.repositories.visitors;

public interface IVisitorRepository {
}
