package com.galvanix.accesscontrol.modules.regulars.data.model;

/**
 * Event for showing details
 */
public class ShowDetailsEvent{
}
