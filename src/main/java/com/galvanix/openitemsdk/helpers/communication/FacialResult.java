/*
 * Plain holder for one facial recognition outcome: match distance, request and result codes,
 * confidence, timing, log date and optional boxed coordinates.
 */
package com.galvanix.openitemsdk.helpers.communication;

import java.util.Date;

public class FacialResult
{
    public float Distance;
    public int RequestCode;
    public int ResultCode;
    public String FacialBase64;
    public int ConfidenceLevel;
    public long RecognitionTime;
    public Date DateLogged;
    public Double Latitude;
    public Double Longitude;

    public FacialResult()
    {

    }
}
