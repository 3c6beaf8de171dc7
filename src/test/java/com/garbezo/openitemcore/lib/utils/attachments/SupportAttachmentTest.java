/*
 * Checks that getTicketGUID takes the URL's last path segment, ignores one trailing slash, and
 * gives an empty string for a null URL.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SupportAttachmentTest {

    @Test
    public void theTicketGuidIsTheUrlsLastSegment() {
        assertEquals("abc-123", new SupportAttachment("Ticket", "https://host/support/tickets/abc-123").getTicketGUID());
        assertEquals("abc-123", new SupportAttachment("Ticket", "https://host/support/tickets/abc-123/").getTicketGUID());
        assertEquals("", new SupportAttachment("Ticket", null).getTicketGUID());
    }
}
