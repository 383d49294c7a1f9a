package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneRecResponce;

/**
 * Reply type of api/call_recording_details. Nothing reads it, so it has no fields and Gson maps
 * any JSON object to an empty instance.
 */
public class GdataPhoneResponce {
}
