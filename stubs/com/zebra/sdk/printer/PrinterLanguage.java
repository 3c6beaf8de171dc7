/*
 * Stand-in for the Zebra Link-OS SDK's printer control languages (com.zebra.sdk), which no registry
 * serves: the ones the app compares with.
 */
package com.zebra.sdk.printer;

public enum PrinterLanguage { CPCL, LINE_PRINT, ZPL }
