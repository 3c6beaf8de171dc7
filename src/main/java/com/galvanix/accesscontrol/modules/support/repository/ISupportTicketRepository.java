/*
 * Declares an empty repository interface for support tickets, with no members.
 */
package com.galvanix.accesscontrol.modules.support.repository;

public interface ISupportTicketRepository
{
}
